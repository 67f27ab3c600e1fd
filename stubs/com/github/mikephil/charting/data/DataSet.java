/*
 * Stand-in for the MPAndroidChart library, which no registry serves under the version this code
 * was written for: a plain renderer with only the members the app calls.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;

/** The entries of one series, with its label and colour. */
public class DataSet {
    private final ArrayList<Entry> yVals;
    private final String label;
    private int color = Color.rgb(140, 234, 255);

    public DataSet(ArrayList<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public ArrayList<Entry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Highlighting is not rendered. */
    public void setHighLightColor(int color) {
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry entry : yVals) min = Math.min(min, entry.getVal());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry entry : yVals) max = Math.max(max, entry.getVal());
        return max;
    }
}
