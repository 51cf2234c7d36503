/*
 * A TextInputEditText that can show a one-button alert with an error message and run an optional
 * callback when Continue is pressed.
 */
package se.talrolor.detecht.ui.onboarding.emergencyServices

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputEditText

import se.talrolor.detecht.R

@SuppressLint("AppCompatCustomView")
class CustomEditText: TextInputEditText {

    /**
     * Created once from the view's context and reused; each showSimpleDialog call overwrites its
     * message and button, then creates a new dialog.
     */
    private val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context)

    /**
     * The dialog is cancelable, so back or an outside tap closes it without the callback; only
     * Continue dismisses it and then invokes onPressedContinue.
     */
    private fun showSimpleDialog(errorMessage: String, onPressedContinue: (() -> Unit)? = null) {
        dialogBuilder.setMessage(errorMessage)
            .setCancelable(true)
            .setPositiveButton(context.getString(R.string.Continue), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        onPressedContinue?.invoke()
                    }
            })

        val alert: AlertDialog = dialogBuilder.create()
        alert.show()
    }

    /**
     * These match the standard view constructors, so the view can be built in code or inflated
     * from XML with attributes and a style.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int)
            : super(context, attributeSet, defStyle)
}
