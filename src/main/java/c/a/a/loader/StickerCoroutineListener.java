package c.a.a.loader;

public final class StickerCoroutineListener<TResult> implements c.g.b.b.k.g_2<TResult> {
    public StickerCoroutineListener(k.n.d continuation) {
        this.continuation = continuation;
    }

    @Override // c.g.b.b.k.g_2
    public final void a(TResult result) {
        // Passes the success result unchanged to continuation.d.
        this.continuation.d(result);
    }

    public final k.n.d continuation;
}
