/*
 * Empties the app's internal cache directory and, when external storage is mounted, its external
 * cache directory. Contents are deleted depth-first and the directories themselves are kept.
 */
package com.veltazo.app.ui;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除缓存: 内部和外部的缓存目录
 */
public class DataCleanManager {

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    // 删除目录下的所有文件, 目录本身保留
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Children go first so the subdirectory is empty by the time delete runs on it.
                deleteDir(f);
            }
            f.delete();
        }
    }
}
