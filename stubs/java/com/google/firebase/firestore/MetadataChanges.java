// Stand-in for Cloud Firestore: whether listeners also hear metadata-only changes (the local store has none).
package com.google.firebase.firestore;

public enum MetadataChanges { EXCLUDE, INCLUDE }
