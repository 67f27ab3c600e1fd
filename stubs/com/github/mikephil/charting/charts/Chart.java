/*
 * Stand-in for the MPAndroidChart library, which no registry serves under the version this code
 * was written for: a plain renderer with only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

/**
 * Keeps the data it is given and draws it plainly: a grid with y labels in the unit, a few x
 * labels, each data set through the subclass, and the legend; without data, the no-data text.
 * Touch, zoom, highlight and animation settings are taken and not rendered.
 */
public abstract class Chart<D extends ChartData<? extends DataSet>> extends View {
    private static final float LEFT = 90, TOP = 20, RIGHT = 20, BOTTOM = 80;

    private D data;
    private String noDataText = "No chart data available.";
    private String description = "";
    private String unit = "";
    private int gridColor = Color.GRAY;
    private boolean startAtZero = true;
    private boolean fixedRange;
    private float rangeMin, rangeMax;
    private float min, max;
    private final XLabels xLabels = new XLabels();
    private final YLabels yLabels = new YLabels();
    private final Legend legend = new Legend();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(D data) {
        this.data = data;
        invalidate();
    }

    public D getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void setNoDataTextDescription(String text) {
        noDataText = text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setYRange(float minimum, float maximum, boolean invalidate) {
        fixedRange = true;
        rangeMin = minimum;
        rangeMax = maximum;
        if (invalidate) invalidate();
    }

    public XLabels getXLabels() {
        return xLabels;
    }

    public YLabels getYLabels() {
        return yLabels;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * setDrawGridBackground and setDrawYValues are ignored in this stub, while in MPAndroidChart
     * they turn the filled grid background and the value text at each point on or off.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawYValues(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void animateXY(int durationX, int durationY) {
    }

    /** Where the entry at xIndex of count lies across the plot. */
    protected float xPos(int xIndex, int count) {
        return LEFT + (getWidth() - LEFT - RIGHT) * xIndex / Math.max(1, count - 1);
    }

    /** Where the value lies on the plot's height. */
    protected float yPos(float value) {
        return getHeight() - BOTTOM - (getHeight() - BOTTOM - TOP) * (value - min) / (max - min);
    }

    protected float bottom() {
        return getHeight() - BOTTOM;
    }

    protected abstract void drawDataSet(Canvas canvas, DataSet set, int count);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(22);
        if (data == null) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        min = fixedRange ? rangeMin : data.getYMin();
        max = fixedRange ? rangeMax : data.getYMax();
        if (startAtZero && !fixedRange) min = Math.min(0, min);
        if (max <= min) max = min + 1;
        for (int i = 0; i <= 4; i++) {
            float value = min + (max - min) * i / 4;
            paint.setColor(gridColor);
            canvas.drawLine(LEFT, yPos(value), getWidth() - RIGHT, yPos(value), paint);
            paint.setColor(yLabels.getTextColor());
            canvas.drawText(Math.round(value) + unit, 4, yPos(value), paint);
        }
        int count = data.getXVals().size();
        paint.setColor(xLabels.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i += Math.max(1, count / 4)) {
            canvas.drawText(data.getXVals().get(i), xPos(i, count), bottom() + 24, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        float legendX = LEFT;
        for (DataSet set : data.getDataSets()) {
            drawDataSet(canvas, set, count);
            paint.setColor(set.getColor());
            canvas.drawRect(legendX, getHeight() - 40, legendX + 20, getHeight() - 20, paint);
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), legendX + 26, getHeight() - 22, paint);
            legendX += 40 + paint.measureText(set.getLabel());
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, getWidth() - RIGHT, getHeight() - 22, paint);
    }
}
