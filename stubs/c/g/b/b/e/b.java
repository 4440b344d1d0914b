// Stand-in for the Google Mobile Ads SDK's object wrapper (garbled c.g.b.b.e.b), which MainActivity
// uses to hand its start-up listener to the ad service.
package c.g.b.b.e;

public final class b<T> {
    public b(T wrapped) {
    }
}
