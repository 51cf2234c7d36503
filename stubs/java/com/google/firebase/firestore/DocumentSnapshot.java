// Stand-in for Cloud Firestore: an immutable copy of one document as read from the in-memory store.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    final FirebaseFirestore db;
    final String path;
    final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore db, String path, Map<String, Object> data) { this.db = db; this.path = path; this.data = data; }

    public String getId() { return Query.id(path); }
    public DocumentReference getReference() { return new DocumentReference(db, path); }
    public boolean exists() { return data != null; }
    /**
     * Always the same metadata; the library's tells whether data came from cache or has pending
     * writes.
     */
    public SnapshotMetadata getMetadata() { return SnapshotMetadata.SERVER; }
    public Map<String, Object> getData() { return FirebaseFirestore.cast(FirebaseFirestore.copy(data)); }
    /**
     * A field stored as null counts as absent here; the library reports it as present.
     */
    public boolean contains(String field) { return data != null && FirebaseFirestore.getField(data, field) != null; }
    public Object get(String field) { return data == null ? null : FirebaseFirestore.copy(FirebaseFirestore.getField(data, field)); }

    private <T> T typed(String field, Class<T> c) {
        Object v = get(field);
        if (v != null && !c.isInstance(v)) throw new RuntimeException("Field '" + field + "' is not a " + c.getName());
        return c.cast(v);
    }

    public String getString(String field) { return typed(field, String.class); }
    public Boolean getBoolean(String field) { return typed(field, Boolean.class); }
    public Timestamp getTimestamp(String field) { return typed(field, Timestamp.class); }

    public Long getLong(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.longValue();
    }

    public Double getDouble(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.doubleValue();
    }

    public Date getDate(String field) {
        Timestamp t = getTimestamp(field);
        return t == null ? null : t.toDate();
    }

    public <T> T toObject(Class<T> valueType) { return data == null ? null : Mapper.bean(data, valueType); }

    @Override public String toString() { return "DocumentSnapshot{key=" + path + ", data=" + data + "}"; }
}
