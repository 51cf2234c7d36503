/*
 * Pairs an optional local image path with an optional Firebase StorageReference and a name.
 */
package se.talrolor.detecht.data.local

import com.google.firebase.storage.StorageReference

data class ImageOrRef(
        val imagePath : String? = null,
        val ref : StorageReference? = null,
        val name: String? = ""
)
