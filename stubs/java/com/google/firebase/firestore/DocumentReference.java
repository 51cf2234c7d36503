// Stand-in for Cloud Firestore: a document path in the in-memory store; writes complete at once through real Tasks.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore db;
    final String path;

    DocumentReference(FirebaseFirestore db, String path) { this.db = db; this.path = path; }

    public String getId() { return path.substring(path.lastIndexOf('/') + 1); }
    public String getPath() { return path; }
    public CollectionReference getParent() { return new CollectionReference(db, path.substring(0, path.lastIndexOf('/'))); }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(db, FirebaseFirestore.checkPath(path + "/" + collectionPath, 1));
    }

    public Task<DocumentSnapshot> get() { return Tasks.forResult(snapshot()); }

    DocumentSnapshot snapshot() {
        synchronized (db) { return new DocumentSnapshot(db, path, FirebaseFirestore.<Map<String, Object>>cast(FirebaseFirestore.copy(db.docs.get(path)))); }
    }

    public Task<Void> set(Object data) { return db.set(path, data, false); }
    /**
     * Treats any SetOptions as a full merge; the library honours mergeFields lists.
     */
    public Task<Void> set(Object data, SetOptions options) { return db.set(path, data, true); }
    public Task<Void> update(Map<String, ?> data) { return db.update(path, FirebaseFirestore.cast(data)); }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        HashMap<String, Object> m = new HashMap<>();
        m.put(field, value);
        // An odd trailing argument is dropped here; the library throws IllegalArgumentException
        // for an unpaired field.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) m.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        return db.update(path, m);
    }

    public Task<Void> delete() { return db.delete(path); }

    public ListenerRegistration addSnapshotListener(MetadataChanges changes, EventListener<DocumentSnapshot> listener) {
        // Ignores the option; the library can also call back on metadata-only changes.
        return addSnapshotListener(listener);
    }

    public ListenerRegistration addSnapshotListener(final EventListener<DocumentSnapshot> listener) {
        return db.watch(new FirebaseFirestore.Watch() {
            @Override Object compute() { return Collections.singletonList(FirebaseFirestore.copy(db.docs.get(path))); }
            @Override void deliver(Object prev, Object now) {
                listener.onEvent(new DocumentSnapshot(db, path, FirebaseFirestore.<Map<String, Object>>cast(((java.util.List<?>) now).get(0))), null);
            }
        });
    }

    @Override public boolean equals(Object o) { return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path); }
    @Override public int hashCode() { return path.hashCode(); }
    @Override public String toString() { return "DocumentReference(" + path + ")"; }
}
