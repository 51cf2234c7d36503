// Stand-in for Firebase Authentication: a credential from an outside sign-in provider.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;

    AuthCredential(String provider) { this.provider = provider; }

    public String getProvider() { return provider; }
}
