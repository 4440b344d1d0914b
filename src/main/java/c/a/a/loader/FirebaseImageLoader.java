package c.a.a.loader;

import android.util.Log;

import c.d.a.m.m_2;
import c.d.a.m.o_2;
import c.d.a.m.v.n_2;
import c.d.a.m.v.r;
import c.g.d.y.c0;
import c.g.d.y.f0;
import c.g.d.y.k_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Objects;

import k.p.c.h_2;

/**
 * Yields an InputStream for each k_2 model. b accepts every model.
 */
public final class FirebaseImageLoader implements n_2<k_2, InputStream> {

    public static final class StorageLoaderFactory implements c.d.a.m.v.o_2<k_2, InputStream> {

        @Override // c.d.a.m.v.o_2
        public n_2<k_2, InputStream> b(r factory) {
            h_2.e(factory, "factory");
            return new FirebaseImageLoader();
        }
    }

    public static final class StorageKey implements m_2 {

        public final k_2 reference;

        @Override // c.d.a.m.m_2
        public void b(MessageDigest messageDigest) {
            h_2.e(messageDigest, "digest");
            // The cache key depends only on the reference's path. Two references with the same
            // path share cached results.
            String path = this.reference.e.getPath();
            h_2.d(path, "mRef.path");
            // On Android the default charset is UTF-8, so the key bytes stay stable across
            // devices.
            Charset defaultCharset = Charset.defaultCharset();
            h_2.d(defaultCharset, "Charset.defaultCharset()");
            byte[] bytes = path.getBytes(defaultCharset);
            h_2.d(bytes, "(this as java.lang.String).getBytes(charset)");
            messageDigest.update(bytes);
        }

        public StorageKey(k_2 reference2) {
            h_2.e(reference2, "mRef");
            this.reference = reference2;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // An exact class match is required, so a subclass instance never equals a StorageKey.
            if ((!h_2.a(StorageKey.class, obj != null ? obj.getClass() : null)) || obj == null) {
                return false;
            }
            return h_2.a(this.reference, ((StorageKey) obj).reference);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return this.reference.hashCode();
        }
    }

    /**
     * Keeps the opened stream so b() can close it once the load is finished.
     */
    public static final class StorageFetcher implements c.d.a.m.t.d<InputStream> {

        public InputStream stream;
        public f0 listenerRegistration;

        public final k_2 reference;

        @Override // c.d.a.m.t.d
        public Class<InputStream> a() {
            return InputStream.class;
        }

        @Override // c.d.a.m.t.d
        public void b() {
            // On IOException the stream is logged and left assigned. Only a clean close clears it.
            InputStream inputStream = this.stream;
            if (inputStream != null) {
                try {
                    h_2.c(inputStream);
                    inputStream.close();
                    this.stream = null;
                } catch (IOException e) {
                    Log.w("FirebaseImageLoader", "Could not close stream", e);
                }
            }
        }

        @Override // c.d.a.m.t.d
        public c.d.a.m.a e() {
            return c.d.a.m.a.REMOTE;
        }

        @Override // c.d.a.m.t.d
        public void f(c.d.a.f_2 priority, c.d.a.m.t.d.a<? super InputStream> callback) {
            h_2.e(priority, "priority");
            h_2.e(callback, "callback");
            k_2 reference = this.reference;
            Objects.requireNonNull(reference);
            f0 task = new f0(reference);
            if (task.C(2, false)) {
                task.E();
            }

            // Kept so cancel() can reach the running task.
            this.listenerRegistration = task;
            h_2.c(task);
            c.g.b.b.k.g_2<f0.c_2> scotlandYardListener = new c.g.b.b.k.g_2<f0.c_2>() {
                @Override // c.g.b.b.k.g_2
                public void a(f0.c_2 result) {
                    h_2.d(result, "snapshot");
                    // The stream is stored before the callback fires, so b() can close it
                    // afterwards.
                    StorageFetcher.this.stream = result.this$0.s;
                    callback.d(StorageFetcher.this.stream);
                }
            };
            task.b.a(null, null, scotlandYardListener);
            // Failures go to the callback through a separate listener, so each outcome reaches the
            // callback once.
            FetchFailureListener failureListener = new FetchFailureListener(callback);
            task.c_4.a(null, null, failureListener);
        }

        @Override // c.d.a.m.t.d
        public void cancel() {
            c0 task = this.listenerRegistration;
            if (task != null) {
                h_2.c(task);
                // only cancel a task that is still in progress
                if ((task.h & ~0x1d0) != 0) {
                    c0 runningTask = this.listenerRegistration;
                    h_2.c(runningTask);
                    runningTask.D(new int[]{256, 32}, true);
                }
            }
        }

        public StorageFetcher(k_2 reference2) {
            h_2.e(reference2, "mRef");
            this.reference = reference2;
        }
    }

    @Override // c.d.a.m.v.n_2
    public n_2.a a(k_2 model, int width, int height, o_2 options) {
        k_2 reference = model;
        h_2.e(reference, "model");
        h_2.e(options, "options");
        // Key and fetcher wrap the same reference. Width, height and options do not affect the
        // load.
        return new n_2.a<>(new StorageKey(reference), new StorageFetcher(reference));
    }

    @Override // c.d.a.m.v.n_2
    public boolean b(k_2 model) {
        k_2 reference = model;
        h_2.e(reference, "reference");
        return true;
    }
}
