// Stand-in for Firebase Authentication: builds a Facebook credential (refused by the offline FirebaseAuth stand-in).
package com.google.firebase.auth;

public class FacebookAuthProvider {
    /**
     * Ignores the token; the library's credential carries it.
     */
    public static AuthCredential getCredential(String accessToken) { return new AuthCredential("facebook.com"); }
}
