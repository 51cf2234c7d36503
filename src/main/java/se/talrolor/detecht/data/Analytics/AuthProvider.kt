/*
 * Pairs each provider with its reported string; AuthCallback.onSuccess receives one of these.
 */
package se.talrolor.detecht.data.Analytics

/**
 * Sign-in providers as reported to Mixpanel; FIREBASE is Firebase's own provider id, filtered out.
 */
enum class AuthProvider(val provider: String) {
    FIREBASE("firebase"),
    EMAIL("Email"),
    FACEBOOK("Facebook"),
    GOOGLE("Google"),
    UNKNOWN("Unknown")
}
