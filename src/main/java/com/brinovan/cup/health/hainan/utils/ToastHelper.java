/*
 * Shows short toast messages, but only while the app is in the foreground and only when the mode
 * argument equals TOAST_SHOW; any other mode, ALERT_SHOW included, shows nothing. showPrompt finds
 * the context itself from the current activity, while showMessage uses the one it is given.
 */
package com.brinovan.cup.health.hainan.utils;

import android.content.Context;
import android.widget.Toast;

import com.brinovan.cup.health.hainan.BaseApplication;

/**
 * 主   题：展示信息方式
 */

public class ToastHelper {
    public final static int ALERT_SHOW = 0;
    /**
     * 根据应用状态是否在前台展示 如果在前台就展示
     */
    public final static int TOAST_SHOW = 1;


    public static void showPrompt(String msg, int show) {
        if (BaseApplication.isAppOnForeground()) {
            if (show == TOAST_SHOW) {
                // Skips the toast when there is no current activity to show it on.
                if (SystemCommonUtil.getUiContext() != null) {
                    Toast.makeText(SystemCommonUtil.getUiContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * context 上下文
     */
    public static void showMessage(Context context, String msg, int show) {
        if (BaseApplication.isAppOnForeground()) {
            if (show == TOAST_SHOW) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
