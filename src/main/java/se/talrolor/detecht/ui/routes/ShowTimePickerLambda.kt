/*
 * Click handler that opens a ready-made time picker dialog and ignores the clicked view.
 */
package se.talrolor.detecht.ui.routes

import android.app.TimePickerDialog
import android.view.View

internal class ShowTimePickerLambda(
    private val timePickerDialog: TimePickerDialog
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        timePickerDialog.show()
    }
}
