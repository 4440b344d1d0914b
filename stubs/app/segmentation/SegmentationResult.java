// Stand-in for the segmentation model's result (app.segmentation): the picture and its mask, whose
// opaque pixels are the ones kept.
package app.segmentation;

import android.graphics.Bitmap;

public final class SegmentationResult {
    private final Bitmap bitmap;
    private final Bitmap mask;

    public SegmentationResult(Bitmap bitmap, Bitmap mask) {
        this.bitmap = bitmap;
        this.mask = mask;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getMask() {
        return mask;
    }
}
