package com.brinovan.cup.health.hainan.webview;

import android.webkit.WebSettings;

import wendu.dsbridge.DWebView;

/**
 * H5 页面通用的 WebView 设置
 */
public class InitBaseWebView {

    public InitBaseWebView(DWebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
}
