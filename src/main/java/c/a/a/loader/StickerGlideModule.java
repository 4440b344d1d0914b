package c.a.a.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

/**
 * The app's Glide module: lets Glide load StorageReference models through FirebaseImageLoader.
 * Glide reaches it through com.bumptech.glide.GeneratedAppGlideModuleImpl.
 */
public final class StickerGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append places this after any loader already registered for StorageReference. Glide turns
        // StorageReference models into InputStreams through it.
        registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.StorageLoaderFactory());
    }
}
