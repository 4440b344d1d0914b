// Stand-in for the Google Mobile Ads SDK's object that MainActivity hands to the ad service in
// start-up (garbled c.g.b.b.g.a.ya); it holds nothing here.
package c.g.b.b.g.a;

public final class ya {
}
