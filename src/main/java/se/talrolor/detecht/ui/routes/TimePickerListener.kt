/*
 * Puts the hour and minute picked in a time dialog into a shared Calendar and shows them in the
 * fragment's time field.
 */
package se.talrolor.detecht.ui.routes

import android.app.TimePickerDialog
import android.widget.TimePicker

import java.util.Calendar

import se.talrolor.detecht.data.utils.dateToFormat

internal class TimePickerListener(
    private val calendar: Calendar,
    private val fragment: PlannedRouteDetailFragment
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            fragment.binding.timeText.setText(
                dateToFormat("HH:mm", this.time)
            )
        }
    }
}
