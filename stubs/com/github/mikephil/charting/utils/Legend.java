/*
 * Stand-in for the MPAndroidChart library, which no registry serves under the version this code
 * was written for: a plain renderer with only the members the app calls.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** The text colour of a chart's legend; the x and y labels have one too. */
public class Legend {
    private int textColor = Color.BLACK;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
