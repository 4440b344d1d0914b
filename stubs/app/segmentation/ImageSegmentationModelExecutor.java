// Stand-in for the image segmentation model executor (app.segmentation). No model can run here:
// execute gives back the picture with a mask the size of the picture that keeps every pixel.
package app.segmentation;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageSegmentationModelExecutor {

    public SegmentationResult execute(Bitmap bitmap) {
        Bitmap mask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.WHITE);
        return new SegmentationResult(bitmap, mask);
    }
}
