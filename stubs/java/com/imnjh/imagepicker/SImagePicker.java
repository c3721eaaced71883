/*
 * Stand-in for SImagePicker (com.imnjh.imagepicker.SImagePicker), written from the app's callers.
 * The picking itself is the system's (see PickerActivity).
 */
package com.imnjh.imagepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Entry point: {@link #init} once with the app's config, then
 * {@code SImagePicker.from(activity).maxCount(..)...forResult(requestCode)}. The activity gets
 * RESULT_OK and the picked files' paths as a String ArrayList under
 * {@link #EXTRA_RESULT_SELECTION}.
 */
public class SImagePicker {

    public static final String EXTRA_RESULT_SELECTION = "EXTRA_RESULT_SELECTION";
    /** pickMode value that lets several pictures (up to maxCount) be picked; others pick one. */
    public static final int PICK_MODE_MULTI = 1;

    private static PickerConfig sConfig;

    private final Activity mActivity;
    private int mMaxCount = 1;
    private int mRowCount = 4;
    private boolean mShowCamera;
    private int mPickTextRes;
    private int mPickMode;

    private SImagePicker(Activity activity) {
        mActivity = activity;
    }

    public static void init(PickerConfig config) {
        sConfig = config;
    }

    public static SImagePicker from(Activity activity) {
        return new SImagePicker(activity);
    }

    /** The most pictures one pick returns. */
    public SImagePicker maxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    /** Rows of the picker's grid; the system picker lays out its own. */
    public SImagePicker rowCount(int rowCount) {
        mRowCount = rowCount;
        return this;
    }

    /** Whether the camera is offered beside the gallery. */
    public SImagePicker showCamera(boolean showCamera) {
        mShowCamera = showCamera;
        return this;
    }

    /** String resource of the picker's confirm text, used as the chooser's title. */
    public SImagePicker pickText(int pickTextRes) {
        mPickTextRes = pickTextRes;
        return this;
    }

    /** {@link #PICK_MODE_MULTI} or a single pick. */
    public SImagePicker pickMode(int pickMode) {
        mPickMode = pickMode;
        return this;
    }

    /** Opens the picker; the result comes to the activity's onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(mActivity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_MAX_COUNT, mPickMode == PICK_MODE_MULTI ? mMaxCount
                : Math.min(mMaxCount, 1));
        intent.putExtra(PickerActivity.EXTRA_SHOW_CAMERA, mShowCamera);
        intent.putExtra(PickerActivity.EXTRA_PICK_TEXT, mPickTextRes);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
