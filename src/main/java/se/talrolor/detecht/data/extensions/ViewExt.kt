/*
 * Extension helpers on View that animate height, rotation, background color and alpha, plus a
 * click-listener wrapper. Height and color drive a standalone ValueAnimator and write the property
 * on every frame, while rotation and the fades use the view's own animate() builder. Each call
 * starts its animation at once and keeps no state between calls.
 */
package se.talrolor.detecht.data.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun View.animateHeightFromTo(
    initialHeight: Int,
    finalHeight: Int,
    duration: Int
) {
    val animator = ValueAnimator.ofInt(initialHeight, finalHeight)
    animator.duration = duration.toLong()

    // Reassigning layoutParams makes the view lay out again, so the new height shows each frame.
    // Zero means GONE so a collapsed view takes no space: 200→0 ends GONE, and 0→200 turns VISIBLE
    // on the first non-zero frame.
    animator.addUpdateListener { animation ->
        val value = animation.animatedValue as Int
        val params = layoutParams
        params.height = value
        layoutParams = params

        visibility = if (value != 0) View.VISIBLE else View.GONE
    }

    animator.start()
}


fun View.animateRotation(
    value: Float,
    duration: Long = 250,
    interpolator: BaseInterpolator = DecelerateInterpolator()
) {
    this
        .animate()
        .rotation(value)
        .setDuration(duration)
        .setInterpolator(interpolator)
        .setListener(
            object : AnimatorListenerAdapter() {
                // Pins rotation to the target whenever the animator reports its end.
                override fun onAnimationEnd(animation: Animator) {
                    rotation = value

                }
            }
        )

}

fun View.colorTransition(
    @ColorRes endColor: Int,
    duration: Long = 250

) {

    val background = background
    // Without a ColorDrawable background the fade starts from 0, which is fully transparent.
    val initialColor = if (background is ColorDrawable) background.color else 0
    val animator = ValueAnimator.ofObject(
        ArgbEvaluator(),

        initialColor,
        ContextCompat.getColor(context, endColor)
    )
    animator.duration = duration

    animator.addUpdateListener { animation ->
        if (animation.animatedValue is Int) {
            val colorValue = animation.animatedValue as Int
            setBackgroundColor(colorValue)
        }
    }
    animator.start()
}

fun View.fadeInAnimation(
    duration: Long = 250,
    completion: (() -> Unit)? = null
) {
    // Alpha is reset first, so the fade always runs from fully transparent even if the view was
    // partly visible.
    alpha = 0f
    visibility = View.VISIBLE
    animate()
        .alpha(1f)
        .setDuration(duration)
        .withEndAction {
            completion?.invoke()
        }
}

fun View.fadeOutAnimation(
    duration: Long = 250,
    visibility: Int = View.INVISIBLE,
    completion: (() -> Unit)? = null
) {
    animate()
        .alpha(0f)
        .setDuration(duration)
        .withEndAction {
            // The parameter shadows the property, hence this; INVISIBLE keeps the view's layout
            // space, GONE would release it.
            this.visibility = visibility
            completion?.invoke()
        }
}

/**
 * Only wraps the callback in SafeClickListener; click handling beyond that is up to that class.
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
