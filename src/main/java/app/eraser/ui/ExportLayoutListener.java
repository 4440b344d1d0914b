/*
 * Renders the laid-out preview container into a bitmap, hands it back through ImageStore, and
 * closes the eraser with RESULT_OK; ConfirmEraseClickListener registers it.
 */
package app.eraser.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import c.a.a.loader.ImageStore;

import com.elvenia.stickermaker.eraser.EraserActivity;

public class ExportLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    public final EraserActivity activity;

    public ExportLayoutListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        EraserActivity a = this.activity;
        // Removing itself first stops later layout passes from capturing and finishing a second
        // time.
        a.imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The container's size at this moment sets the output size; createBitmap rejects zero
        // dimensions.
        Bitmap output = Bitmap.createBitmap(a.imageContainer.getWidth(), a.imageContainer.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(output);
        a.imageContainer.draw(canvas);
        // The intent carries no extras; the image travels only through ImageStore.bitmap.
        android.content.Intent resultIntent = new android.content.Intent();
        // The rendered bitmap is passed back through a shared holder
        ImageStore.bitmap = output;
        a.setResult(Activity.RESULT_OK, resultIntent);
        a.finish();
    }
}
