// Stand-in for MPAndroidChart: what every chart part has: shown or not, text colour and size (dp).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int color) { textColor = color; }

    public float getTextSize() { return textSize; }

    /**
     * Keeps the clamped dp value; the library converts it to pixels.
     */
    public void setTextSize(float sizeDp) { textSize = Math.max(6f, Math.min(24f, sizeDp)); }
}
