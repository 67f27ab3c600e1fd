/*
 * Stand-in for the MPAndroidChart library, which no registry serves under the version this code
 * was written for: a plain renderer with only the members the app calls.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

/** The x labels and the series of one chart. */
public class ChartData<T extends DataSet> {
    private final ArrayList<String> xVals;
    private final ArrayList<T> dataSets;

    /**
     * This stub accepts a series with more entries than x labels, where MPAndroidChart throws
     * IllegalArgumentException.
     */
    public ChartData(ArrayList<String> xVals, ArrayList<T> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public ArrayList<String> getXVals() {
        return xVals;
    }

    public ArrayList<T> getDataSets() {
        return dataSets;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) min = Math.min(min, set.getYMin());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) max = Math.max(max, set.getYMax());
        return max;
    }
}
