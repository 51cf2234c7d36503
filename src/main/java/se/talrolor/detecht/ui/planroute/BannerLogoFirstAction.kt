/*
 * Sets the given image view's picture to the detecht drawable resource.
 */
package se.talrolor.detecht.ui.planroute

import android.widget.ImageView

import se.talrolor.detecht.R

object BannerLogoFirstAction : (ImageView) -> Unit {
    override fun invoke(view: ImageView) = view.setImageResource(R.drawable.detecht)
}
