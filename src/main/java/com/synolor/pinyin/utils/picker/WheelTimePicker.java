/*
 * Pairs a caller-filled list wheel with an hour wheel and returns raw positions. The caller maps
 * the first value back to its own list.
 */
package com.synolor.pinyin.utils.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Two wheels: the first holds the rows it is given, the second the hours 00 to 23.
 */
public class WheelTimePicker extends LinearLayout {
    private final NumberPicker wheel1, wheel2;

    public WheelTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            // The two-digit labels are only for display; the wheel's value stays the plain hour, 0
            // to 23.
            hours[i] = String.format("%02d", i);
        }
        wheel2.setMinValue(0);
        wheel2.setMaxValue(hours.length - 1);
        wheel2.setDisplayedValues(hours);
        addView(wheel1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(wheel2, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setWheel1Data(List<String> data) {
        // Cleared first so the new range is never paired with the previous names. data must hold
        // at least one row, because an empty list gives a maximum of -1, which NumberPicker
        // rejects.
        wheel1.setDisplayedValues(null);
        wheel1.setMinValue(0);
        wheel1.setMaxValue(data.size() - 1);
        wheel1.setDisplayedValues(data.toArray(new String[0]));
    }

    /**
     * The selected position of the first wheel.
     */
    public int getWheel1() {
        return wheel1.getValue();
    }

    /**
     * The selected hour.
     */
    public int getWheel2() {
        return wheel2.getValue();
    }
}
