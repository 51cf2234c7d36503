// Stand-in for Firebase Authentication: account creation time (ms).
package com.google.firebase.auth;

public interface FirebaseUserMetadata {
    long getCreationTimestamp();
}
