/*
 * TextView helpers: a strike-through flag exposed as a property, a text swap wrapped in a fade out
 * and a fade in, and a looping ellipsis. The ellipsis hides trailing dots with a transparent color
 * span instead of changing the text, so the text length stays fixed.
 */
package se.talrolor.detecht.data.extensions

import android.animation.ValueAnimator
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import se.talrolor.detecht.R

var TextView.strike: Boolean
	get() = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG == Paint.STRIKE_THRU_TEXT_FLAG
	set(visible) {
		paintFlags = if (visible) {
			paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
		} else {
			paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
		}
	}

fun TextView.setTextAnimated(text: String, duration: Long = 250, completion: (() -> Unit)? = null) {
	// Each fade gets half the duration, so the default 250 ms gives 125 ms out and 125 ms in, and
	// the text is set in the fade-out's completion.
	fadeOutAnimation(duration / 2) {
		setText(text)
		fadeInAnimation(duration / 2) {
			completion?.invoke()
		}
	}
}

fun TextView.startDotsAnimation(nonDotsText: String): ValueAnimator {
	val maxDots = 3
	val dotSpan = ForegroundColorSpan(context.getColor(R.color.colorTransparent))

	fun updateTextSpan(spanStart: Int, spannedText: Spannable) {
		// Values 0 to 3 hide dots from that index on, so 0 hides all three and 3 hides none, while
		// 4 is ignored. Setting the same span object again moves it instead of adding a new one.
		if (spanStart < maxDots + 1) {
			spannedText.setSpan(
				dotSpan,
				nonDotsText.length + spanStart,
				nonDotsText.length + maxDots,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
			text = spannedText
		}
	}

	text = "$nonDotsText${".".repeat(maxDots)}"
	val spannedText: Spannable = SpannableString.valueOf(text)

	val animator = ValueAnimator.ofInt(0, maxDots + 1).apply {
		repeatCount = ValueAnimator.INFINITE
		duration = 1000
		addUpdateListener { updateTextSpan((it.animatedValue as Int), spannedText) }
	}
	animator.start()

	// The animator repeats forever, so the caller must cancel the returned instance.
	return animator
}
