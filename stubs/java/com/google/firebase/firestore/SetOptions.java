// Stand-in for Cloud Firestore: SetOptions.merge() makes set() merge into the stored document.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {}

    public static SetOptions merge() { return MERGE; }
}
