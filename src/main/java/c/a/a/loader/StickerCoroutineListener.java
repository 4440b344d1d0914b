/*
 * Adapts a Play services success callback to a Kotlin continuation: when the task succeeds, the
 * suspended coroutine resumes with the result. It listens for success only.
 */
package c.a.a.loader;

public final class StickerCoroutineListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener<TResult> {
    public StickerCoroutineListener(kotlin.coroutines.Continuation continuation) {
        this.continuation = continuation;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(TResult result) {
        // Passes the success result unchanged to the continuation.
        this.continuation.resumeWith(result);
    }

    public final kotlin.coroutines.Continuation continuation;
}
