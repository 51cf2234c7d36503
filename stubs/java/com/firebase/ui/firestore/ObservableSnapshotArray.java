// Stand-in for FirebaseUI Firestore: the adapter's current documents, parsed lazily into models.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ObservableSnapshotArray<T> extends AbstractList<T> {
    final List<DocumentSnapshot> snapshots = new ArrayList<>();
    private final SnapshotParser<T> parser;

    ObservableSnapshotArray(SnapshotParser<T> parser) { this.parser = parser; }

    public DocumentSnapshot getSnapshot(int index) { return snapshots.get(index); }

    @Override public T get(int index) { return parser.parseSnapshot(snapshots.get(index)); }

    @Override public int size() { return snapshots.size(); }
}
