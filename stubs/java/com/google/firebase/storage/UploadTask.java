// Stand-in for Cloud Storage for Firebase: an upload (finished when returned) wrapping a real play-services Task;
// a progress listener hears the final progress once, on the main looper.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final Task<TaskSnapshot> t;

    UploadTask(Task<TaskSnapshot> t) { this.t = t; }

    public static class TaskSnapshot {
        private final long bytes;
        private final StorageMetadata metadata;

        TaskSnapshot(long bytes, StorageMetadata metadata) { this.bytes = bytes; this.metadata = metadata; }

        public long getBytesTransferred() { return bytes; }
        public long getTotalByteCount() { return bytes; }
        public StorageMetadata getMetadata() { return metadata; }
    }

    public UploadTask addOnProgressListener(final OnProgressListener<? super TaskSnapshot> listener) {
        // The listener is called only if the task has already succeeded, and then once with the
        // final snapshot. One added before success, or to a failed task, is never called here,
        // whereas Firebase calls progress listeners repeatedly while bytes are uploaded.
        if (t.isSuccessful()) new Handler(Looper.getMainLooper()).post(() -> listener.onProgress(t.getResult()));
        return this;
    }

    @Override public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> l) { t.addOnSuccessListener(l); return this; }
    @Override public Task<TaskSnapshot> addOnSuccessListener(Activity a, OnSuccessListener<? super TaskSnapshot> l) { t.addOnSuccessListener(a, l); return this; }
    @Override public Task<TaskSnapshot> addOnSuccessListener(Executor e, OnSuccessListener<? super TaskSnapshot> l) { t.addOnSuccessListener(e, l); return this; }
    @Override public UploadTask addOnFailureListener(OnFailureListener l) { t.addOnFailureListener(l); return this; }
    @Override public Task<TaskSnapshot> addOnFailureListener(Activity a, OnFailureListener l) { t.addOnFailureListener(a, l); return this; }
    @Override public Task<TaskSnapshot> addOnFailureListener(Executor e, OnFailureListener l) { t.addOnFailureListener(e, l); return this; }
    @Override public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> l) { t.addOnCompleteListener(l); return this; }
    @Override public Task<TaskSnapshot> addOnCompleteListener(Activity a, OnCompleteListener<TaskSnapshot> l) { t.addOnCompleteListener(a, l); return this; }
    @Override public Task<TaskSnapshot> addOnCompleteListener(Executor e, OnCompleteListener<TaskSnapshot> l) { t.addOnCompleteListener(e, l); return this; }
    @Override public Task<TaskSnapshot> addOnCanceledListener(OnCanceledListener l) { t.addOnCanceledListener(l); return this; }
    @Override public Task<TaskSnapshot> addOnCanceledListener(Activity a, OnCanceledListener l) { t.addOnCanceledListener(a, l); return this; }
    @Override public Task<TaskSnapshot> addOnCanceledListener(Executor e, OnCanceledListener l) { t.addOnCanceledListener(e, l); return this; }
    @Override public <R> Task<R> continueWith(Continuation<TaskSnapshot, R> c) { return t.continueWith(c); }
    @Override public <R> Task<R> continueWith(Executor e, Continuation<TaskSnapshot, R> c) { return t.continueWith(e, c); }
    @Override public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> c) { return t.continueWithTask(c); }
    @Override public <R> Task<R> continueWithTask(Executor e, Continuation<TaskSnapshot, Task<R>> c) { return t.continueWithTask(e, c); }
    @Override public <R> Task<R> onSuccessTask(SuccessContinuation<TaskSnapshot, R> c) { return t.onSuccessTask(c); }
    @Override public <R> Task<R> onSuccessTask(Executor e, SuccessContinuation<TaskSnapshot, R> c) { return t.onSuccessTask(e, c); }
    @Override public Exception getException() { return t.getException(); }
    @Override public TaskSnapshot getResult() { return t.getResult(); }
    @Override public <X extends Throwable> TaskSnapshot getResult(Class<X> c) throws X { return t.getResult(c); }
    @Override public boolean isCanceled() { return t.isCanceled(); }
    @Override public boolean isComplete() { return t.isComplete(); }
    @Override public boolean isSuccessful() { return t.isSuccessful(); }
}
