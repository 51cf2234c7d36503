/*
 * Builds started circular progress drawables in the primary colour, in two sizes, to show while an
 * image loads.
 */
package se.talrolor.detecht.data.utils

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import se.talrolor.detecht.R

/** The loading spinner shown while an image loads; NONE shows none. */
enum class SpinnerSize { NONE, SMALL, BIG }

object ImageSpinnerUtils {
    /**
     * A 4 px stroke on a 20 px radius; the big spinner uses 6 px on 40 px.
     */
    fun smallSpinner(context: Context) = spinner(context, 4f, 20f)

    fun bigSpinner(context: Context) = spinner(context, 6f, 40f)

    private fun spinner(context: Context, strokeWidth: Float, centerRadius: Float) = CircularProgressDrawable(context).apply {
        this.strokeWidth = strokeWidth
        this.centerRadius = centerRadius
        setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary))
        // The drawable is started before it is returned, so it spins as soon as it is shown.
        start()
    }
}
