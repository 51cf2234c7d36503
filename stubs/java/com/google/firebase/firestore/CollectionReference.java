// Stand-in for Cloud Firestore: a collection path in the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore db, String path) { super(db, path); }

    public String getId() { return coll.substring(coll.lastIndexOf('/') + 1); }
    public String getPath() { return coll; }
    public DocumentReference getParent() { return coll.contains("/") ? new DocumentReference(db, coll.substring(0, coll.lastIndexOf('/'))) : null; }

    public DocumentReference document() { return new DocumentReference(db, coll + "/" + FirebaseFirestore.autoId()); }

    public DocumentReference document(String documentPath) {
        // A null documentPath becomes an id named null here; the library throws
        // NullPointerException.
        return new DocumentReference(db, FirebaseFirestore.checkPath(coll + "/" + documentPath, 0));
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document();
        Task<Void> t = ref.set(data);
        return t.isSuccessful() ? Tasks.forResult(ref) : Tasks.forException(t.getException());
    }
}
