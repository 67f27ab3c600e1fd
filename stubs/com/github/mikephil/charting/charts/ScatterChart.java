/*
 * Stand-in for the MPAndroidChart library, which no registry serves under the version this code
 * was written for: a plain renderer with only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;

/** Draws each entry as a dot of the data set's shape size. */
public class ScatterChart extends Chart<ScatterData> {

    /**
     * MPAndroidChart also offers SQUARE, TRIANGLE and CROSS; this stub has only CIRCLE.
     */
    public enum ScatterShape {
        CIRCLE
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawDataSet(Canvas canvas, DataSet set, int count) {
        ScatterDataSet dots = (ScatterDataSet) set;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dots.getColor());
        for (Entry entry : dots.getYVals()) {
            canvas.drawCircle(xPos(entry.getXIndex(), count), yPos(entry.getVal()), dots.getScatterShapeSize(), paint);
        }
    }
}
