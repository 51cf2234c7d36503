/*
 * Animator update listener that sets the symbol's icon size from the animator's current Float,
 * widened to Double, and pushes it through the point annotation manager.
 */
package se.talrolor.detecht.ui.routes

import android.animation.ValueAnimator
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation

class EmptyWaypointSymbolAnimatorUpdateListener(
    private val symbol: PointAnnotation,
    private val fragment: RouteMapDetailFragment
): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A value that is not a Float sets iconSize to null.
        symbol.iconSize = (animation.animatedValue as? Float)?.toDouble()
        fragment.pointAnnotationManager.update(symbol)
    }
}
