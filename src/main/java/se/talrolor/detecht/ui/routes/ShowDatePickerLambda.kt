/*
 * Click handler that opens a ready-made date picker dialog and ignores the clicked view.
 */
package se.talrolor.detecht.ui.routes

import android.app.DatePickerDialog
import android.view.View

internal class ShowDatePickerLambda(
    private val datePickerDialog: DatePickerDialog
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        datePickerDialog.show()
    }
}
