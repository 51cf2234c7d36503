/*
 * Both callbacks hold one GarageAndGalleryFragment and write straight into its galleryArray. Their
 * bodies are identical, so bytes arrive the same way from either source.
 */
package se.talrolor.detecht.ui.profile

import se.talrolor.detecht.data.utils.OnImagePickedCallback

/** Camera result for the gallery: the picked image's bytes join the fragment's gallery. */
internal class ImageCaptureCallback(private val fragment: GarageAndGalleryFragment) : OnImagePickedCallback {
    override fun onSuccess(path: String, byteArray: ByteArray?) {
        // A null byte array is dropped, leaving the gallery unchanged.
        byteArray?.let { fragment.galleryArray.add(it) }
    }
}

/** Gallery pick for the gallery: the picked image's bytes join the fragment's gallery. */
internal class ImagePickCallback(private val fragment: GarageAndGalleryFragment) : OnImagePickedCallback {
    override fun onSuccess(path: String, byteArray: ByteArray?) {
        byteArray?.let { fragment.galleryArray.add(it) }
    }
}
