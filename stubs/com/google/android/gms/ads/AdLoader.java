// Stand-in for Google Mobile Ads' AdLoader and its Builder, written from its callers. Every
// loadAd reports no fill to the ad listener, later on the main looper like the real asynchronous
// callback; the native ad listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill"));
            }
        });
    }

    public static final class Builder {
        private AdListener adListener;

        /**
         * Both arguments are ignored here; the SDK's builder keeps the ad unit id.
         */
        public Builder(Context context, String adUnitId) {
        }

        // No native ad is ever served, so the loaded listener is not kept.
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
