/*
 * Animator update listener that writes the animated value into the symbol's icon size on each
 * frame and pushes the change through the fragment's point annotation manager.
 */
package se.talrolor.detecht.ui.routes

import android.animation.ValueAnimator
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation

class SymbolShrinkAnimatorUpdateListener(
    private val symbol: PointAnnotation,
    private val fragment: RouteMapDetailFragment
): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        symbol.iconSize = animation.animatedValue as? Double
        fragment.pointAnnotationManager.update(symbol)
    }
}
