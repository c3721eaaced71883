/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.builder.TimePickerBuilder), written
 * from the app's callers: collects the options of a TimePickerView and builds it.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Fluent builder of a {@link TimePickerView}. Every setter returns this builder.
 */
public class TimePickerBuilder {

    private final TimePickerView.Options mOptions = new TimePickerView.Options();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mOptions.context = context;
        mOptions.timeSelectListener = listener;
    }

    /** The time the wheels show first (now if not set). */
    public TimePickerBuilder setDate(Calendar date) {
        mOptions.date = date;
        return this;
    }

    /** The earliest and latest time the wheels allow (either may be null). */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mOptions.startDate = startDate;
        mOptions.endDate = endDate;
        return this;
    }

    /**
     * The app's own layout for the picker. It must hold a LinearLayout with the id
     * {@code timepicker}, which the picker fills with its wheels; customListener is called with
     * the layout's root once it is inflated.
     */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        mOptions.layoutRes = layoutRes;
        mOptions.customListener = customListener;
        return this;
    }

    /** Text size of the wheels, in sp. */
    public TimePickerBuilder setContentTextSize(int textSizeSp) {
        mOptions.textSizeSp = textSizeSp;
        return this;
    }

    /** Which wheels show: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) {
        mOptions.type = type;
        return this;
    }

    /** The unit shown with each wheel: year, month, day, hour, minute, second. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours,
                                      String mins, String seconds) {
        mOptions.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** Spacing between the rows of a wheel; the platform NumberPicker has fixed rows. */
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mOptions.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /** Horizontal shift (px) of each wheel: year, month, day, hour, minute, second. */
    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins,
                                           int seconds) {
        mOptions.textXOffsets = new int[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** true: each unit shows once beside its wheel; false: after every value on the wheel. */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        mOptions.centerLabel = centerLabel;
        return this;
    }

    /** Colour of the lines above and below the selected row. */
    public TimePickerBuilder setDividerColor(int dividerColor) {
        mOptions.dividerColor = dividerColor;
        return this;
    }

    /** true: the picker shows as a dialog at the bottom; false: over the activity's content. */
    public TimePickerBuilder isDialog(boolean dialog) {
        mOptions.dialog = dialog;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mOptions);
    }
}
