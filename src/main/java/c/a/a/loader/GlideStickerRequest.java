package c.a.a.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c.d.a.h_2;
import c.d.a.m.m_2;
import c.d.a.m.n_2;
import c.d.a.m.u.k_2;
import c.d.a.m.w.c.l_2;

import java.io.File;

/**
 * Overrides keep chained calls typed as GlideStickerRequest.
 */
public class GlideStickerRequest<TranscodeType> extends h_2<TranscodeType> implements Cloneable {
    @Override // c.d.a.h_2
    public h_2 E(Bitmap bitmap) {
        // Unlike the Uri, File and generic overloads, a Bitmap model also merges options from
        // c.d.a.q.e.y(k_2.a_4).
        super.J = bitmap;
        super.M = true;
        return (GlideStickerRequest) z_2(c.d.a.q.e.y(k_2.a_4));
    }

    @Override // c.d.a.h_2
    public h_2 F(Uri uri) {
        // Sets the model and the M flag directly and returns this, leaving options untouched.
        super.J = uri;
        super.M = true;
        return this;
    }

    @Override // c.d.a.h_2
    public h_2 G(File file) {
        super.J = file;
        super.M = true;
        return this;
    }

    @Override // c.d.a.h_2
    public h_2 H(Integer resourceId) {
        return (GlideStickerRequest) super.H(resourceId);
    }

    @Override // c.d.a.h_2
    public h_2 I(Object model) {
        super.J = model;
        super.M = true;
        return this;
    }

    @Override // c.d.a.h_2
    public h_2 y(c.d.a.q.d requestListener) {
        // The super result is dropped so the chain stays on this instance.
        super.y(requestListener);
        return this;
    }

    @Override
    public c.d.a.q.a b(c.d.a.q.a options) {
        // b routes through z_2, not super.b.
        return (GlideStickerRequest) super.z_2(options);
    }

    @Override
    public c.d.a.q.a e(Class cls) {
        return (GlideStickerRequest) super.e(cls);
    }

    @Override
    public c.d.a.q.a f(k_2 strategy) {
        return (GlideStickerRequest) super.f(strategy);
    }

    @Override
    public c.d.a.q.a g(l_2 downsample) {
        return (GlideStickerRequest) super.g(downsample);
    }

    @Override
    public c.d.a.q.a j() {
        return (GlideStickerRequest) super.j();
    }

    @Override
    public c.d.a.q.a k() {
        return (GlideStickerRequest) super.k();
    }

    @Override
    public c.d.a.q.a l() {
        return (GlideStickerRequest) super.l();
    }

    @Override
    public c.d.a.q.a n(int width, int height) {
        return (GlideStickerRequest) super.n(width, height);
    }

    @Override
    public c.d.a.q.a p(c.d.a.f_2 priority) {
        return (GlideStickerRequest) super.p(priority);
    }

    @Override
    public c.d.a.q.a r(n_2 option, Object value) {
        return (GlideStickerRequest) super.r(option, value);
    }

    @Override
    public c.d.a.q.a s(m_2 signature) {
        return (GlideStickerRequest) super.s(signature);
    }

    @Override
    public c.d.a.q.a u(boolean value) {
        return (GlideStickerRequest) super.u(value);
    }

    @Override
    public c.d.a.q.a x(boolean value) {
        return (GlideStickerRequest) super.x(value);
    }

    @Override
    public GlideStickerRequest<TranscodeType> clone() {
        return (GlideStickerRequest) super.clone();
    }

    @Override
    public c.d.a.q.a d_5() {
        // d_5 returns the typed clone, so both copy paths give a GlideStickerRequest.
        return clone();
    }

    @Override
    public c.d.a.q.a z_2(c.d.a.q.a options) {
        return (GlideStickerRequest) super.z_2(options);
    }

    public GlideStickerRequest(c.d.a.c_2 glide, c.d.a.i_2 requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override // c.d.a.h_2
    public GlideStickerRequest<TranscodeType> o(Drawable drawable) {
        return (GlideStickerRequest) super.o(drawable);
    }
}
