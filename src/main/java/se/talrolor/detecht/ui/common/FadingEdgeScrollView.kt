/*
 * Lets a ScrollView override the strength of each of its four fading edges, falling back to the
 * framework value for any edge left unset.
 */
package se.talrolor.detecht.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class FadingEdgeScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ScrollView(context, attrs, defStyle) {

    /**
     * A null strength means the edge uses ScrollView's own value; any number replaces it, and 0f
     * draws no fade at all.
     */
    var topFadingStrength: Float? = null
    var bottomFadingStrength: Float? = null
    var rightFadingStrength: Float? = null
    var leftFadingStrength: Float? = null

    fun disableTopFade() {
        topFadingStrength = 0f
    }

    fun disableBottomFade() {
        bottomFadingStrength = 0f
    }

    fun disableRightFade() {
        rightFadingStrength = 0f
    }

    fun disableLeftFade() {
        leftFadingStrength = 0f
    }

    /**
     * The View reads these getters when it draws its edges, so each override simply returns the
     * stored value if one is set.
     */
    override fun getTopFadingEdgeStrength(): Float {
        return topFadingStrength ?: super.getTopFadingEdgeStrength()
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return bottomFadingStrength ?: super.getBottomFadingEdgeStrength()
    }

    override fun getRightFadingEdgeStrength(): Float {
        return rightFadingStrength ?: super.getRightFadingEdgeStrength()
    }

    override fun getLeftFadingEdgeStrength(): Float {
        return leftFadingStrength ?: super.getLeftFadingEdgeStrength()
    }
}
