/*
 * Runnable that moves the sticker pager back to its first page and shows the pack's first sticker
 * through the activity, passing null as the second argument; it needs a pack with at least one
 * sticker.
 */
package app.sticker.edit;

import app.sticker.data.StickerPack;

import com.elvenia.stickermaker.activity.StickerEditActivity;
import com.elvenia.stickermaker.malayalam.R;
import com.elvenia.stickermaker.ui.MultiViewPager;

//Shows the first sticker of the pack
public final class SetPageRunnable implements Runnable
{
    public final StickerEditActivity activity;
    public final StickerPack pack;

    public SetPageRunnable(StickerEditActivity activity, StickerPack pack)
    {
        this.activity = activity;
        this.pack = pack;
    }

    @Override
    public final void run()
    {
        ((MultiViewPager) activity.findViewCached(R.id.viewPagerSticker)).setCurrentItem(0);
        activity.showStickerImage(pack.stickers.get(0), null);
    }
}
