package com.elvenia.stickermaker.eraser;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The eraser's image view: shows its bitmap scaled by the current zoom and moved by the current
 * translation (screen = translation + zoom * bitmap). Two fingers zoom about their midpoint and pan
 * with it; with pan on, one finger pans too.
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix drawMatrix = new Matrix();
    private final PointF translation = new PointF();
    private final PointF lastMid = new PointF();
    /**
     * With zoom 1 and no translation, the bitmap shows at its own size at the top-left corner.
     */
    private float zoom = 1.0f;
    private float lastSpacing;
    private boolean pan;

    public TouchImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public PointF getTransForm() {
        // This returns a copy, so callers cannot move the view's translation.
        return new PointF(translation.x, translation.y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            // Each new finger resets the spacing and midpoint, so the next move does not jump. One
            // finger gives spacing 0.
            lastSpacing = measure(event, -1, lastMid);
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            // the gesture goes on with the fingers that stay down
            lastSpacing = measure(event, event.getActionIndex(), lastMid);
        } else if (action == MotionEvent.ACTION_MOVE && (event.getPointerCount() > 1 || pan)) {
            PointF mid = new PointF();
            float spacing = measure(event, -1, mid);
            // With fewer than two fingers the spacing is 0 and the factor is 1, which is a pure
            // pan. Spacing growing from 100 to 200 gives factor 2.
            float factor = spacing > 0 && lastSpacing > 0 ? spacing / lastSpacing : 1.0f;
            // the bitmap point under the last midpoint ends up under the new one
            translation.set(mid.x - factor * (lastMid.x - translation.x), mid.y - factor * (lastMid.y - translation.y));
            // Example: translation (0,0), last midpoint (100,100) and factor 2 at the same
            // midpoint give translation (-100,-100) and zoom 2. Bitmap point (100,100) stays at
            // screen point (100,100).
            zoom *= factor;
            lastMid.set(mid);
            lastSpacing = spacing;
            // Scale is applied before translate to match screen = translation + zoom * bitmap.
            drawMatrix.setScale(zoom, zoom);
            drawMatrix.postTranslate(translation.x, translation.y);
            setImageMatrix(drawMatrix);
            invalidate();
        }
        // Every event is consumed, so the rest of the gesture keeps arriving here.
        return true;
    }

    // midpoint of the pointers (leaving out index skip) into mid; the spacing of the first two
    private static float measure(MotionEvent event, int skip, PointF mid) {
        float sumX = 0, sumY = 0;
        float[] first = null;
        float spacing = 0;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            // A skip of -1 counts every pointer.
            if (i == skip) {
                continue;
            }
            float x = event.getX(i);
            float y = event.getY(i);
            sumX += x;
            sumY += y;
            n++;
            if (first == null) {
                first = new float[]{x, y};
            } else if (n == 2) {
                spacing = (float) Math.hypot(x - first[0], y - first[1]);
            }
        }
        // With no pointers counted, the midpoint is (0,0).
        mid.set(n > 0 ? sumX / n : 0, n > 0 ? sumY / n : 0);
        return spacing;
    }
}
