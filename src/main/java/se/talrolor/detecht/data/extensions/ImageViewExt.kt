/*
 * ImageView animation helpers for a linear rotation tween and a looping animated vector drawable.
 * startInfiniteDrawableAnimation returns the callback it registers, and stopDrawableAnimation
 * unregisters the callback it is passed before it stops the drawable.
 */
package se.talrolor.detecht.data.extensions

import android.animation.ObjectAnimator
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import android.widget.ImageView

fun ImageView.animateRotation(toDegrees: Float, duration: Long) {
	// The animation starts from the view's current rotation, so repeated calls carry on from
	// wherever the last one left the view.
	val objectAnimator = ObjectAnimator.ofFloat(this, "rotation", rotation, toDegrees).apply {
		this.duration = duration
		this.interpolator = LinearInterpolator()
	}
	objectAnimator.start()
}

fun ImageView.startInfiniteDrawableAnimation(): Animatable2.AnimationCallback? {
	val animatedDrawable = drawable as? AnimatedVectorDrawable

	// A running drawable returns null, so a second looping callback is never stacked on it.
	if (animatedDrawable?.isRunning == true) return null

	// Restarts the drawable each time it ends so the animation loops
	val callback = object : Animatable2.AnimationCallback() {
		override fun onAnimationEnd(drawable: Drawable?) {
			super.onAnimationEnd(drawable)
			(drawable as? AnimatedVectorDrawable)?.start()
		}
	}

	animatedDrawable?.registerAnimationCallback(callback)
	animatedDrawable?.start()

	return callback
}

fun ImageView.stopDrawableAnimation(callback: Animatable2.AnimationCallback? = null) {
	(this.drawable as? AnimatedVectorDrawable)?.run {
		callback?.let { unregisterAnimationCallback(it) }
		stop()
	}
}
