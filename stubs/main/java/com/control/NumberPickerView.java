// Stand-in for NumberPickerView of the widget library com.control (not served): a wheel picker whose value is the index of the shown text.
package com.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {
    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows these texts; the value becomes an index into them (0 .. length - 1). */
    public void updateDisplayedValues(String[] values) {
        super.setDisplayedValues(null);
        if (values == null) return;
        setMinValue(0);
        setMaxValue(values.length - 1);
        super.setDisplayedValues(values);
    }

    @Override
    public void setDisplayedValues(String[] values) {
        updateDisplayedValues(values);
    }
}
