/*
 * Touch listener that resizes a sticker frame evenly on both axes. Press stores a reference point,
 * the distance from the touch to it, and the frame's current scale, all in activity fields. Each
 * move sets the scale to that stored scale times the new distance over the stored one, and shows
 * the save button. Release changes nothing.
 */
package app.sticker.edit;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.elvenia.stickermaker.activity.StickerEditActivity;

//Scales a sticker frame by the distance from its centre
public final class ScaleTouchListener implements View.OnTouchListener
{
    public final StickerEditActivity $this;
    public final FrameLayout $view;
    public final View $drawableImageView;

    @Override
    public final boolean onTouch(View p0, MotionEvent p1)
    {
        float htx = p1.getRawX();
        float hty = p1.getRawY();

        if (p1.getAction() == 0)
        {
            // The frame's centre in its parent, from the midpoints of its left/right and
            // top/bottom edges.
            $this.touchStartX = (float)($view.getLeft() + $view.getRight()) / 2.0F;
            $this.touchStartY = (float)($view.getTop() + $view.getBottom()) / 2.0F;
            $this.textX = (float)(p1.getRawX() - $drawableImageView.getX()) + $this.touchStartX;
            $this.textY = (float)(p1.getRawY() - $drawableImageView.getY()) + $this.touchStartY;
            // As rawX - textX reduces to the image view's x minus the centre x, this stored
            // distance depends on the image position and frame centre, not on where the touch
            // lands.
            $this.textRotation = (float) Math.hypot((float)(p1.getRawX() - $this.textX), (float)(p1.getRawY() - $this.textY));
            $this.textScale = $view.getScaleX();
        }
        else if (p1.getAction() == 2)
        {
            $this.showSaveButton();
            float r_v = (float)Math.hypot((p1.getRawX() - $this.textX), (p1.getRawY() - $this.textY));
            // Example: stored distance 100, stored scale 1, current distance 150 gives scale 1.5.
            float s_v = r_v / $this.textRotation * $this.textScale;
            $view.setScaleX(s_v);
            $view.setScaleY(s_v);
        }
        else if (p1.getAction() == 1) {}

        return true;
    }

    public ScaleTouchListener(StickerEditActivity $receiver, FrameLayout $view, View $drawableImageView)
    {
        this.$this = $receiver;
        this.$view = $view;
        this.$drawableImageView = $drawableImageView;
    }
}
