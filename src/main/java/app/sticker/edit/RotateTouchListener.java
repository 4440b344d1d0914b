/*
 * Touch listener that turns one sticker frame by the change in finger angle around the draw
 * layout's centre, which is taken as half its width and height. Press stores the frame's rotation
 * and the starting angle in fields on the activity. Each move adds the angle swept since the press
 * to that stored rotation and shows the save button. Release resets both angles. The layout is
 * redrawn after every event.
 */
package app.sticker.edit;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.elvenia.stickermaker.activity.StickerEditActivity;
import com.elvenia.stickermaker.malayalam.R;

//Rotates a sticker frame around the centre of the draw layout
public final class RotateTouchListener implements View.OnTouchListener
{
    public final StickerEditActivity $this;
    public final FrameLayout $view;

    @Override
    public final boolean onTouch(View p0, MotionEvent p1)
    {
        float htx = p1.getRawX();
        float hty = p1.getRawY();
        int xc = ((FrameLayout) $this.findViewCached(R.id.drawLayout)).getWidth() / 2;
        int yc = ((FrameLayout) $this.findViewCached(R.id.drawLayout)).getHeight() / 2;
        switch (p1.getAction())
        {
            // Action 0 is ACTION_DOWN; atan2(dx, yc - y) measures clockwise from straight up, so a
            // touch right of centre gives 90 and one above it gives 0.
            case 0:
                $this.startRotation = $view.getRotation();
                StickerEditActivity activity = $this;
                activity.startAngle = Math.toDegrees(Math.atan2((double) htx - xc, (double) yc - hty));
                break;
            case 1:
                $this.currentAngle = 0.0;
                $this.startAngle = 0.0;
                break;
            // Action 2 is ACTION_MOVE, for example rotation 10 at press, press angle 90, current
            // angle 120: 10 + 120 - 90 = 40 degrees.
            case 2:
                $this.showSaveButton();
                $this.currentAngle = Math.toDegrees(Math.atan2((double) htx - xc, (double) yc - hty));
                $view.setRotation((float)($this.startRotation + $this.currentAngle - $this.startAngle));
        }

        ((FrameLayout) $this.findViewCached(R.id.drawLayout)).invalidate();
        // Consuming the press is what makes the later move and release events reach this listener.
        return true;
    }

    public RotateTouchListener(StickerEditActivity $receiver, FrameLayout $view)
    {
        this.$this = $receiver;
        this.$view = $view;
    }
}
