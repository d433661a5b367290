/*
 * A WebView whose three constructors all pass the caller's context through getFixedContext before
 * it reaches the superclass. On API 23 and later, the context is handed on unchanged.
 */
package com.brinovan.cup.health.hainan.widght;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(getFixedContext(context));
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    // Below API 23 the WebView is built on a fresh configuration context
    public static Context getFixedContext(Context context) {
        // createConfigurationContext returns a new context whose resources use a default
        // Configuration instead of the caller's, and the WebView is then built on that context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return context.createConfigurationContext(new Configuration());
        return context;
    }

}
