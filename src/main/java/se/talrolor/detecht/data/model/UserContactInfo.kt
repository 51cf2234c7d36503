/*
 * Holds a user's contact number, which defaults to null.
 */
package se.talrolor.detecht.data.model

data class UserContactInfo(
        val number : String? = null
)
