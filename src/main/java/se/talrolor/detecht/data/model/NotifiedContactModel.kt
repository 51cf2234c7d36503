/*
 * Immutable record of a contact's phone details and send outcome; every field except id defaults
 * to empty or false.
 */
package se.talrolor.detecht.data.model

data class NotifiedContactModel(
    val id: String? = null,
    val number: String = "",
    val countryCallingCode: String = "",
    val name: String = "",
    val from: String = "",
    val sent: Boolean = false,
    val status: String = "",
    val sid: String = "",
)
