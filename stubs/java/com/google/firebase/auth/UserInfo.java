// Stand-in for Firebase Authentication: identity data of a user for one sign-in provider.
package com.google.firebase.auth;

public interface UserInfo {
    String getUid();
    String getEmail();
    String getProviderId();
}
