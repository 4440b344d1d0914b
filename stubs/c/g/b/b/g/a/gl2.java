// Stand-in for the Google Mobile Ads SDK's ad service (garbled c.g.b.b.g.a.gl2), with the calls
// MainActivity's start-up makes on it. There is no ad service here: they do nothing.
package c.g.b.b.g.a;

public final class gl2 {

    public void J0(ya adapterStatus) {
    }

    public void P() {
    }

    public void y6(String adUnitId, c.g.b.b.e.b<?> listener) {
    }
}
