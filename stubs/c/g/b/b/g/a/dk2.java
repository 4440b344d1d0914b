// Stand-in for the Google Mobile Ads SDK's holder of its shared parts (garbled c.g.b.b.g.a.dk2), as
// MainActivity reads it: j the instance, whose f reads a flag's value (its default here).
package c.g.b.b.g.a;

public final class dk2 {
    public static final dk2 j = new dk2();

    public final Flags f = new Flags();

    private dk2() {
    }

    public static final class Flags {
        public <T> T a(p_2<T> flag) {
            return flag.a;
        }
    }
}
