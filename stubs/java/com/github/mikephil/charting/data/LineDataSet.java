// Stand-in for MPAndroidChart: a labelled line of entries and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private int color = Color.rgb(140, 234, 255), fillColor = Color.rgb(140, 234, 255);
    private final int fillAlpha = 85;
    /**
     * Defaults to 1 dp here; the library starts line width at 2.5.
     */
    private float lineWidth = 1f;
    /**
     * Fixed at 4 with no setter; the library defaults circle radius to 8 and lets it change.
     */
    private final float circleRadius = 4f;
    private boolean drawCircles = true, drawValues = true, drawFilled;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<Entry> getValues() { return entries; }

    public int getEntryCount() { return entries.size(); }

    public String getLabel() { return label; }

    public Mode getMode() { return mode; }

    public void setMode(Mode mode) { this.mode = mode; }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float widthDp) { lineWidth = Math.max(0.2f, Math.min(10f, widthDp)); }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }

    public float getCircleRadius() { return circleRadius; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void setDrawFilled(boolean filled) { drawFilled = filled; }

    public int getFillColor() { return fillColor; }

    public void setFillColor(int color) { fillColor = color; }

    public int getFillAlpha() { return fillAlpha; }
}
