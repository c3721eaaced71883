package com.example.administrator.szgreatbeargem;

import com.example.administrator.szgreatbeargem.application.MyApplication;

import java.io.File;

/**
 * Robolectric's host set-up: a device gives every app a native library folder, Robolectric leaves
 * ApplicationInfo.nativeLibraryDir null, and Fresco's SoLoader needs it. Nothing else is replaced.
 */
public class HostApplication extends MyApplication {
    @Override
    public void onCreate() {
        File dir = new File(getFilesDir(), "lib");
        dir.mkdirs();
        getApplicationInfo().nativeLibraryDir = dir.getPath();
        super.onCreate();
    }
}
