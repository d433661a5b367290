/*
 * Shows a web page whose address comes from the launching intent's "url" extra, inside a
 * WebBrigeView under a header bar. onCreate binds the views, and initView then builds a
 * BaseWebViewController, which adds loading-dialog handling, registers a BaseH5Api under "HC" and
 * starts loading. After that, initView installs a chrome client that copies each page title into
 * the header. The back key and the back button both step back through the WebView history and
 * finish the activity once no history is left; the close text finishes it at once.
 */
package com.brinovan.cup.health.hainan.webview;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.base.BaseActivity;
import com.brinovan.cup.health.hainan.utils.AndroidBug5497Workaround;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;
import com.brinovan.cup.health.hainan.web_api.BaseH5Api;

public class BaseOpenNewWebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebBrigeView webView;



    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.add_text)
    TextView addText;
    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.bianji)
    TextView bianji;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.head_normal_layout)
    LinearLayout headNormalLayout;
    @BindView(R.id.close)
    TextView closeText;
    BaseWebViewController baseWebViewController;
    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_webview_layout);
        ButterKnife.bind(this);
        // initView makes back visible, but the two lines below run after it, so the header ends up
        // with close shown and back hidden.
        initView();
        closeText.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        webUrl = getIntent().getStringExtra("url");
        AndroidBug5497Workaround.assistActivity(this);
        // The empty UA string means no user-agent suffix is appended, true installs the
        // loading-dialog client, and the finish listener does nothing.
        baseWebViewController = new BaseWebViewController(this, webView, "HC", webUrl, "", true, new BaseWebViewController.OnFinishedListener() {
            @Override
            public void onFinish() {

            }
        }, new BaseH5Api(null));

        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("base1--title", title);
                titleText.setText(title);
            }

            /**
             * 得到加载进度的回调
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d("base1--progress", String.format("%d", newProgress));
            }

        };
        // Title and progress callbacks arrive through this client; progress is only logged.
        webView.setWebChromeClient(webChromeClient);
    }

    @OnClick(R.id.close)
    public void closeWebView(View view) {
        finish();
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back: {
                // A tap that ValidateUtil reports as coming too quickly after the previous one is
                // dropped, so a double tap cannot step back twice.
                if (ValidateUtil.isFastDoubleClick()) {
                    //防止重复点击
                    return;
                }
                goBack();
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Returning true consumes the key, so the system never closes the activity directly
            // and goBack decides between history and finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
