// Stand-in for Cloud Firestore: handle to stop a snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
