/*
 * Configures a DSBridge DWebView for one page and starts loading it, all from the constructor. It
 * runs InitBaseWebView on the view and, when isLoading is true, installs a WebViewClient that
 * shows a loading dialog and routes non-web links to other apps. It then appends a custom
 * user-agent suffix, registers a JavaScript object under a namespace and finally loads the URL.
 * The dialog is started in onPageStarted and stopped on finish or error, and the
 * OnFinishedListener is told whenever a page finishes.
 */
package com.brinovan.cup.health.hainan.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ObjectUtils;
import com.brinovan.cup.health.hainan.utils.ProgressDialogUtil;

import wendu.dsbridge.DWebView;

public class BaseWebViewController {

    /**
     * Eight distinct consecutive int codes, public and static so other classes can refer to them.
     */
    public static final int navigateTo=0x08000001;//做页面跳转
    public static final int setHead=0x08000002;//改变头部，
    public static final int savePicture=0x08000003;//保存图片
    public static final int startAudio=0x08000004;//开始录音
    public static final int cancelAudio=0x08000005;//停止录音，取消上传
    public static final int sendAudio=0x08000006;//停止录音，并且上传
    public static final int copyContent=0x08000007;//上传剪切板指令
    public static final int alipay=0x08000008;//在h5中调用支付宝支付

    private OnFinishedListener onFinishedListener;
    private Context mContext;
    private DWebView webView;
    private String jsInterfaceName;
    private String url;
    private Object baseH5Api;
    private String UA;
    /**
     * When false, no WebViewClient is set here, so neither the dialog nor the link routing below
     * applies.
     */
    private boolean isLoading;


    public BaseWebViewController(Context mContext, DWebView webView, String jsInterfaceName, String url, String UA, boolean isLoading, OnFinishedListener onFinishedListener, Object baseH5Api) {

        this.webView = webView;
        this.mContext = mContext;
        this.jsInterfaceName = jsInterfaceName;
        this.url = url;
        this.onFinishedListener = onFinishedListener;
        this.baseH5Api = baseH5Api;
        this.UA = UA;
        this.isLoading = isLoading;
        initWebView();

    }

    private void initWebView() {
        new InitBaseWebView(webView);
        if (isLoading) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Dismisses the dialog that onPageStarted showed when a load error is
                    // reported.
                    ProgressDialogUtil.stopLoad();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    Log.d("base1--start", url);
                    super.onPageStarted(view, url, favicon);

                    ProgressDialogUtil.startLoad(mContext,"加载中");

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.d("base1--finished", url);
                    super.onPageFinished(view, url);
                    ProgressDialogUtil.stopLoad();
                    // Runs after the dialog is stopped, on every page finish rather than only the
                    // first.
                    onFinishedListener.onFinish();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 高德地图协议交给外部应用打开
                    if (url.startsWith("androidamap")) {

                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse(url));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return true;
                    } else if (url.startsWith("http") || url.startsWith("https")) {
                        view.loadUrl(url);
                        Log.d("base1--load", url);
                    } else {
                        // 如果跳转的是也不是http或者https开头的类型
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Clearing the component and selector leaves the system to resolve the
                            // intent only by its action, browsable category and data.
                            intent.setComponent(null);
                            intent.setSelector(null);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Every branch returns true, so the WebView never loads a URL on its own; web
                    // URLs load only through the explicit loadUrl above.
                    return true;//返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器去打开
                }
            });
        }

        // The suffix is joined with no separator: an agent X with UA " App" becomes "X App", so
        // callers must supply any leading space themselves.
        if (!TextUtils.isEmpty(UA)) {
            //有自定义UA，追加到原来的UA之后
            webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + UA);
        }

        // ObjectUtils counts a plain object as non-empty when it is not null, so any non-null API
        // object is registered under jsInterfaceName.
        if (ObjectUtils.isNotEmpty(baseH5Api)) {
            webView.addJavascriptObject(baseH5Api, jsInterfaceName);
        }

        // Loading comes last so that the client, the agent string and the JavaScript object are
        // all in place for the first page.
        webView.loadUrl(url);
    }

    public interface OnFinishedListener {
        public void onFinish();

    }

}
