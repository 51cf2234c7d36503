// Stand-in for Cloud Firestore: snapshot metadata; the in-memory store is the server, so nothing is cached or pending.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    static final SnapshotMetadata SERVER = new SnapshotMetadata();

    public boolean isFromCache() { return false; }
    public boolean hasPendingWrites() { return false; }
}
