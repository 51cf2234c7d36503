// Stand-in for FirebaseUI Firestore: the query, parser and optional lifecycle owner of a FirestoreRecyclerAdapter.
package com.firebase.ui.firestore;

import androidx.lifecycle.LifecycleOwner;
import com.google.firebase.firestore.Query;

public final class FirestoreRecyclerOptions<T> {
    final Query query;
    final SnapshotParser<T> parser;
    final LifecycleOwner owner;

    private FirestoreRecyclerOptions(Query query, SnapshotParser<T> parser, LifecycleOwner owner) {
        this.query = query;
        this.parser = parser;
        this.owner = owner;
    }

    public static final class Builder<T> {
        private Query query;
        private SnapshotParser<T> parser;
        private LifecycleOwner owner;

        /**
         * Calling this again just replaces the query and parser here. FirebaseUI's builder throws
         * once a query or snapshot array has already been set.
         */
        public Builder<T> setQuery(Query query, SnapshotParser<T> parser) {
            this.query = query;
            this.parser = parser;
            return this;
        }

        public Builder<T> setQuery(Query query, final Class<T> modelClass) { return setQuery(query, s -> s.toObject(modelClass)); }

        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            this.owner = owner;
            return this;
        }

        public FirestoreRecyclerOptions<T> build() {
            if (query == null) throw new IllegalStateException("Must call setQuery() before calling build().");
            return new FirestoreRecyclerOptions<>(query, parser, owner);
        }
    }
}
