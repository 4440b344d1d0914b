/*
 * Subclasses Glide's RequestManager so the requests it creates are GlideStickerRequest builders
 * and its default options are AppRequestOptions. as builds each request, asBitmap and asDrawable
 * reach it through super, and the load overloads start from asDrawable, so they all produce
 * Drawable requests.
 */
package c.a.a.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideStickerRequestManager extends RequestManager {
    @Override // com.bumptech.glide.RequestManager
    public <ResourceType> GlideStickerRequest<ResourceType> as(Class<ResourceType> cls) {
        // Every request this manager builds is a GlideStickerRequest, which the casts in asBitmap,
        // asDrawable and the load overloads rely on.
        Glide glide = this.glide;
        return new GlideStickerRequest<>(glide, this, cls, this.context);
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideStickerRequest<Bitmap> asBitmap() {
        // Bitmap requests always start with RequestManager's bitmap decode options applied.
        return (GlideStickerRequest) super.asBitmap();
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideStickerRequest<Drawable> asDrawable() {
        return (GlideStickerRequest) super.asDrawable();
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideStickerRequest<Drawable> load(Bitmap bitmap) {
        // Goes through asDrawable and then GlideStickerRequest.load(Bitmap), which also disables
        // disk caching for this request.
        return (GlideStickerRequest) asDrawable().load(bitmap);
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideStickerRequest<Drawable> load(Uri uri) {
        return (GlideStickerRequest) asDrawable().load(uri);
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideStickerRequest<Drawable> load(File file) {
        return (GlideStickerRequest) asDrawable().load(file);
    }

    @Override // com.bumptech.glide.RequestManager
    public GlideStickerRequest<Drawable> load(Integer resourceId) {
        return (GlideStickerRequest) asDrawable().load(resourceId);
    }

    @Override
    public void setRequestOptions(RequestOptions options) {
        if (!(options instanceof AppRequestOptions)) {
            // Plain options are copied onto a new AppRequestOptions, so the stored default options
            // always have that subclass; options already of that type pass through unchanged.
            options = new AppRequestOptions().applyOptions(options);
        }
        super.setRequestOptions(options);
    }

    public GlideStickerRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
