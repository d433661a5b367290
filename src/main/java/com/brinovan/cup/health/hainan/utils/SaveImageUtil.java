package com.brinovan.cup.health.hainan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImageUtil {

    /**
     * Writes the bitmap as a JPEG under FileUtils.getAppPath() and hands it to the gallery. True
     * when the file was written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String name) {
        File dir = new File(FileUtils.getAppPath());
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, System.currentTimeMillis() + name + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // the media scanner adds the file to the gallery
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return true;
    }
}
