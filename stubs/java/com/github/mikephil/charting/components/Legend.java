// Stand-in for MPAndroidChart: the colour key of the data sets, drawn at the chart's bottom left.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
