/*
 * Redraws the route charts and max-value readouts whenever the observed route changes. It hands
 * the three chart bindings, the distance unit and both per-chart maps to the fragment, which does
 * the drawing.
 */
package se.talrolor.detecht.ui.routes

import androidx.lifecycle.Observer

import com.github.mikephil.charting.charts.LineChart

import kotlin.jvm.internal.Ref

import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.databinding.LineChartLayoutBinding

class ChartsRouteObserver(
    val routeDuration: Ref.DoubleRef,
    val fragment: SaveRouteFragment,
    val speedChart: LineChartLayoutBinding,
    val altitudeChart: LineChartLayoutBinding,
    val accelerationChart: LineChartLayoutBinding,
    val distanceUnit: DistanceUnit,
    val chartUnits: HashMap<LineChart, String>,
    val chartShowXAxis: HashMap<LineChart, Boolean>
) : Observer<Route> {
    override fun onChanged(route: Route) {
        route?.let {
            // Charts are set before the max values, and both calls get the same route and unit.
            fragment.setCharts(
                speedChart,
                altitudeChart,
                accelerationChart,
                distanceUnit,
                chartUnits,
                chartShowXAxis,
                it
            )
            fragment.setMaxValues(distanceUnit, it)
        }
    }
}
