package app.sticker.edit;

import android.util.Log;

import com.elvenia.stickermaker.activity.StickerEditActivity;

/**
 * Ad listener that only logs the failure code; nothing is retried.
 */
public final class AdFailedListener extends c.g.b.b.a.c_2
{
    @Override
    public void c(int p0)
    {
        StringBuilder message = new StringBuilder().append("onAdFailedToLoad() called with: p0 = ");
        Log.d(StickerEditActivity.TAG, message.append(p0).toString());
    }
}
