/*
 * Shows a web page inside a WebBrigeView, with the URL and header title taken from the "url" and
 * "title" intent extras, and wires it to a JavaScript bridge through BaseWebViewController and
 * BaseH5Api. The bridge call handled in this class is setNavigation. It parses the page's JSON
 * into a BaseH5JsonBean and posts it to myHandler, which updates the native header. It then
 * answers the page with a code-0 JSON reply. Both the on-screen back arrow and the hardware back
 * key step back through the web history before leaving the activity.
 */
package com.brinovan.cup.health.hainan.webview;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.base.BaseActivity;
import com.brinovan.cup.health.hainan.bean.BaseH5JsonBean;
import com.brinovan.cup.health.hainan.bean.BaseReplyH5Bean;
import com.brinovan.cup.health.hainan.bean.JsResultH5;
import com.brinovan.cup.health.hainan.interfaces.WebViewInterface;
import com.brinovan.cup.health.hainan.utils.BaseHandler;
import com.brinovan.cup.health.hainan.utils.GsonImpl;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;
import com.brinovan.cup.health.hainan.web_api.BaseH5Api;

import wendu.dsbridge.CompletionHandler;

public class ProTactalActivity extends BaseActivity {

    private String webUrl;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.add_text)
    TextView addText;
    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.bianji)
    TextView bianji;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.web_view)
    WebBrigeView webView;
    @BindView(R.id.head_normal_layout)
    LinearLayout headNormalLayout;
    private String titleHead;

    /**
     * Holds the page's controller for the activity's lifetime, and nothing else in this class
     * reads it after creation.
     */
    private BaseWebViewController baseWebViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_webview_layout);
        // Binding must run before initView, because initView writes to title, back and webView,
        // which stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Either extra may be absent. A missing title only leaves the header text empty.
        webUrl = getIntent().getStringExtra("url");
        titleHead = getIntent().getStringExtra("title");
        title.setText(titleHead);
        back.setVisibility(View.VISIBLE);
        baseWebViewController = new BaseWebViewController(this, webView, "HC", webUrl, null, true
                , new BaseWebViewController.OnFinishedListener() {
            @Override
            public void onFinish() {

            }
        }, new BaseH5Api(new WebViewInterface() {
            @Override
            public void getLocation(String params, CompletionHandler handler) {

            }

            @Override
            public void saveImageToPhotosAlbum(String params, CompletionHandler completionHandler) {

            }

            @Override
            public void getSystemInfo(String param, CompletionHandler completionHandler) {

            }

            @Override
            public void isUnionPayAppInstalled(String param, CompletionHandler completionHandler) {

            }

            @Override
            public void getClipboardData(String param, CompletionHandler completionHandler) {

            }

            @Override
            public void unionAppPay(String param, CompletionHandler completionHandler) {

            }

            @Override
            public void navigateToNative(String param, CompletionHandler completionHandler) {

            }

            // The header change is handed to myHandler instead of touching views inside the bridge
            // callback. The page is answered at once, without waiting for the header to update.
            @Override
            public void setNavigation(String params, CompletionHandler completionHandler) {
                sendHandler(BaseWebViewController.setHead, params);
                replySuccess(completionHandler, "成功", null);
            }

            @Override
            public void startRecord(CompletionHandler completionHandler) {

            }

            @Override
            public void cancelRecord(CompletionHandler completionHandler) {

            }

            @Override
            public void stopRecordUpload(String param, CompletionHandler completionHandler) {

            }

            @Override
            public void chooseImageUpload(String param, CompletionHandler completionHandler) {

            }

            @Override
            public void openNewView(String param, CompletionHandler completionHandler) {

            }

            @Override
            public void alipayAppPay(String param, CompletionHandler comp) {

            }

            @Override
            public void wechatAppPay(String param, CompletionHandler comp) {

            }
        }));
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Taps that isFastDoubleClick reports as too quick are dropped, so a double tap
                // cannot pop two history entries or finish the activity by mistake.
                if (!ValidateUtil.isFastDoubleClick()) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when there is web history. Otherwise it falls through to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null instead of throwing when the params are not valid JSON for BaseH5JsonBean, so a
     * bad payload still reaches the handler as a null message object.
     */
    private BaseH5JsonBean getBaseH5(String params) {
        BaseH5JsonBean baseH5JsonBean = null;
        try {
            baseH5JsonBean = GsonImpl.get().toObject(params, BaseH5JsonBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseH5JsonBean;
    }

    private BaseHandler myHandler = new BaseHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // A null bean, or one with visible false, leaves the header exactly as it is. This
            // branch never hides the header. It only shows it and sets the title and back-arrow
            // visibility.
            if (msg.what == BaseWebViewController.setHead) {
                BaseH5JsonBean baseH5JsonBean = (BaseH5JsonBean) msg.obj;
                if (baseH5JsonBean != null && baseH5JsonBean.isVisible()) {
                    headNormalLayout.setVisibility(View.VISIBLE);
                    title.setText(baseH5JsonBean.getTitle());
                    if (baseH5JsonBean.isShowBack()) {
                        back.setVisibility(View.VISIBLE);
                    } else {
                        back.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    private void sendHandler(int what, String params) {
        BaseH5JsonBean baseH5JsonBean = getBaseH5(params);
        // Message.obtain reuses a pooled Message instead of allocating a new one. The bean rides
        // in obj and the action code in what, which handleMessage checks.
        Message msg = Message.obtain();
        msg.obj = baseH5JsonBean;
        msg.what = what;
        myHandler.sendMessage(msg);
    }

    private void replySuccess(CompletionHandler completionHandler, String msg, JsResultH5<BaseReplyH5Bean> jsResultH5) {
        // A caller-supplied result is serialized as is. Otherwise a fresh result with code 0 and
        // msg as errMsg is sent. setNavigation passes null, so it always gets the second form.
        if (ObjectUtils.isNotEmpty(jsResultH5)) {
            completionHandler.complete(JSON.toJSONString(jsResultH5));
        } else {
            JsResultH5<BaseReplyH5Bean> resultObj = new JsResultH5<>();
            resultObj.setCode(0);
            resultObj.setErrMsg(msg);
            completionHandler.complete(JSON.toJSONString(resultObj));
        }
    }
}
