/*
 * Fills an MPAndroidChart line chart from a list of values in one call.
 */
package se.talrolor.detecht.data.utils

import android.app.Activity
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import se.talrolor.detecht.R

/**
 * Draws yValues as one line spread evenly over 0..xScale on the time axis, filled below the line
 * when filled is set; unit names the data set.
 */
fun setChart(activity: Activity, xScale: Double, yValues: ArrayList<Double>, chart: LineChart, unit: String, filled: Boolean) {
    // Spaces the points evenly over xScale, so 5 values over 60 sit at x = 0, 15, 30, 45 and 60. A
    // single value sits at 0 instead of dividing by zero.
    val step = if (yValues.size > 1) xScale / (yValues.size - 1) else 0.0
    // The line and its fill share the primary colour.
    val color = ContextCompat.getColor(activity, R.color.colorPrimary)
    val dataSet = LineDataSet(yValues.mapIndexed { i, y -> Entry((i * step).toFloat(), y.toFloat()) }, unit).apply {
        this.color = color
        fillColor = color
        setDrawFilled(filled)
        // Circles and value labels are turned off, so only the smoothed curve shows.
        setDrawCircles(false)
        setDrawValues(false)
        mode = LineDataSet.Mode.CUBIC_BEZIER
    }
    // Setting data replaces whatever the chart showed before.
    chart.data = LineData(dataSet)
    // Only the left y-axis and a bottom x-axis are shown, with no description or legend.
    chart.description.isEnabled = false
    chart.legend.isEnabled = false
    chart.axisRight.isEnabled = false
    chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
    // Draws the line in from left to right over 500 ms.
    chart.animateX(500)
}
