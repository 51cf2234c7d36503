/*
 * Animates a point annotation as a drag starts, setting its opacity, icon size and text size from
 * the value of each animation frame.
 */
package se.talrolor.detecht.ui.routes

import android.animation.ValueAnimator

import com.mapbox.maps.plugin.annotation.generated.PointAnnotation

class AnnotationDragStartedListener(
    private val annotation: PointAnnotation,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        annotation.apply {
            // Opacity falls as the animated value (a Float from ofFloat) rises.
            val value = (animation.animatedValue as? Float)?.toDouble()
            // A value of 1.5 gives opacity 1.0, icon size 1.5 and text size 24; a missing value
            // gives opacity 2.5, a null icon size and text size 16.
            iconOpacity = 2.5 - (value ?: 0.0)
            iconSize = value
            textSize = 16 * (value ?: 1.0)
        }
    }
}
