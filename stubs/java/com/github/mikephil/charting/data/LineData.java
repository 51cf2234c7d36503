// Stand-in for MPAndroidChart: the data sets a LineChart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) { this(Arrays.asList(dataSets)); }

    /**
     * Copies the list; the library keeps the caller's list.
     */
    public LineData(List<LineDataSet> dataSets) { this.dataSets = new ArrayList<>(dataSets); }

    public List<LineDataSet> getDataSets() { return dataSets; }

    public int getEntryCount() {
        int n = 0;
        for (LineDataSet set : dataSets) n += set.getEntryCount();
        return n;
    }
}
