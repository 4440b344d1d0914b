// Stand-in for the Google Mobile Ads SDK's interstitial manager (garbled c.g.b.b.g.a.lm2), as
// ShareAdListener reads it from InterstitialAd.a_4: e is its ad service.
package c.g.b.b.g.a;

public final class lm2 {
    public final sk2 e = new sk2();
}
