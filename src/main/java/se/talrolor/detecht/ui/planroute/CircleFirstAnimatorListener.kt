/*
 * Chains a follow-up animation onto a first one. When the listened animation ends, the stored
 * animator is set to 1500 ms with linear timing and started. It is also given a listener that
 * clears the fragment's animating flag.
 */
package se.talrolor.detecht.ui.planroute

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator

class CircleFirstAnimatorListener(
    private val animator: ObjectAnimator,
    private val fragment: NavigationFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    // Once the first animation ends, run the follow-up animation
    override fun onAnimationEnd(animation: Animator) {
        animator.duration = 1500
        animator.interpolator = LinearInterpolator()
        animator.start()
        animator.addListener(AnimationEndResetListener(fragment))
    }
}
