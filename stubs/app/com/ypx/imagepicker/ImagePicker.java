/*
 * Stand-in for the image picker library (com.ypx.imagepicker), which no package registry serves.
 * It has no picker screen: pick() takes the newest images of the asked types, up to the maximum
 * count, from the device's Pictures folder; takePhoto() starts the system camera and hands its photo
 * on as a JPEG file.
 */
package com.ypx.imagepicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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

    /**
     * Hands the camera's photo, written to imageName + ".jpg", to listener; after a cancel it is
     * not called.
     */
    public static void takePhoto(Activity activity, String imageName, boolean isCopyInDCIM, OnImagePickCompleteListener listener) {
        CameraFragment fragment = new CameraFragment();
        fragment.file = new File(isCopyInDCIM ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) : activity.getCacheDir(), imageName + ".jpg");
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "ImagePicker.camera").commitNow();
        try {
            fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Headless: gets the camera's result, so that the host activity never sees it. */
    public static class CameraFragment extends Fragment {
        File file;
        OnImagePickCompleteListener listener;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commit();
            Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
            if (resultCode != Activity.RESULT_OK || photo == null || listener == null) {
                return;
            }
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(new ImageItem(file.getAbsolutePath()));
            listener.onImagePickComplete(items);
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
