package app.sticker.edit;

import com.elvenia.stickermaker.malayalam.R;
import com.elvenia.stickermaker.ui.MultiViewPager;

//Shows the first sticker of the pack
public final class SetPageRunnable implements Runnable
{
    public final PackLoadTask.Worker.Callback task;

    public SetPageRunnable(PackLoadTask.Worker.Callback task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        ((MultiViewPager) task.this$2.this$1.this$0.findViewCached(R.id.viewPagerSticker)).setCurrentItem(0);
        // Reads stickers.get(0), which throws on an empty pack.
        task.this$2.this$1.this$0.showStickerImage(task.this$2.this$1.val$k.stickers.get(0), null);
    }
}
