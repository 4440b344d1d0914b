/*
 * Subclasses Glide's RequestBuilder so every chained call returns GlideStickerRequest instead of
 * the base type. Most overrides call super and cast the result, while the load overloads for Uri,
 * File and Object, and addListener, call super and return this. The Bitmap load also turns off
 * disk caching for that request. GlideStickerRequestManager.as creates the instances, passing the
 * Glide instance, the manager, the target resource class and a context.
 */
package c.a.a.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideStickerRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    @Override // com.bumptech.glide.RequestBuilder
    public GlideStickerRequest<TranscodeType> load(Bitmap bitmap) {
        // Unlike the Uri, File and generic overloads, a Bitmap model also merges options from
        // RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).
        super.load((Object) bitmap);
        // apply merges DiskCacheStrategy.NONE into this builder's options, so a Bitmap handed in
        // from memory is not written to the disk cache.
        return (GlideStickerRequest) apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideStickerRequest<TranscodeType> load(Uri uri) {
        // Sets the model directly and returns this, leaving options untouched.
        super.load(uri);
        return this;
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideStickerRequest<TranscodeType> load(File file) {
        super.load(file);
        return this;
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideStickerRequest<TranscodeType> load(Integer resourceId) {
        // Returns super's result cast, not this, so any options load(Integer) applies are kept on
        // the returned builder.
        return (GlideStickerRequest) super.load(resourceId);
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideStickerRequest<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override // com.bumptech.glide.RequestBuilder
    public GlideStickerRequest<TranscodeType> addListener(RequestListener requestListener) {
        // Adds to the listeners already set rather than replacing them, then returns this for
        // chaining.
        super.addListener(requestListener);
        return this;
    }

    @Override
    public GlideStickerRequest<TranscodeType> apply(BaseRequestOptions options) {
        return (GlideStickerRequest) super.apply(options);
    }

    @Override
    public GlideStickerRequest<TranscodeType> decode(Class cls) {
        return (GlideStickerRequest) super.decode(cls);
    }

    @Override
    public GlideStickerRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideStickerRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideStickerRequest<TranscodeType> downsample(DownsampleStrategy downsample) {
        return (GlideStickerRequest) super.downsample(downsample);
    }

    @Override
    public GlideStickerRequest<TranscodeType> optionalCenterCrop() {
        return (GlideStickerRequest) super.optionalCenterCrop();
    }

    @Override
    public GlideStickerRequest<TranscodeType> optionalCenterInside() {
        return (GlideStickerRequest) super.optionalCenterInside();
    }

    @Override
    public GlideStickerRequest<TranscodeType> optionalFitCenter() {
        return (GlideStickerRequest) super.optionalFitCenter();
    }

    @Override
    public GlideStickerRequest<TranscodeType> override(int width, int height) {
        return (GlideStickerRequest) super.override(width, height);
    }

    @Override
    public GlideStickerRequest<TranscodeType> priority(Priority priority) {
        return (GlideStickerRequest) super.priority(priority);
    }

    @Override
    public GlideStickerRequest<TranscodeType> set(Option option, Object value) {
        return (GlideStickerRequest) super.set(option, value);
    }

    @Override
    public GlideStickerRequest<TranscodeType> signature(Key signature) {
        return (GlideStickerRequest) super.signature(signature);
    }

    @Override
    public GlideStickerRequest<TranscodeType> skipMemoryCache(boolean value) {
        return (GlideStickerRequest) super.skipMemoryCache(value);
    }

    @Override
    public GlideStickerRequest<TranscodeType> useAnimationPool(boolean value) {
        return (GlideStickerRequest) super.useAnimationPool(value);
    }

    @Override
    public GlideStickerRequest<TranscodeType> clone() {
        return (GlideStickerRequest) super.clone();
    }

    public GlideStickerRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> cls, Context context) {
        // cls is the resource type the request transcodes to, such as Bitmap or Drawable for the
        // manager's asBitmap and asDrawable.
        super(glide, requestManager, cls, context);
    }

    @Override // com.bumptech.glide.request.BaseRequestOptions
    public GlideStickerRequest<TranscodeType> placeholder(Drawable drawable) {
        return (GlideStickerRequest) super.placeholder(drawable);
    }
}
