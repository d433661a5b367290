package com.brinovan.cup.health.hainan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main looper, so replies from worker threads reach the UI thread. The context
 * may be null (a fragment passes getActivity() before it is attached).
 */
public class BaseHandler extends Handler {

    public BaseHandler(Context context) {
        super(Looper.getMainLooper());
    }
}
