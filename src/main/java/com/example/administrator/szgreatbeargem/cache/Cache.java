/*
 * Base for file caches that map a key to a file under one directory. Subclasses supply the
 * directory and the per-key path, existence and delete operations.
 */
package com.example.administrator.szgreatbeargem.cache;

import com.imnjh.imagepicker.util.FileUtil;

import java.io.File;

public abstract class Cache {

    public Cache() {
    }

    public abstract File getDirectory();

    public abstract String getAbsolutePath(String key);

    public abstract boolean exist(String key);

    /**
     * Deletes the whole directory returned by getDirectory through FileUtil, not just the keyed
     * items.
     */
    public void clear() {
        FileUtil.deleteDirectory(getDirectory());
    }

    public abstract boolean deleteCacheItem(String key);

}
