/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView), written from
 * the app's callers. The wheels are the platform's android.widget.NumberPicker.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A time picker made of the app's custom layout and one NumberPicker per shown field (year,
 * month, day, hour, minute, second), placed in the layout's {@code timepicker} LinearLayout. The
 * wheels keep within the range given to the builder. {@link #returnData()} hands the time on the
 * wheels to the OnTimeSelectListener; {@link #show()} and {@link #dismiss()} open and close it,
 * as a dialog at the bottom of the screen or over the activity's content.
 */
public class TimePickerView {

    /** The options collected by TimePickerBuilder. */
    public static class Options {
        public Context context;
        public OnTimeSelectListener timeSelectListener;
        public CustomListener customListener;
        public int layoutRes;
        public Calendar date;
        public Calendar startDate;
        public Calendar endDate;
        public int textSizeSp = 18;
        public boolean[] type = {true, true, true, false, false, false};
        public String[] labels = {"", "", "", "", "", ""};
        /** Kept for the builder's setter; NumberPicker rows have a fixed height. */
        public float lineSpacingMultiplier = 1.6f;
        public int[] textXOffsets = {0, 0, 0, 0, 0, 0};
        public boolean centerLabel = true;
        public int dividerColor = 0xFFD5D5D5;
        public boolean dialog;
    }

    /** The Calendar field behind each wheel, in the order of setType and setLabel. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int YEAR_MIN = 1900;
    private static final int YEAR_MAX = 2100;

    private final Options mOptions;
    private final Context mContext;
    /** The inflated custom layout. */
    private final View mContentView;
    /** One wheel per field; null for a field that is not shown. */
    private final NumberPicker[] mPickers = new NumberPicker[6];
    /** The value of each field (month 0-based, as in Calendar). */
    private final int[] mValues = new int[6];

    private Dialog mDialog;
    /** Dimmed overlay on the activity's content, when not shown as a dialog. */
    private FrameLayout mOverlay;

    public TimePickerView(Options options) {
        mOptions = options;
        mContext = options.context;
        FrameLayout holder = new FrameLayout(mContext);
        mContentView = LayoutInflater.from(mContext).inflate(options.layoutRes, holder, false);

        Calendar initial = options.date != null ? options.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            mValues[i] = initial.get(FIELDS[i]);
        }
        LinearLayout wheels = (LinearLayout) mContentView.findViewById(R.id.timepicker);
        buildWheels(wheels);
        clampFrom(0);
        if (options.customListener != null) {
            options.customListener.customLayout(mContentView);
        }
    }

    private void buildWheels(final LinearLayout wheels) {
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (mOptions.type == null || i >= mOptions.type.length || !mOptions.type[i]) {
                continue;
            }
            final int field = i;
            NumberPicker picker = new NumberPicker(mContext);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        mOptions.textSizeSp, mContext.getResources().getDisplayMetrics()));
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    mValues[field] = newVal;
                    clampFrom(field + 1);
                }
            });
            mPickers[i] = picker;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            picker.setTranslationX(mOptions.textXOffsets[i]);
            if (mOptions.centerLabel && label(i).length() > 0) {
                LinearLayout cell = new LinearLayout(mContext);
                cell.setGravity(Gravity.CENTER);
                cell.addView(picker, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView unit = new TextView(mContext);
                unit.setText(label(i));
                unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeSp);
                cell.addView(unit);
                wheels.addView(cell, lp);
            } else {
                wheels.addView(picker, lp);
            }
        }
        // Lines above and below the selected (middle) row, in the divider colour.
        final ColorDrawable top = new ColorDrawable(mOptions.dividerColor);
        final ColorDrawable bottom = new ColorDrawable(mOptions.dividerColor);
        wheels.getOverlay().add(top);
        wheels.getOverlay().add(bottom);
        wheels.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or,
                                       int ob) {
                int height = b - t;
                int line = Math.max(1, Math.round(mContext.getResources().getDisplayMetrics().density));
                top.setBounds(0, height / 3, r - l, height / 3 + line);
                bottom.setBounds(0, height * 2 / 3, r - l, height * 2 / 3 + line);
            }
        });
    }

    private String label(int field) {
        String label = mOptions.labels != null && field < mOptions.labels.length
                ? mOptions.labels[field] : null;
        return label == null ? "" : label;
    }

    /**
     * Sets the range of each field from {@code first} on, given the fields before it, keeps each
     * value within its range and updates the wheels.
     */
    private void clampFrom(int first) {
        for (int i = first; i < 6; i++) {
            int min;
            int max;
            switch (i) {
                case 0:
                    min = YEAR_MIN;
                    max = YEAR_MAX;
                    break;
                case 1:
                    min = 0;
                    max = 11;
                    break;
                case 2:
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    month.set(mValues[0], mValues[1], 1);
                    min = 1;
                    max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            if (mOptions.startDate != null && sameLeadingFields(mOptions.startDate, i)) {
                min = Math.max(min, mOptions.startDate.get(FIELDS[i]));
            }
            if (mOptions.endDate != null && sameLeadingFields(mOptions.endDate, i)) {
                max = Math.min(max, mOptions.endDate.get(FIELDS[i]));
            }
            if (max < min) {
                max = min;
            }
            mValues[i] = Math.min(max, Math.max(min, mValues[i]));
            NumberPicker picker = mPickers[i];
            if (picker != null) {
                // Displayed values must be cleared before the range changes.
                picker.setDisplayedValues(null);
                picker.setMinValue(min);
                picker.setMaxValue(max);
                String[] shown = new String[max - min + 1];
                String unit = mOptions.centerLabel ? "" : label(i);
                for (int v = min; v <= max; v++) {
                    int number = i == 1 ? v + 1 : v;
                    String text = i == 0 ? String.valueOf(number) : String.format(Locale.US, "%02d", number);
                    shown[v - min] = text + unit;
                }
                picker.setDisplayedValues(shown);
                picker.setValue(mValues[i]);
            }
        }
    }

    /** Whether the fields before {@code field} equal those of the given bound. */
    private boolean sameLeadingFields(Calendar bound, int field) {
        for (int i = 0; i < field; i++) {
            if (bound.get(FIELDS[i]) != mValues[i]) {
                return false;
            }
        }
        return true;
    }

    /** The time on the wheels; fields without a wheel keep the value of the initial date. */
    private Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mValues[0], mValues[1], mValues[2], mValues[3], mValues[4], mValues[5]);
        return calendar.getTime();
    }

    /** Hands the time on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(getSelectedDate(), null);
        }
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup decorContent = !mOptions.dialog && mContext instanceof Activity
                ? (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content) : null;
        if (decorContent != null) {
            if (mOverlay == null) {
                mOverlay = new FrameLayout(mContext);
                mOverlay.setBackgroundColor(0x60000000);
                mOverlay.setClickable(true);
                mOverlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // Clicks on the picker itself must not reach the overlay.
                mContentView.setClickable(true);
                mOverlay.addView(mContentView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM));
            }
            decorContent.addView(mOverlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        if (mDialog == null) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mContentView);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mOverlay != null && mOverlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    private boolean isShowing() {
        return (mDialog != null && mDialog.isShowing())
                || (mOverlay != null && mOverlay.getParent() != null);
    }
}
