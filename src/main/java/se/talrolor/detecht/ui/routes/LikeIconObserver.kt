package se.talrolor.detecht.ui.routes

import androidx.lifecycle.Observer
import se.talrolor.detecht.R
import se.talrolor.detecht.databinding.RouteDetailFragmentBinding

/**
 * Observer class for managing like button icon states in the route detail binding.
 *
 * @param[binding] The [RouteDetailFragmentBinding] to use as display layout for the class.
 */
class LikeIconObserver(private val binding: RouteDetailFragmentBinding) : Observer<Boolean> {

    /**
     * Sets the proper image drawables for the icon depending on whether the route has been liked.
     */
    override fun onChanged(route: Boolean) {
        // Null is treated like false, so the empty heart shows until a true value arrives.
        binding.like.setImageResource(if (route == true) R.drawable.heart_icon else R.drawable.heart_icon_empty)
    }
}
