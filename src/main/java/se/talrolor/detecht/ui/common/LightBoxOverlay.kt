/*
 * Overlay inflating its own layout with close and delete buttons whose taps run the onCloseClick
 * and onDeleteClick lambdas once update has wired them.
 */
package se.talrolor.detecht.ui.common

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import se.talrolor.detecht.R

class LightBoxOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onDeleteClick: () -> Unit = {}
    var onCloseClick: () -> Unit = {}

    init {
        inflate(context, R.layout.light_box_overlay, this)
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun update(hasDelete: Boolean = false) {
        // The delete button is only ever made visible here; passing false leaves its visibility
        // unchanged.
        if (hasDelete) findViewById<ConstraintLayout>(R.id.delete_btn_container).visibility = View.VISIBLE

        // Listeners read the lambda properties at tap time, so reassigning them after update still
        // takes effect.
        findViewById<ConstraintLayout>(R.id.close_btn_container).setOnClickListener { onCloseClick() }
        findViewById<ConstraintLayout>(R.id.delete_btn_container).setOnClickListener { onDeleteClick() }
    }
}
