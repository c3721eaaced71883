/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): the listener that receives the
 * picked time. Written from the app's callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the time on the wheels when {@code TimePickerView.returnData()} is called.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
