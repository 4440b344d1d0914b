package c.a.a.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import c.d.a.h_2;
import c.d.a.i_2;
import c.d.a.n.m_2;

import java.io.File;

public class GlideStickerRequestManager extends i_2 {
    @Override // c.d.a.i_2
    public h_2 i(Class cls) {
        // Every request this manager builds is a GlideStickerRequest, which the casts in j and m
        // through p rely on.
        c.d.a.c_2 glide = this.e_3;
        return new GlideStickerRequest(glide, this, cls, this.f);
    }

    @Override // c.d.a.i_2
    public h_2 j() {
        // Bitmap requests always start with the i_2.p options applied.
        return (GlideStickerRequest) i(Bitmap.class).z_2(i_2.p);
    }

    @Override // c.d.a.i_2
    public h_2 k() {
        return (GlideStickerRequest) super.k();
    }

    @Override // c.d.a.i_2
    public h_2 m(Bitmap bitmap) {
        return (GlideStickerRequest) k().E(bitmap);
    }

    @Override // c.d.a.i_2
    public h_2 n(Uri uri) {
        return (GlideStickerRequest) k().F(uri);
    }

    @Override // c.d.a.i_2
    public h_2 o(File file) {
        return (GlideStickerRequest) k().G(file);
    }

    @Override // c.d.a.i_2
    public h_2 p(Integer resourceId) {
        return (GlideStickerRequest) k().H(resourceId);
    }

    @Override
    public void s(c.d.a.q.e options) {
        // Any other options type is copied into a new AppRequestOptions, so stored options always
        // have that type and its casts keep holding.
        if (!(options instanceof AppRequestOptions)) {
            options = new AppRequestOptions().applyOptions(options);
        }
        super.s(options);
    }

    public GlideStickerRequestManager(c.d.a.c_2 glide, c.d.a.n.h_2 lifecycle, m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
