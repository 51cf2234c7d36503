// Stand-in for FirebaseUI Firestore: the adapter's current documents, parsed lazily into models kept until the document changes.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * FirebaseUI's class takes change-event listeners. This one keeps none, so nothing is told when
 * replace swaps in new documents; only later get and size calls see them.
 */
public class ObservableSnapshotArray<T> extends AbstractList<T> {
    final List<DocumentSnapshot> snapshots = new ArrayList<>();
    private final SnapshotParser<T> parser;
    private final Map<String, T> cache = new HashMap<>();

    ObservableSnapshotArray(SnapshotParser<T> parser) { this.parser = parser; }

    public DocumentSnapshot getSnapshot(int index) { return snapshots.get(index); }

    @Override public T get(int index) {
        DocumentSnapshot s = snapshots.get(index);
        if (!cache.containsKey(s.getId())) cache.put(s.getId(), parser.parseSnapshot(s));
        return cache.get(s.getId());
    }

    void replace(List<DocumentSnapshot> docs) {
        Map<String, DocumentSnapshot> old = new HashMap<>();
        for (DocumentSnapshot s : snapshots) old.put(s.getId(), s);
        Map<String, T> kept = new HashMap<>();
        for (DocumentSnapshot s : docs) {
            DocumentSnapshot o = old.get(s.getId());
            if (o != null && cache.containsKey(s.getId()) && Objects.equals(o.getData(), s.getData())) kept.put(s.getId(), cache.get(s.getId()));
        }
        cache.clear();
        cache.putAll(kept);
        snapshots.clear();
        snapshots.addAll(docs);
    }

    @Override public int size() { return snapshots.size(); }
}
