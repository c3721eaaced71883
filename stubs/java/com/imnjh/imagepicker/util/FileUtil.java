/*
 * Stand-in for SImagePicker's file helper (com.imnjh.imagepicker.util.FileUtil), written from the
 * app's callers (cache/Cache).
 */
package com.imnjh.imagepicker.util;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Deletes the directory with everything in it.
     *
     * @return true if it existed and is gone
     */
    public static boolean deleteDirectory(File directory) {
        if (directory == null || !directory.exists()) {
            return false;
        }
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return directory.delete();
    }
}
