// Stand-in for the chart library's component base: axes, legend, description (com.mpchart.charting, not served).
package com.mpchart.charting.components;

public class ComponentBase {
    public boolean enabled = true;
    public int textColor = 0xFF000000;
    public float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }
}
