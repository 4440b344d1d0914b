/*
 * Plugs Firebase Storage into Glide. StorageLoaderFactory builds the loader, and buildLoadData
 * pairs a StorageKey, used for caching, with a StorageFetcher, used for downloading. Glide calls
 * loadData to start streaming the referenced object, cancel to stop a running download, and
 * cleanup to close the stream once it is done with the data. Results arrive asynchronously through
 * task listeners: success as onDataReady with the stream, failure through FetchFailureListener as
 * onLoadFailed.
 */
package c.a.a.loader;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.StreamDownloadTask;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Yields an InputStream for each StorageReference model. handles accepts every model.
 */
public final class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

    /**
     * Builds a new FirebaseImageLoader, which holds no fields, each time Glide asks; teardown has
     * nothing to release.
     */
    public static final class StorageLoaderFactory implements ModelLoaderFactory<StorageReference, InputStream> {

        @Override // com.bumptech.glide.load.model.ModelLoaderFactory
        public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory factory) {
            Intrinsics.checkNotNullParameter(factory, "factory");
            return new FirebaseImageLoader();
        }

        @Override // com.bumptech.glide.load.model.ModelLoaderFactory
        public void teardown() {
        }
    }

    /**
     * Identifies a load for Glide's caches: the disk cache key is built only from the reference's
     * path, while equals and hashCode defer to the StorageReference itself.
     */
    public static final class StorageKey implements Key {

        public final StorageReference reference;

        @Override // com.bumptech.glide.load.Key
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            Intrinsics.checkNotNullParameter(messageDigest, "digest");
            String path = this.reference.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "mRef.path");
            // The path is encoded with the platform default charset, so the disk key bytes for a
            // given path depend on that charset.
            Charset defaultCharset = Charset.defaultCharset();
            Intrinsics.checkNotNullExpressionValue(defaultCharset, "Charset.defaultCharset()");
            byte[] bytes = path.getBytes(defaultCharset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            messageDigest.update(bytes);
        }

        public StorageKey(StorageReference reference2) {
            Intrinsics.checkNotNullParameter(reference2, "mRef");
            this.reference = reference2;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Requires the exact StorageKey class, not a subclass, before the references are
            // compared.
            if ((!Intrinsics.areEqual(StorageKey.class, obj != null ? obj.getClass() : null)) || obj == null) {
                return false;
            }
            return Intrinsics.areEqual(this.reference, ((StorageKey) obj).reference);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return this.reference.hashCode();
        }
    }

    /**
     * Keeps the opened stream so cleanup() can close it once the load is finished.
     */
    public static final class StorageFetcher implements DataFetcher<InputStream> {

        /**
         * Set when the download succeeds and reset to null only by a cleanup whose close call
         * succeeds.
         */
        public InputStream stream;
        /**
         * Set by loadData and read by cancel.
         */
        public StreamDownloadTask listenerRegistration;

        public final StorageReference reference;

        @Override // com.bumptech.glide.load.data.DataFetcher
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override // com.bumptech.glide.load.data.DataFetcher
        public void cleanup() {
            InputStream inputStream = this.stream;
            if (inputStream != null) {
                try {
                    inputStream.close();
                    this.stream = null;
                } catch (IOException e) {
                    // If close throws, the failure is only logged and stream keeps its reference.
                    Log.w("FirebaseImageLoader", "Could not close stream", e);
                }
            }
        }

        @Override // com.bumptech.glide.load.data.DataFetcher
        public DataSource getDataSource() {
            // Tells Glide the bytes came from a remote source rather than a local file or cache.
            return DataSource.REMOTE;
        }

        @Override // com.bumptech.glide.load.data.DataFetcher
        public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
            Intrinsics.checkNotNullParameter(priority, "priority");
            Intrinsics.checkNotNullParameter(callback, "callback");
            StorageReference reference = this.reference;
            Objects.requireNonNull(reference);
            StreamDownloadTask task = reference.getStream();

            // The task is stored before listeners are attached, so cancel can reach it as soon as
            // the download has started.
            this.listenerRegistration = task;
            Intrinsics.checkNotNull(task);
            OnSuccessListener<StreamDownloadTask.TaskSnapshot> successListener = new OnSuccessListener<StreamDownloadTask.TaskSnapshot>() {
                @Override // com.google.android.gms.tasks.OnSuccessListener
                public void onSuccess(StreamDownloadTask.TaskSnapshot result) {
                    Intrinsics.checkNotNullExpressionValue(result, "snapshot");
                    // The stream is stored before the callback fires, so cleanup() can close it
                    // afterwards.
                    StorageFetcher.this.stream = result.getStream();
                    callback.onDataReady(StorageFetcher.this.stream);
                }
            };
            task.addOnSuccessListener(successListener);
            // Failures go straight to callback.onLoadFailed through FetchFailureListener.
            FetchFailureListener failureListener = new FetchFailureListener(callback);
            task.addOnFailureListener(failureListener);
        }

        @Override // com.bumptech.glide.load.data.DataFetcher
        public void cancel() {
            StorageTask task = this.listenerRegistration;
            if (task != null) {
                // only cancel a task that is still in progress
                if (task.isInProgress()) {
                    task.cancel();
                }
            }
        }

        public StorageFetcher(StorageReference reference2) {
            Intrinsics.checkNotNullParameter(reference2, "mRef");
            this.reference = reference2;
        }
    }

    @Override // com.bumptech.glide.load.model.ModelLoader
    public ModelLoader.LoadData<InputStream> buildLoadData(StorageReference model, int width, int height, Options options) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(options, "options");
        // width, height and options are ignored; each request gets a new key and a new fetcher,
        // both built from the same reference.
        return new ModelLoader.LoadData<>(new StorageKey(model), new StorageFetcher(model));
    }

    @Override // com.bumptech.glide.load.model.ModelLoader
    public boolean handles(StorageReference model) {
        Intrinsics.checkNotNullParameter(model, "reference");
        return true;
    }
}
