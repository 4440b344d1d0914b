/*
 * Suspends a coroutine until a Play Services Task completes, with success and failure listeners
 * that run on the main thread and are both given the same continuation.
 */
package app.sticker.pager;

import c.a.a.loader.StickerCoroutineListener;
import c.a.a.loader.StickerTaskCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class TasksKt
{
    //Convert Task to Coroutine
    public static final <TResult> Object await(Task<TResult> task, Continuation<? super TResult> frame)
    {
        SafeContinuation continuation = new SafeContinuation(IntrinsicsKt.intercepted(frame));

        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new StickerCoroutineListener(continuation));
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new StickerTaskCompleteListener(continuation));

        // Gives the result if the continuation has already been resumed, otherwise the suspension
        // marker that makes the caller suspend.
        Object result = continuation.getOrThrow();

        return result;
    }
}
