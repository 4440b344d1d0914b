package c.a.a.loader;

import android.graphics.drawable.Drawable;

import c.d.a.m.m_2;
import c.d.a.m.n_2;
import c.d.a.m.u.k_2;
import c.d.a.m.w.c.l_2;

/**
 * Each override only narrows the result to AppRequestOptions. A super method returning another
 * type would throw ClassCastException at the cast.
 */
public final class AppRequestOptions extends c.d.a.q.e implements Cloneable {
    @Override
    public c.d.a.q.a i() {
        // Sets x directly and returns this rather than delegating to super.
        super.x = true;
        return this;
    }

    @Override
    public c.d.a.q.a l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public c.d.a.q.a o(Drawable drawable) {
        return (AppRequestOptions) super.o(drawable);
    }

    @Override
    public c.d.a.q.a s(m_2 signature) {
        return (AppRequestOptions) super.s(signature);
    }

    @Override
    public c.d.a.q.a e(Class cls) {
        return (AppRequestOptions) super.e(cls);
    }

    @Override
    public c.d.a.q.a d_5() {
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public c.d.a.q.a g(l_2 downsample) {
        return (AppRequestOptions) super.g(downsample);
    }

    @Override
    public c.d.a.q.a n(int width, int height) {
        return (AppRequestOptions) super.n(width, height);
    }

    @Override
    public c.d.a.q.a p(c.d.a.f_2 priority) {
        return (AppRequestOptions) super.p(priority);
    }

    @Override
    public c.d.a.q.a u(boolean value) {
        return (AppRequestOptions) super.u(value);
    }

    /**
     * Same as b, but typed so callers need no cast.
     */
    public AppRequestOptions applyOptions(c.d.a.q.a<?> options) {
        return (AppRequestOptions) super.b(options);
    }

    @Override
    public c.d.a.q.a b(c.d.a.q.a options) {
        return (AppRequestOptions) super.b(options);
    }

    @Override
    public c.d.a.q.a c() {
        return (AppRequestOptions) super.c();
    }

    @Override // java.lang.Object
    public Object clone() {
        // Clones through d_5 rather than Object.clone.
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public c.d.a.q.a f(k_2 strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    public c.d.a.q.a j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public c.d.a.q.a k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public c.d.a.q.a r(n_2 option, Object value) {
        return (AppRequestOptions) super.r(option, value);
    }

    @Override
    public c.d.a.q.a x(boolean value) {
        return (AppRequestOptions) super.x(value);
    }
}
