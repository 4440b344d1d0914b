// Stand-in for the Google Mobile Ads SDK's feature flag (garbled c.g.b.b.g.a.p_2): a flag with its
// default value, read through dk2.j.f.
package c.g.b.b.g.a;

public final class p_2<T> {
    public final T a;

    public p_2(T defaultValue) {
        this.a = defaultValue;
    }
}
