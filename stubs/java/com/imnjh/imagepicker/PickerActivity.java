/*
 * Stand-in for SImagePicker's picking screen (com.imnjh.imagepicker), written from the app's
 * callers. It hands on to the ImagePicker stand-in's ImageGridActivity, which runs the system's
 * gallery and camera, and answers the way SImagePicker's callers read it.
 */
package com.imnjh.imagepicker;

import android.content.Intent;

import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * Started by {@link SImagePicker#forResult(int)}: picks up to {@link #EXTRA_MAX_COUNT} pictures
 * (camera offered when {@link #EXTRA_SHOW_CAMERA}) and answers RESULT_OK with their file paths
 * under {@link SImagePicker#EXTRA_RESULT_SELECTION}, or RESULT_CANCELED.
 */
public class PickerActivity extends ImageGridActivity {

    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_PICK_TEXT = "pick_text";

    @Override
    protected boolean showCamera() {
        return getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
    }

    @Override
    protected int selectLimit() {
        return getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
    }

    @Override
    protected CharSequence chooserTitle() {
        int pickText = getIntent().getIntExtra(EXTRA_PICK_TEXT, 0);
        return pickText == 0 ? null : getText(pickText);
    }

    @Override
    protected void deliver(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(SImagePicker.EXTRA_RESULT_SELECTION, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
