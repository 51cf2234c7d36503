/*
 * Holds one route image's identifier and media reference, plus a mutable deletion flag.
 */
package se.talrolor.detecht.data.local

open class RouteImage(
    val uuid: String,
    val mediaRef: Any?,
    var isDeleted: Boolean = false,
)
