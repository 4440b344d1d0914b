package c.a.a.loader;

import kotlin.jvm.internal.Intrinsics;

public final class StickerTaskCompleteListener implements com.google.android.gms.tasks.OnFailureListener {
    public StickerTaskCompleteListener(kotlin.coroutines.Continuation continuation) {
        this.continuation = continuation;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
        // The exception is wrapped in a failed Result before it resumes the continuation.
        this.continuation.resumeWith(kotlin.ResultKt.createFailure(exc));
    }

    public final kotlin.coroutines.Continuation continuation;
}
