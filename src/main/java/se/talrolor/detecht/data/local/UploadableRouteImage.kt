/*
 * Extends RouteImage with the picked image's bytes, kept in byteArray, and the upload outcome.
 */
package se.talrolor.detecht.data.local

import android.net.Uri

/** A picked route image waiting for upload; isUploaded stays null until an upload has finished. */
class UploadableRouteImage(
    uuid: String,
    imageUri: Uri,
    imageByteArray: ByteArray?,
    var isUploaded: Boolean? = null
) : RouteImage(uuid, imageUri) {
    val byteArray = imageByteArray
}
