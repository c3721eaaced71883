/*
 * Stand-in for lzy ImagePicker 0.6.x (com.lzy.imagepicker.bean.ImageItem), written from the app's
 * callers.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked image, as ImageGridActivity returns it: a readable local file.
 */
public class ImageItem implements Serializable {
    /** Absolute path of the image file. */
    public String path;
}
