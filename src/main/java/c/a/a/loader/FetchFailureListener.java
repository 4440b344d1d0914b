/*
 * Bridges a Play services task failure into Glide: onFailure passes the exception to the stored
 * DataFetcher callback, which reports the load as failed.
 */
package c.a.a.loader;

import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class FetchFailureListener implements OnFailureListener {
    public FetchFailureListener(DataFetcher.DataCallback callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "e");
        this.callback.onLoadFailed(exc);
    }

    public final DataFetcher.DataCallback callback;

}
