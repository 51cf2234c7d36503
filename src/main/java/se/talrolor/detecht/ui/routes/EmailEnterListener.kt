package se.talrolor.detecht.ui.routes

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

/**
 * Handles the keyboard send action in the email input alert.
 *
 * @param[posButton] The positive dialog button.
 */
class EmailEnterListener(private val posButton: Button) : TextView.OnEditorActionListener {

    // Clicks the positive button on the send action.
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other editor actions are ignored.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            posButton.performClick()
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false
    }
}
