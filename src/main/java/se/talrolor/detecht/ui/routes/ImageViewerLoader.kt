/*
 * Image loader for the full-screen viewer that draws each image into its view with a big spinner
 * and the large no-image drawable.
 */
package se.talrolor.detecht.ui.routes

import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import com.stfalcon.imageviewer.loader.ImageLoader

import se.talrolor.detecht.R
import se.talrolor.detecht.data.utils.SpinnerSize
import se.talrolor.detecht.data.utils.setImage

class ImageViewerLoader(val fragment: SaveRouteFragment) : ImageLoader<Any?> {
    override fun loadImage(imageView: ImageView, image: Any?) {
        // requireContext throws if the fragment is not attached when an image loads.
        imageView.setImage(image, SpinnerSize.BIG, false,
                AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.no_image_big))
    }

}
