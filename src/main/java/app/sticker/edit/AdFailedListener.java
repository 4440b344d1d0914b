/*
 * Logs every ad load failure, with its error code, under the edit activity's log tag; all other ad
 * events keep the AdListener defaults.
 */
package app.sticker.edit;

import android.util.Log;

import com.elvenia.stickermaker.activity.StickerEditActivity;

public final class AdFailedListener extends com.google.android.gms.ads.AdListener
{
    @Override
    public void onAdFailedToLoad(int p0)
    {
        StringBuilder message = new StringBuilder().append("onAdFailedToLoad() called with: p0 = ");
        Log.d(StickerEditActivity.TAG, message.append(p0).toString());
    }
}
