package com.brinovan.cup.health.hainan.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class DailogUtils {

    /**
     * Sizes the dialog as a share of the screen (0 keeps wrap_content) and places it by gravity.
     */
    public static void setDialogWeight(Dialog dialog, Context context, double width, double height, int gravity) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width > 0 ? (int) (Utils.getScreenWidth(context) * width) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? (int) (Utils.getScreenHeight(context) * height) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        window.setAttributes(params);
    }
}
