/*
 * Stand-in for the image picker library (com.ypx.imagepicker), which no package registry serves.
 * It has no picker screen: pick() takes the newest images of the asked types, up to the maximum
 * count, from the device's Pictures folder; takePhoto() starts the system camera.
 */
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Set;

public class ImagePicker {
    public static final int REQUEST_CAMERA = 1431;

    public static MultiPicker withMulti(IPickerPresenter presenter) {
        return new MultiPicker();
    }

    public static void takePhoto(Activity activity, String imageName, boolean isCopyInDCIM, OnImagePickCompleteListener listener) {
        try {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static class MultiPicker {
        private int maxCount = 9;
        private Set<MimeType> mimeTypes = MimeType.ofImage();
        private final Set<MimeType> filtered = EnumSet.noneOf(MimeType.class);

        public MultiPicker setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public MultiPicker setColumnCount(int columnCount) {
            return this;
        }

        public MultiPicker setOriginal(boolean original) {
            return this;
        }

        public MultiPicker mimeTypes(Set<MimeType> mimeTypes) {
            this.mimeTypes = mimeTypes;
            return this;
        }

        public MultiPicker filterMimeTypes(MimeType... types) {
            filtered.addAll(Arrays.asList(types));
            return this;
        }

        public MultiPicker setPreviewVideo(boolean previewVideo) {
            return this;
        }

        public MultiPicker showCamera(boolean showCamera) {
            return this;
        }

        public MultiPicker setPreview(boolean preview) {
            return this;
        }

        public MultiPicker setVideoSinglePick(boolean singlePick) {
            return this;
        }

        /**
         * Hands the chosen images to listener; with none to choose, as after a cancel, it is not
         * called.
         */
        public void pick(Activity activity, OnImagePickCompleteListener listener) {
            File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
            if (files == null) {
                return;
            }
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            ArrayList<ImageItem> items = new ArrayList<>();
            for (File file : files) {
                MimeType type = MimeType.of(file.getName());
                if (items.size() < maxCount && file.isFile() && type != null && mimeTypes.contains(type) && !filtered.contains(type)) {
                    items.add(new ImageItem(file.getAbsolutePath()));
                }
            }
            if (!items.isEmpty()) {
                listener.onImagePickComplete(items);
            }
        }
    }
}
