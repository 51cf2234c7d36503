/*
 * Applies the visibility value given at construction to an image view.
 */
package se.talrolor.detecht.ui.planroute

import android.widget.ImageView

class ImageViewVisibilityAction(private val visibility: Int) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) { view.visibility = visibility }
}
