/*
 * Carries one route image's bytes, identifiers and target URI for upload, with a nullable
 * isUploaded flag.
 */
package se.talrolor.detecht.data.local

import android.net.Uri

class UploadImageModel(
    val routeId: String,
    val byteArray: ByteArray?,
    val uuid: String,
    var newImageUri: Uri,
    var isUploaded: Boolean? = null
)
