package c.a.a.loader;

import k.p.c.h_2;

public final class FetchFailureListener implements c.g.b.b.k.f_2 {
    public FetchFailureListener(c.d.a.m.t.d.a callback) {
        this.callback = callback;
    }

    @Override // c.g.b.b.k.f_2
    public final void d(Exception exc) {
        h_2.e(exc, "e");
        // Forwards the failure unchanged to the stored callback.
        this.callback.c(exc);
    }

    public final c.d.a.m.t.d.a callback;

}
