/*
 * Puts the date picked in a date dialog into a shared Calendar and shows it in the fragment's date
 * field.
 */
package se.talrolor.detecht.ui.routes

import android.app.DatePickerDialog
import android.widget.DatePicker

import java.util.Calendar

internal class DatePickerListener(
    private val calendar: Calendar,
    private val fragment: PlannedRouteDetailFragment
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        calendar.apply {
            set(year, month, day)
            fragment.binding.dateText.setText(
                fragment.fullDayFormat.format(time)
            )
        }
    }
}
