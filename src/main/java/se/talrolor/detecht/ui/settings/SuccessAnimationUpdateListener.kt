/*
 * Animator listener that progressively reveals the loading-screen text. On each frame it moves the
 * colour span to start at the animated integer index and run to the end of the text. It then
 * pushes the spanned text into the spinner text view.
 */
package se.talrolor.detecht.ui.settings

import android.animation.ValueAnimator
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import se.talrolor.detecht.R

internal class SuccessAnimationUpdateListener(
    private val spannedText: Spannable,
    private val transparentColorSpan: ForegroundColorSpan,
    private val activity: SettingsActivity
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values between 0 and the text length, otherwise the cast
        // or setSpan throws; for "Saved" a value of 2 leaves "Sa" uncovered and spans indices 2 to
        // 5.
        val intValue = (animation.animatedValue as Int)
        // Setting the same span object again moves it instead of adding another.
        spannedText.setSpan(
            transparentColorSpan,
            intValue,
            spannedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The text view is looked up inside the loadingScreen view on every frame.
        with(activity.findViewById<View>(R.id.loadingScreen)) {
            findViewById<TextView>(R.id.spinnerText).text = spannedText
            Unit
        }
    }
}
