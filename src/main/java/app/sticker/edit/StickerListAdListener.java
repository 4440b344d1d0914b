/*
 * Ad listener for the sticker list screen: when an ad fails to load, it hides the ad card and logs
 * the error code.
 */
package app.sticker.edit;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.elvenia.stickermaker.activity.StickerEditActivity;
import com.elvenia.stickermaker.activity.StickerListActivity;
import com.elvenia.stickermaker.malayalam.R;
import com.google.android.gms.ads.AdListener;

public final class StickerListAdListener extends AdListener {
    public final StickerListActivity activity;

    public StickerListAdListener(StickerListActivity stickerListActivity) {
        super();
        this.activity = stickerListActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        StickerListActivity stickerListActivity = this.activity;
        View adLayoutContainer = (CardView) stickerListActivity.findViewById(R.id.adLayoutContainer);
        // 8 is View.GONE, so after a failed load the card also gives up its layout space.
        adLayoutContainer.setVisibility(8);
        Log.e(StickerEditActivity.TAG, "onAdFailedToLoad() called with: p0 = " + errorCode);
    }
}
