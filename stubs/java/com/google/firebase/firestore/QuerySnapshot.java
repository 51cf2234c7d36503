// Stand-in for Cloud Firestore: the documents a query returned, with the changes since the listener's previous snapshot.
package com.google.firebase.firestore;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final Query query;
    private final List<QueryDocumentSnapshot> docs = new ArrayList<>();
    private final List<DocumentChange> changes = new ArrayList<>();

    QuerySnapshot(Query query, List<SimpleEntry<String, HashMap<String, Object>>> prev, List<SimpleEntry<String, HashMap<String, Object>>> now) {
        this.query = query;
        List<String> before = new ArrayList<>(), after = new ArrayList<>();
        for (SimpleEntry<String, HashMap<String, Object>> e : prev) before.add(e.getKey());
        for (SimpleEntry<String, HashMap<String, Object>> e : now) {
            after.add(e.getKey());
            docs.add(new QueryDocumentSnapshot(query.db, e.getKey(), e.getValue()));
        }
        for (int i = 0; i < prev.size(); i++)
            if (!after.contains(before.get(i)))
                changes.add(new DocumentChange(DocumentChange.Type.REMOVED));
        // A document whose data is unchanged but whose index moved, for example because an earlier
        // one was removed, counts as MODIFIED here. Firestore lists only added, removed or changed
        // documents.
        for (int j = 0; j < now.size(); j++) {
            int i = before.indexOf(after.get(j));
            if (i < 0) changes.add(new DocumentChange(DocumentChange.Type.ADDED));
            else if (!prev.get(i).getValue().equals(now.get(j).getValue()) || i != j)
                changes.add(new DocumentChange(DocumentChange.Type.MODIFIED));
        }
    }

    public Query getQuery() { return query; }
    public SnapshotMetadata getMetadata() { return SnapshotMetadata.SERVER; }
    public List<DocumentSnapshot> getDocuments() { return new ArrayList<>(docs); }
    public List<DocumentChange> getDocumentChanges() { return changes; }
    public boolean isEmpty() { return docs.isEmpty(); }
    public int size() { return docs.size(); }
    @Override public Iterator<QueryDocumentSnapshot> iterator() { return docs.iterator(); }

    public <T> List<T> toObjects(Class<T> clazz) {
        ArrayList<T> out = new ArrayList<>();
        for (DocumentSnapshot d : docs) out.add(d.toObject(clazz));
        return out;
    }
}
