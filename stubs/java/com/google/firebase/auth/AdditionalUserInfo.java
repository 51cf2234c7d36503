// Stand-in for Firebase Authentication: whether the sign-in created the account.
package com.google.firebase.auth;

public interface AdditionalUserInfo {
    boolean isNewUser();
}
