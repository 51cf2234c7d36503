/*
 * Marks the fragment as no longer animating its start view once the animation ends; start, cancel
 * and repeat events are ignored.
 */
package se.talrolor.detecht.ui.planroute

import android.animation.Animator

class AnimationEndResetListener(private val fragment: NavigationFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) { fragment.isStartAnimating = false }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
