/*
 * Animator listener that only deletes the symbol from the fragment's point annotation manager when
 * the animation ends. Start, cancel and repeat do nothing.
 */
package se.talrolor.detecht.ui.routes

import android.animation.Animator
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation

class SymbolDeleteAnimatorListener(
    private val fragment: RouteMapDetailFragment,
    private val symbol: PointAnnotation
): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.pointAnnotationManager.delete(symbol)
    }

    /**
     * On Android, a cancelled animator still calls onAnimationEnd afterwards, so cancelling also
     * deletes the symbol.
     */
    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
