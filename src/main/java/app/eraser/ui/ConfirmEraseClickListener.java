/*
 * Builds the final sticker when the user confirms an erase. The erased result is produced at
 * source resolution and, if a kept mask exists, cut through it. The editing layers are then
 * replaced by the preview container, and an ExportLayoutListener is registered to capture that
 * container after its next layout. All inputs and outputs live on the shared EraserActivity, so
 * its bitmaps and views must be set up before this click arrives.
 */
package app.eraser.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.elvenia.stickermaker.eraser.EraserActivity;

public class ConfirmEraseClickListener implements android.view.View.OnClickListener {
    public final EraserActivity activity;

    public ConfirmEraseClickListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        EraserActivity a = this.activity;
        Bitmap eraseMask;
        // When the working bitmap is a scaled copy, its transparency is carried back onto the
        // full-size source instead of using the working pixels directly.
        if (a.bitmapScaled) {
            eraseMask = Bitmap.createBitmap(a.sourceBitmap.getWidth(), a.sourceBitmap.getHeight(), a.sourceBitmap.getConfig());
            android.graphics.Canvas maskCanvas = new android.graphics.Canvas(eraseMask);
            android.graphics.Paint maskPaint = new android.graphics.Paint();
            maskPaint.setColor(Color.argb(255, 255, 255, 255));
            android.graphics.Rect workSrc = new android.graphics.Rect(0, 0, a.workingBitmap.getWidth(), a.workingBitmap.getHeight());
            // Stretching the working bitmap into the full source rectangle aligns its pixels with
            // the original image.
            android.graphics.Rect workDst = new android.graphics.Rect(0, 0, a.sourceBitmap.getWidth(), a.sourceBitmap.getHeight());
            maskCanvas.drawRect(workDst, maskPaint);
            // DST_OUT keeps the destination only where the drawn bitmap is transparent. A kept
            // working pixel of alpha 255 therefore leaves mask alpha 0, and an erased pixel of
            // alpha 0 leaves mask alpha 255.
            maskPaint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OUT));
            maskCanvas.drawBitmap(a.workingBitmap, workSrc, workDst, maskPaint);
            a.cachedBitmap = null;
            a.cachedBitmap = Bitmap.createBitmap(a.sourceBitmap.getWidth(), a.sourceBitmap.getHeight(), a.sourceBitmap.getConfig());
            android.graphics.Canvas finalCanvas = new android.graphics.Canvas(a.cachedBitmap);
            finalCanvas.drawBitmap(a.sourceBitmap, 0, 0, null);
            android.graphics.Paint finalPaint = new android.graphics.Paint();
            finalPaint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OUT));
            // Punching the mask out of the source removes the erased areas at full resolution,
            // while kept areas retain the source's own detail.
            finalCanvas.drawBitmap(eraseMask, 0, 0, finalPaint);
            // The mask is not referenced after this point, so its pixel memory is released at
            // once.
            if (eraseMask != null && !eraseMask.isRecycled()) {
                eraseMask.recycle();
            }
        } else {
            a.cachedBitmap = null;
            // Without scaling, the working bitmap already is the result; a mutable copy keeps
            // later drawing off the working bitmap.
            a.cachedBitmap = a.workingBitmap.copy(a.workingBitmap.getConfig(), true);
        }

        Bitmap finalForeground = a.cachedBitmap;
        Bitmap keptMask = a.maskBitmap;
        Bitmap maskedForeground = null;

        // With no kept mask, maskedForeground stays null and the background image is cleared
        // below.
        if (keptMask != null) {
            int width = finalForeground.getWidth();
            int height = finalForeground.getHeight();
            // createBitmap rejects a zero width or height, so an empty foreground skips the cut.
            if (width > 0 && height > 0) {
                maskedForeground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                android.graphics.Canvas cutCanvas = new android.graphics.Canvas(maskedForeground);
                android.graphics.Paint cutPaint = new android.graphics.Paint();
                // DST_IN multiplies the mask already drawn by the foreground's alpha. Where the
                // foreground has alpha 0 the result is empty; where it has alpha 255 the mask
                // pixel is kept unchanged.
                cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                cutCanvas.drawBitmap(a.maskBitmap, 0, 0, null);
                cutCanvas.drawBitmap(finalForeground, 0, 0, cutPaint);
                cutPaint.setXfermode(null);
            }
        }

        // 8 is View.GONE and 0 is View.VISIBLE, so the drawing layers disappear and the preview
        // container takes their place.
        a.brushView.setVisibility(8);
        a.drawingView.setVisibility(8);
        a.imageContainer.setVisibility(0);
        a.backgroundImage.setImageBitmap(maskedForeground);
        a.foregroundImage.setImageBitmap(a.cachedBitmap);
        // Color 0 is fully transparent, so the captured image keeps a transparent background.
        a.imageContainer.setBackgroundColor(0);
        // Capture must wait for layout, because the container's size and its new images are only
        // valid once it has been laid out.
        a.imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ExportLayoutListener(a));
    }
}
