// Stand-in for Cloud Functions for Firebase: calls a local callable; its result or error comes back in a real Task.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) { this.name = name; }

    public Task<HttpsCallableResult> call() { return call(null); }

    public Task<HttpsCallableResult> call(Object data) {
        try {
            // The callable runs now on the calling thread, so the Task comes back already
            // complete, unlike the real network call.
            return Tasks.forResult(new HttpsCallableResult(Callables.call(name, data)));
        } catch (Exception e) {
            return Tasks.forException(e instanceof FirebaseException ? e : new FirebaseException("INTERNAL: " + e, e));
        }
    }
}
