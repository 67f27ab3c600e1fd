/*
 * Stand-in for the MPAndroidChart library, which no registry serves under the version this code
 * was written for: a plain renderer with only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** Draws each data set as straight lines through its entries, filled below where asked. */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawDataSet(Canvas canvas, DataSet set, int count) {
        LineDataSet line = (LineDataSet) set;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(line.getColor());
        paint.setStrokeWidth(line.getLineWidth());
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        for (Entry entry : line.getYVals()) {
            float x = xPos(entry.getXIndex(), count), y = yPos(entry.getVal());
            if (path.isEmpty()) path.moveTo(x, y);
            else path.lineTo(x, y);
            if (line.isDrawCirclesEnabled()) canvas.drawCircle(x, y, line.getCircleSize(), paint);
        }
        canvas.drawPath(path, paint);
        if (line.isDrawFilledEnabled() && !line.getYVals().isEmpty()) {
            path.lineTo(xPos(line.getYVals().get(line.getYVals().size() - 1).getXIndex(), count), bottom());
            path.lineTo(xPos(line.getYVals().get(0).getXIndex(), count), bottom());
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(60);
            canvas.drawPath(path, paint);
        }
    }
}
