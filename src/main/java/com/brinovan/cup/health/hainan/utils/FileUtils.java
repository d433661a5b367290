package com.brinovan.cup.health.hainan.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * 图片保存目录
     */
    public static String getAppPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "hainan";
    }
}
