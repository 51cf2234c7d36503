/*
 * At setup, registers with Glide a loader that turns a Firebase StorageReference model into an
 * InputStream through FirebaseUI's loader factory, so Glide decodes the result like any other
 * image stream.
 */
package se.talrolor.detecht

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.firebase.ui.storage.images.FirebaseImageLoader
import com.google.firebase.storage.StorageReference
import java.io.InputStream

/** Lets Glide load a StorageReference, as the image loads across the app do. */
@GlideModule
class StorageGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(StorageReference::class.java, InputStream::class.java, FirebaseImageLoader.Factory())
    }
}
