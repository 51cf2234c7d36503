package se.talrolor.detecht.ui.routes

import android.animation.ValueAnimator

import com.mapbox.maps.plugin.annotation.generated.PointAnnotation

class AnnotationDragStartedListener(
    private val annotation: PointAnnotation,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        annotation.apply {
            // Opacity falls as the animated value rises. A non-Double value gives opacity 2.5,
            // text size 16 and a null icon size.
            iconOpacity = 2.5 - (animation.animatedValue as? Double ?: 0.0)
            iconSize = animation.animatedValue as? Double
            textSize = 16 * (animation.animatedValue as? Double ?: 1.0)
        }
    }
}
