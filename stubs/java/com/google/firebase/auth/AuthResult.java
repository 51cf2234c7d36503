// Stand-in for Firebase Authentication: the result of a successful sign-in or sign-up.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
    AdditionalUserInfo getAdditionalUserInfo();
}
