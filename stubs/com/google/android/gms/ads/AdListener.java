// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), written from its callers.
// The callers override the events under the names they use; g() is the loaded event. Nothing is
// ever served here, so the stand-in only ever raises the failure.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    // The loaders report through this one; a listener that overrides only the code form hears it too.
    public void onAdFailedToLoad(LoadAdError adError) {
        onAdFailedToLoad(adError.a);
    }

    // An ad has loaded.
    public void g() {
    }

    // The other ad events, which callers override with empty bodies; the stand-in never raises them.
    public void b() {
    }

    public void f() {
    }

    public void h() {
    }

    public void l() {
    }
}
