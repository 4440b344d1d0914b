/*
 * Draws the eraser's brush cursor: a translucent red circle of radius radius centred offsetY
 * pixels above (centerX, centerY), plus a small opaque red dot at (centerX, centerY) itself
 * whenever offsetY is positive. All state lives in the public fields, which EraserActivity writes
 * as the finger and seek bars move before calling invalidate.
 */
package com.elvenia.stickermaker.eraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class BrushImageView extends AppCompatImageView {

    public DisplayMetrics displayMetrics;
    public int density;
    public float offsetY;
    public float radius;
    public float centerX;
    public float centerY;
    public float dotRadius;
    public int alpha;

    public BrushImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.displayMetrics = getResources().getDisplayMetrics();
        float round = this.displayMetrics.density;
        this.density = (int) round;
        this.alpha = 200;
        // Defaults are dp values scaled by density; at density 2.0 the circle has radius 66 px and
        // sits 200 px above the dot.
        this.offsetY = (float) (round * 100);
        this.centerX = (float) (round * 166);
        this.centerY = (float) (round * 200);
        this.radius = (float) (round * 33);
        this.dotRadius = (float) (round * 3);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("SAVE_COUNT", "" + canvas.getSaveCount());
        canvas.save();
        // With no offset the circle already covers the touch point, so the marker dot is only
        // needed when the two are apart.
        if (this.offsetY > 0.0F) {
            Paint paint = new Paint();
            paint.setColor(Color.argb(255, 255, 0, 0));
            paint.setAntiAlias(true);
            canvas.drawCircle(this.centerX, this.centerY, this.dotRadius, paint);
        }
        Paint paint2 = new Paint();
        paint2.setColor(Color.argb(this.alpha, 255, 0, 0));
        paint2.setAntiAlias(true);
        canvas.drawCircle(this.centerX, this.centerY - this.offsetY, this.radius, paint2);
        canvas.restore();
    }
}
