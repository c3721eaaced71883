package com.example.administrator.szgreatbeargem.utils;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 图片下载回调
 * <p>
 * DownLoadImageService calls these on its own worker thread, not on the main thread.
 */
public interface ImageDownLoadCallBack {

    //下载成功，得到保存后的文件
    void onDownLoadSuccess(File file);

    //下载成功，得到图片
    void onDownLoadSuccess(Bitmap bitmap);

    //下载失败
    void onDownLoadFailed();
}
