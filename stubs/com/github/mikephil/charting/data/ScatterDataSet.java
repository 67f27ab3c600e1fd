/*
 * Stand-in for the MPAndroidChart library, which no registry serves under the version this code
 * was written for: a plain renderer with only the members the app calls.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;

import java.util.ArrayList;

/** A series of dots; every shape is drawn as a circle, the only one the app asks for. */
public class ScatterDataSet extends DataSet {
    private float shapeSize = 4f;

    public ScatterDataSet(ArrayList<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setScatterShapeSize(float size) {
        shapeSize = size;
    }

    public float getScatterShapeSize() {
        return shapeSize;
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
    }
}
