package com.brinovan.cup.health.hainan.utils;

import android.content.Context;

public class ContextHelper {

    public static String getResourceText(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
