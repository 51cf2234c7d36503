// Stand-in for Cloud Firestore: snapshot metadata; the in-memory store is the server, so nothing is cached.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    static final SnapshotMetadata SERVER = new SnapshotMetadata();

    /**
     * Fixed false; Firestore reports cached snapshots.
     */
    public boolean isFromCache() { return false; }
}
