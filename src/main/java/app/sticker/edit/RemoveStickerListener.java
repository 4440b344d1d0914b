package app.sticker.edit;

import android.view.View;
import android.widget.FrameLayout;

import com.elvenia.stickermaker.activity.StickerEditActivity;
import com.elvenia.stickermaker.malayalam.R;

//Remove sticker frame
public final class RemoveStickerListener implements View.OnClickListener
{
    public final int i;
    public final StickerEditActivity $this;
    public final FrameLayout $view;

    @Override
    public final void onClick(View it)
    {
        // The layer's place is read from the list now: earlier removals shift it from i.
        int index = $this.textLayers.indexOf($view);
        if ($this.focusedTextIndex == index)
        {
            // When the focused layer is removed, focus falls to the last layer left, or -1 when
            // no layers remain; the check runs before the removal below, so that is size - 2.
            $this.focusedTextIndex = $this.textLayers.size() - 2;
        }
        else if ($this.focusedTextIndex > index)
        {
            $this.focusedTextIndex--;
        }

        $this.textLayers.remove($view);
        ((FrameLayout) $this.findViewCached(R.id.drawLayout)).removeView((View) $view);
    }

    public RemoveStickerListener(StickerEditActivity $receiver, int index, FrameLayout $view)
    {
        this.$this = $receiver;
        this.i = index;
        this.$view = $view;
    }
}
