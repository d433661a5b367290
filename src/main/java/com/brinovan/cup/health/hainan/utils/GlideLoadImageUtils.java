package com.brinovan.cup.health.hainan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideLoadImageUtils {

    /**
     * Shows a local image cropped to a circle.
     */
    public static void initCircleLocalImage(Context context, ImageView imageView, int borderWidth, int resId) {
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
