package se.talrolor.detecht.ui.routes

import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.stfalcon.imageviewer.loader.ImageLoader
import se.talrolor.detecht.R
import se.talrolor.detecht.data.utils.SpinnerSize
import se.talrolor.detecht.data.utils.setImage

/**
 * ImageLoader function reference class for loading the big image viewer source images for the
 * full-screen photo viewer.
 *
 * @param[fragment] The [RouteDetailFragment] instance to extract reference dependencies from.
 */
class RouteImageLoader(private val fragment: RouteDetailFragment) : ImageLoader<Any?> {

    /**
     * Loads the image [view] with the image [source] from the image viewer library.
     */
    override fun loadImage(view: ImageView, source: Any?) {
        // The source is untyped because the viewer returns whatever items it was given.
        // requireContext throws if the fragment is detached when an image loads.
        view.setImage(
            source,
            SpinnerSize.BIG,
            false,
            AppCompatResources.getDrawable(
                fragment.requireContext(), R.drawable.no_image_big
            )
        )
    }
}
