/*
 * Shows its drawable scaled to fill the padded view area and crops whatever overflows. Two offset
 * fractions choose which part stays visible: 0 keeps the start, 1 keeps the end, and the default
 * 0.5 centres it. Both onSizeChanged and setCropOffset pass the stored offsets to applyCropOffset,
 * which rebuilds the image matrix.
 */
package se.talrolor.detecht.ui.common

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * Allows to crop the image displayed in the ImageView
 * granularly by calculating percentage offsets from the
 * top left corner.
 */
class CustomCropImageView : AppCompatImageView {

	private var mHorizontalOffsetPercent = DEFAULT_HORIZONTAL_OFFSET
	private var mVerticalOffsetPercent = DEFAULT_VERTICAL_OFFSET

	constructor(context: Context?) : this(context, null)
	constructor(
		context: Context?,
		attrs: AttributeSet?
	) : this(context, attrs, 0)

	/**
	 * The context is force-unwrapped, so a null context throws here; MATRIX makes the view draw
	 * through imageMatrix.
	 */
	constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
		scaleType = ScaleType.MATRIX
	}

	private fun applyCropOffset() {
		val matrix = imageMatrix
		val width = width - paddingLeft - paddingRight
		val height = height - paddingTop - paddingBottom
		var drawableWidth = 0
		var drawableHeight = 0
		val drawable = drawable
		if (drawable != null) {
			drawableWidth = drawable.intrinsicWidth
			drawableHeight = drawable.intrinsicHeight
		}
		val scaleFactor: Float
		// Picks the larger of the two scales so the drawable covers the whole area. For example, a
		// 200x100 drawable in a 100x100 view gives 20000 > 10000, so scale = 100/100 = 1.0.
		scaleFactor = if (drawableWidth * height > width * drawableHeight) {
			height / drawableHeight.toFloat()
		} else {
			width / drawableWidth.toFloat()
		}
		val visibleDrawableWidth = width / scaleFactor
		val visibleDrawableHeight = height / scaleFactor
		// This is the overflow in drawable pixels. In the example, remainingWidth = 100 and
		// remainingHeight = 0, so dx = 100 × 0.5 = 50 and the source rect is (50, 0, 150, 100).
		val remainingWidth = drawableWidth - visibleDrawableWidth - 0
		val remainingHeight = drawableHeight - visibleDrawableHeight - 0
		val dx = remainingWidth * mHorizontalOffsetPercent
		val dy = remainingHeight * mVerticalOffsetPercent
		val srcRect = RectF(dx, dy, visibleDrawableWidth + dx, visibleDrawableHeight + dy)
		val dstRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
		matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL)
		imageMatrix = matrix
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		applyCropOffset()
	}

	fun setCropOffset(
		horizontalOffsetPercent: Float,
		verticalOffsetPercent: Float
	) {
		// Rejects offsets outside 0..1 with IllegalArgumentException before any state changes.
		require(
			!(horizontalOffsetPercent < 0 || verticalOffsetPercent < 0 || horizontalOffsetPercent > 1 ||
					verticalOffsetPercent > 1)
		) { "Offset values must be a float between 0.0 and 1.0" }
		mHorizontalOffsetPercent = horizontalOffsetPercent
		mVerticalOffsetPercent = verticalOffsetPercent
		applyCropOffset()
	}

	companion object {
		private const val DEFAULT_HORIZONTAL_OFFSET = 0.5f
		private const val DEFAULT_VERTICAL_OFFSET = 0.5f
	}
}
