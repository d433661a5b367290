package com.brinovan.cup.health.hainan.webview;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * The WebView of the H5 screens, with the JS bridge.
 */
public class WebBrigeView extends DWebView {

    public WebBrigeView(Context context) {
        super(context);
    }

    public WebBrigeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
