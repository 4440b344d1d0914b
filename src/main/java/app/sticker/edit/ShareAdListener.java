/*
 * Ad listener for the share activity. On g() it logs a message and calls e() on the activity's
 * interstitial, but only when the boolean probe m0 on the a_4 field's e service returns true. A
 * failed load is only logged.
 */
package app.sticker.edit;

import android.os.RemoteException;
import android.util.Log;

import c.g.b.b.g.a.lm2;
import c.g.b.b.g.a.sk2;

import com.elvenia.stickermaker.activity.StickerShareActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public final class ShareAdListener extends AdListener {
    public final StickerShareActivity activity;

    public ShareAdListener(StickerShareActivity stickerShareActivity) {
        super();
        this.activity = stickerShareActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.d("Sticker", adError.b);
    }

    @Override
    public void g() {
        Log.d("StickerPack", "On Ad Loaded");
        InterstitialAd interstitialAd = this.activity.interstitialAd;
        lm2 adManager = interstitialAd.a_4;
        // Ask the ad service whether the interstitial is ready to be shown
        boolean isLoaded = false;
        try {
            sk2 adService = adManager.e;
            // A null service leaves isLoaded false, so e() is not called.
            if (adService != null) {
                isLoaded = adService.m0();
            }
        } catch (RemoteException e) {
            c.g.b.b.c.a.D3("#007 Could not call remote method.", e);
        }
        if (isLoaded) {
            this.activity.interstitialAd.e();
        }
    }

    /**
     * This and the following overrides have empty bodies, so these inherited calls do nothing
     * here.
     */
    @Override
    public void b() {
    }

    @Override
    public void f() {
    }

    @Override
    public void h() {
    }

    @Override
    public void l() {
    }
}
