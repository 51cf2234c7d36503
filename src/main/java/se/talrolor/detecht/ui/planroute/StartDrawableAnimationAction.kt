/*
 * Starts the image view's drawable animation through the startInfiniteDrawableAnimation extension.
 */
package se.talrolor.detecht.ui.planroute

import android.widget.ImageView

import se.talrolor.detecht.data.extensions.startInfiniteDrawableAnimation

object StartDrawableAnimationAction : (ImageView) -> Unit {
    override fun invoke(image: ImageView) { image.startInfiniteDrawableAnimation() }
}
