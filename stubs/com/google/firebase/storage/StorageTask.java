// Stand-in for Firebase Storage's StorageTask (not served here), written from the Glide storage
// loader's calls: success and failure listeners, whether it is still in progress, and cancel.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CancellationException;

public abstract class StorageTask<TResult> {
    final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
    private final Task<TResult> task = source.getTask();

    public boolean isInProgress() {
        return !task.isComplete();
    }

    /** Fails the task with a CancellationException if it is still in progress. */
    public boolean cancel() {
        return source.trySetException(new CancellationException("Task was cancelled"));
    }

    public StorageTask<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    public StorageTask<TResult> addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }
}
