// Stand-in for MPAndroidChart: an axis: labels, grid lines, axis line.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase extends ComponentBase {
    private final boolean drawGridLines = true, drawAxisLine = true, drawLabels = true;
    private final int gridColor = Color.GRAY, axisLineColor = Color.GRAY, labelCount = 6;

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public int getGridColor() { return gridColor; }

    public int getAxisLineColor() { return axisLineColor; }

    public int getLabelCount() { return labelCount; }

    /**
     * Rounds the value; the library takes a label index and its value formatter.
     */
    public String getFormattedLabel(float value) { return String.valueOf(Math.round(value)); }
}
