/*
 * Stops the image view's drawable animation through the stopDrawableAnimation extension.
 */
package se.talrolor.detecht.ui.planroute

import android.widget.ImageView

import se.talrolor.detecht.data.extensions.stopDrawableAnimation

object StopDrawableAnimationAction : (ImageView) -> Unit {
    override fun invoke(image: ImageView) = image.stopDrawableAnimation()
}
