/*
 * Exposes native features to the web page through DSBridge. Each @JavascriptInterface method
 * receives the page's argument and a CompletionHandler and hands both to the WebViewInterface
 * given at construction, which does the work and answers the page through that handler. Most
 * methods pass msg.toString(), so a null argument throws NullPointerException before anything is
 * delegated. startRecord and cancelRecord ignore msg and pass only the handler.
 * BaseWebViewController registers an instance under its jsInterfaceName, which becomes the
 * namespace the page calls.
 */
package com.brinovan.cup.health.hainan.web_api;

import android.webkit.JavascriptInterface;

import com.brinovan.cup.health.hainan.interfaces.WebViewInterface;

import wendu.dsbridge.CompletionHandler;

/**
 * web与app交互类
 *
 */
public class BaseH5Api {
    /**
     * Receives every call from the page; this class keeps no other state.
     */
    private WebViewInterface webViewInterface;

    public BaseH5Api(WebViewInterface webViewInterface) {
        //传递接口引用
        this.webViewInterface = webViewInterface;
    }

    // 供web调用
    @JavascriptInterface
    public void navigateToNative(Object msg, CompletionHandler handler) {
        // The argument arrives as an Object and is converted with toString, so the interface
        // always gets the string form of whatever the page sent.
        webViewInterface.navigateToNative(msg.toString(), handler);

    }

    @JavascriptInterface
    public void setNavigation(Object msg, CompletionHandler handler) {
        webViewInterface.setNavigation(msg.toString(), handler);
    }


    @JavascriptInterface
    public void chooseImageUpload(Object msg, CompletionHandler handler) {
        webViewInterface.chooseImageUpload(msg.toString(), handler);
    }

    /**
     * 开始录音
     */
    @JavascriptInterface
    public void startRecord(Object msg, CompletionHandler handler) {
        // No argument is forwarded here, so the handler is the only way the interface can report
        // the recording result back to the page.
        webViewInterface.startRecord(handler);
    }

    @JavascriptInterface
    public void cancelRecord(Object msg, CompletionHandler handler) {
        webViewInterface.cancelRecord(handler);
    }

    @JavascriptInterface
    public void stopRecordUpload(Object msg, CompletionHandler handler) {
        webViewInterface.stopRecordUpload(msg.toString(), handler);
    }

    //获取系统剪切板
    @JavascriptInterface
    public void getClipboardData(Object msg, CompletionHandler handler) {
        webViewInterface.getClipboardData(msg.toString(), handler);
    }

    @JavascriptInterface
    public void wechatAppPay(Object msg, CompletionHandler handler) {
        webViewInterface.wechatAppPay(msg.toString(), handler);
    }

    @JavascriptInterface
    public void unionAppPay(Object msg, CompletionHandler handler) {
        webViewInterface.unionAppPay(msg.toString(), handler);
    }

    @JavascriptInterface
    public void isUnionPayAppInstalled(Object msg, CompletionHandler handler) {
        webViewInterface.isUnionPayAppInstalled(msg.toString(), handler);
    }
    //支付宝支付
    @JavascriptInterface
    public void alipayAppPay(Object msg, CompletionHandler handler) {
        webViewInterface.alipayAppPay(msg.toString(), handler);
    }

    @JavascriptInterface
    public void openNewView(Object msg, CompletionHandler handler) {
        webViewInterface.openNewView(msg.toString(), handler);
    }

    //获取地理位置
    @JavascriptInterface
    public void getLocation(Object msg, CompletionHandler handler) {
        webViewInterface.getLocation(msg.toString(), handler);
    }

    //获取系统信息
    @JavascriptInterface
    public void getSystemInfo(Object msg, CompletionHandler handler) {
        webViewInterface.getSystemInfo(msg.toString(), handler);
    }

    //图片保存到相册
    @JavascriptInterface
    public void saveImageToPhotosAlbum(Object msg, CompletionHandler handler) {
        webViewInterface.saveImageToPhotosAlbum(msg.toString(), handler);
    }

}
