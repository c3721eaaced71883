/*
 * Stand-in for lzy ImagePicker 0.6.x (com.lzy.imagepicker.view.CropImageView): only its Style enum,
 * which is all the app uses. Written from the app's callers.
 */
package com.lzy.imagepicker.view;

/**
 * Holder of the crop frame styles given to ImagePicker.setStyle.
 */
public final class CropImageView {

    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE
    }

    private CropImageView() {
    }
}
