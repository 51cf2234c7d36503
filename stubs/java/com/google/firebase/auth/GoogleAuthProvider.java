// Stand-in for Firebase Authentication: builds a Google credential (refused by the offline FirebaseAuth stand-in).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    /**
     * Ignores both tokens; the library's credential carries them.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com");
    }
}
