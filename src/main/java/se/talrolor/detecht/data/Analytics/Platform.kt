/*
 * Share destinations, each with the string reported for it.
 */
package se.talrolor.detecht.data.Analytics

/**
 * Where something was shared.
 */
enum class Platform(val value: String) {
    CHAT("Chat")
}
