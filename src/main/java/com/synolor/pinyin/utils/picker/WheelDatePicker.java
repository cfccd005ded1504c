/*
 * Lets the user pick a calendar date with three NumberPicker columns and reports each scroll as a
 * Date. All wheels share one change listener, which first resizes the day wheel to the chosen
 * month and then tells the optional OnDateSelectedListener. The public setters move wheels in code
 * and call updateDays themselves; a NumberPicker's setValue does not notify the listener. A
 * painted pair of lines frames the selected row, and the colour setters reach into the child
 * pickers.
 */
package com.synolor.pinyin.utils.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Year, month and day wheels; the day wheel holds the days of the selected month.
 */
public class WheelDatePicker extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }

    private final NumberPicker yearWheel, monthWheel, dayWheel;
    private final Paint indicatorPaint = new Paint();
    private int itemTextColor, selectedItemTextColor;
    private OnDateSelectedListener listener;

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw unless this is cleared, and onDraw paints the indicator
        // lines.
        setWillNotDraw(false);
        yearWheel = addWheel(1900, 2100);
        monthWheel = addWheel(1, 12);
        // The day wheel starts at 31 and is cut to the real month length by updateDays.
        dayWheel = addWheel(1, 31);
        Calendar today = Calendar.getInstance();
        // The order is year, then month, then day. Each step sizes the day wheel from the wheels
        // already set, so today's day is not clamped against the wrong month.
        setYear(today.get(Calendar.YEAR));
        setSelectedMonth(today.get(Calendar.MONTH) + 1);
        setSelectedDay(today.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker addWheel(int min, int max) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Runs before the listener, so the date passed on already has its day clamped to the
            // month.
            updateDays();
            if (listener != null) {
                listener.onDateSelected(this, getCurrentDate());
            }
        });
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void updateDays() {
        // The wheel shows months 1 to 12, while GregorianCalendar counts from 0. For example,
        // month 2 of a leap year gives 29 days, and setMaxValue pulls a selected 31 down to 29.
        Calendar month = new GregorianCalendar(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public int getYearStart() {
        return yearWheel.getMinValue();
    }

    public void setYearStart(int year) {
        // Narrowing the range can move the selected year, so the day count is redone.
        yearWheel.setMinValue(year);
        updateDays();
    }

    public int getYearEnd() {
        return yearWheel.getMaxValue();
    }

    public void setYearEnd(int year) {
        yearWheel.setMaxValue(year);
        updateDays();
    }

    public int getYear() {
        return yearWheel.getValue();
    }

    public void setYear(int year) {
        yearWheel.setValue(year);
        updateDays();
    }

    public void setSelectedYear(int year) {
        setYear(year);
    }

    /**
     * @param month 1 to 12
     */
    public void setSelectedMonth(int month) {
        monthWheel.setValue(month);
        updateDays();
    }

    public void setSelectedDay(int day) {
        dayWheel.setValue(day);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public Date getCurrentDate() {
        // The Date is built at midnight local time on the selected day.
        return new GregorianCalendar(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue()).getTime();
    }

    public int getIndicatorColor() {
        return indicatorPaint.getColor();
    }

    /**
     * The colour of the two lines around the selected row; the wheels' own dividers are hidden
     * where Android allows it (API 29+).
     */
    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (int i = 0; i < getChildCount(); i++) {
                ((NumberPicker) getChildAt(i)).setSelectionDividerHeight(0);
            }
        }
        invalidate();
    }

    public int getItemTextColor() {
        return itemTextColor;
    }

    /**
     * The colour of the rows (API 29+); it colours the selected row too, so a selected colour is
     * set after it.
     */
    public void setItemTextColor(int color) {
        itemTextColor = color;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (int i = 0; i < getChildCount(); i++) {
                ((NumberPicker) getChildAt(i)).setTextColor(color);
            }
        }
    }

    public int getSelectedItemTextColor() {
        return selectedItemTextColor;
    }

    /**
     * The colour of the selected row, which a NumberPicker shows in its inner EditText.
     */
    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        // Works on every API level because it sets the colour on the picker's EditText child
        // directly.
        for (int i = 0; i < getChildCount(); i++) {
            NumberPicker wheel = (NumberPicker) getChildAt(i);
            for (int j = 0; j < wheel.getChildCount(); j++) {
                if (wheel.getChildAt(j) instanceof EditText) {
                    ((EditText) wheel.getChildAt(j)).setTextColor(color);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint starts black, so the lines are drawn until the colour is set to 0.
        if (indicatorPaint.getColor() != 0) {
            // The selected row is taken as 48 dp tall and centred. For example, a height of 300 px
            // at density 2 gives a 96 px row from 102 to 198, so the 2 px lines cover 100–102 and
            // 198–200.
            float row = 48 * getResources().getDisplayMetrics().density;
            float top = (getHeight() - row) / 2;
            canvas.drawRect(0, top - 2, getWidth(), top, indicatorPaint);
            canvas.drawRect(0, top + row, getWidth(), top + row + 2, indicatorPaint);
        }
    }
}
