// Stand-in for MPAndroidChart: a vertical axis (left or right of the chart).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
