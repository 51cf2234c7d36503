/*
 * Shows the detecht drawable in the image view passed in.
 */
package se.talrolor.detecht.ui.planroute

import android.widget.ImageView

import se.talrolor.detecht.R

object BannerLogoSecondAction : (ImageView) -> Unit {
    override fun invoke(view: ImageView) = view.setImageResource(R.drawable.detecht)
}
