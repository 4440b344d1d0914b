package c.a.a.loader;

import k.p.c.h_2;

public final class StickerTaskCompleteListener implements c.g.b.b.k.f_2 {
    public StickerTaskCompleteListener(k.n.d continuation) {
        this.continuation = continuation;
    }

    @Override // c.g.b.b.k.f_2
    public final void d(Exception exc) {
        h_2.e(exc, "it");
        // The exception is wrapped by c.k.a.a.q before reaching continuation.d.
        this.continuation.d(c.k.a.a.q(exc));
    }

    public final k.n.d continuation;
}
