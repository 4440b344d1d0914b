// Stand-in for Firebase Storage's StorageTask (not served here): a play-services Task that can be
// asked whether it is still in progress and cancelled (the Glide storage loader does both).
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public abstract class StorageTask<TResult> extends Task<TResult> {
    final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
    private final Task<TResult> task = source.getTask();

    public boolean isInProgress() {
        return !task.isComplete();
    }

    /** Fails the task with a CancellationException if it is still in progress. */
    public boolean cancel() {
        return source.trySetException(new CancellationException("Task was cancelled"));
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public TResult getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TResult getResult(Class<X> type) throws X {
        return task.getResult(type);
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public StorageTask<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }
}
