/*
 * Pairs a storable value with a companion that holds its key and turns the stored text back into a
 * value; parsing may give null.
 */
package se.talrolor.detecht.data.interfaces

/** A value stored in shared preferences as sharedPrefValue. */
interface SharedPrefable {
    val sharedPrefValue: String
}

/** The companion of a SharedPrefable: its preference key and how to read a stored value back. */
interface SharedPrefableCompanion<T> {
    val sharedPrefKey: String

    fun parseFromSharedPref(value: String): T?
}
