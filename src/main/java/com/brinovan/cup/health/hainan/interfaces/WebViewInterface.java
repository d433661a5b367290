package com.brinovan.cup.health.hainan.interfaces;

import wendu.dsbridge.CompletionHandler;

/**
 * What a web screen does for each "HC" bridge call of its page; BaseH5Api forwards the calls here.
 */
public interface WebViewInterface {
    void getLocation(String params, CompletionHandler handler);

    void saveImageToPhotosAlbum(String params, CompletionHandler handler);

    void getSystemInfo(String params, CompletionHandler handler);

    void isUnionPayAppInstalled(String params, CompletionHandler handler);

    void getClipboardData(String params, CompletionHandler handler);

    void unionAppPay(String params, CompletionHandler handler);

    void navigateToNative(String params, CompletionHandler handler);

    void setNavigation(String params, CompletionHandler handler);

    void startRecord(CompletionHandler handler);

    void cancelRecord(CompletionHandler handler);

    void stopRecordUpload(String params, CompletionHandler handler);

    void chooseImageUpload(String params, CompletionHandler handler);

    void openNewView(String params, CompletionHandler handler);

    void alipayAppPay(String params, CompletionHandler handler);

    void wechatAppPay(String params, CompletionHandler handler);
}
