/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): the hook that lets the app wire up
 * its own picker layout. Written from the app's callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called once, while the picker is built, with the root of the app's custom layout, so that the
 * app can set texts and click listeners on its views.
 */
public interface CustomListener {
    void customLayout(View v);
}
