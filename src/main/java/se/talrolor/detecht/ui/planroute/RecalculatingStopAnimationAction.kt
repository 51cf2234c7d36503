/*
 * Stops the drawable animation of the given image view through the stopDrawableAnimation
 * extension.
 */
package se.talrolor.detecht.ui.planroute

import android.widget.ImageView

import se.talrolor.detecht.data.extensions.stopDrawableAnimation

object RecalculatingStopAnimationAction : (ImageView) -> Unit {
    override fun invoke(image: ImageView) = image.stopDrawableAnimation()
}
