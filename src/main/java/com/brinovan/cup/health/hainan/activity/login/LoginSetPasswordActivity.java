/*
 * Lets a user type a new password twice and pass a slider captcha before moving on to
 * LoginCodeActivity. A DWebView shows the captcha page; its script calls the HC object's
 * sendCaptchaData, myHandler parses that payload and posts it to the checkCode endpoint, and a
 * response code of 0 makes nextStep visible. Text watchers enable nextStep only while both fields
 * hold non-blank text; tapping it runs resetPassword, which checks the two entries and forwards
 * the phone number, isFirst and the password. A failed check reloads the captcha, and an EventBus
 * "Finish_Login" string closes the screen.
 */
package com.brinovan.cup.health.hainan.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.base.BaseActivity;
import com.brinovan.cup.health.hainan.bean.CodeSlideBean;
import com.brinovan.cup.health.hainan.bean.CommentJsonBean;
import com.brinovan.cup.health.hainan.http.BaseRequest;
import com.brinovan.cup.health.hainan.utils.GsonImpl;
import com.brinovan.cup.health.hainan.utils.ProgressDialogUtil;
import com.brinovan.cup.health.hainan.utils.ToastHelper;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;
import com.brinovan.cup.health.hainan.webview.InitBaseWebView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * 设置密码
 */
public class LoginSetPasswordActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.yingcang)
    ImageView yingcang;
    @BindView(R.id.xianshi)
    FrameLayout xianshi;
    @BindView(R.id.password_more)
    EditText passwordMore;
    @BindView(R.id.yingcang_more)
    ImageView yingcangMore;
    @BindView(R.id.xianshi_more)
    FrameLayout xianshiMore;
    /**
     * True while the first password field shows plain text; it starts false, and each xianshi tap
     * flips it and swaps the field's transformation to match.
     */
    private boolean isView;
    /**
     * Same toggle state as isView, but for passwordMore and the xianshi_more tap.
     */
    private boolean isMoreView;
    @BindView(R.id.web_view)
    DWebView webView;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    View line;
    /**
     * Read from the "number" extra; it is sent as "mobile" in the captcha check and passed on to
     * LoginCodeActivity.
     */
    private String phoneNumber;
    /**
     * Read from the "isFirst" extra and only passed through to LoginCodeActivity.
     */
    private boolean isFirst = false;
    /**
     * Message "what" for the checkCode response. Because it is a switch label next to 1 and
     * BaseRequest.DATA_EXIST_NO_DATA, the three values must differ or the switch will not compile.
     */
    public static final int LOGIN_SUCCESS = 7340033;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_set_password_layout);
        // Binding has to happen before initView and the title call, because both use the bound
        // view fields.
        ButterKnife.bind(this);
        // Registration lets handleEvent receive "Finish_Login"; onDestroy undoes it.
        EventBus.getDefault().register(this);
        title.setText("设置密码");
        initView();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        phoneNumber = getIntent().getStringExtra("number");
        isFirst = getIntent().getBooleanExtra("isFirst", false);

        //加载验证码
        new InitBaseWebView(webView);
        // Keeps every link the captcha page follows inside this WebView; returning true marks the
        // navigation as handled here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The page reaches this object under the name "HC". The message hop hands the payload to
        // myHandler's thread, so the parsing and the request start there rather than on the
        // bridge's calling thread.
        webView.addJavascriptObject(new Object() {
            @JavascriptInterface
            public void sendCaptchaData(Object msg, CompletionHandler handler) {
                Message message = Message.obtain();
                message.what = 1;
                // The payload is passed on as its string form and is later parsed as CodeSlideBean
                // JSON.
                message.obj = msg.toString();
                myHandler.sendMessage(message);
                System.out.println(msg);
                // Tells the page the call finished; no value goes back to it.
                handler.complete();
            }
        }, "HC");
        webView.loadUrl(ValidateUtil.getSelectDevlop().getHttpIp() + "/user/index.html#/login/captcha");

        //监听输入框
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are checked, so after typing "a" here while passwordMore is still
                // blank, nextStep stays dark and disabled.
                if (ValidateUtil.isNotEmptyString(passwordMore.getText().toString().trim()) && ValidateUtil.isNotEmptyString(password.getText().toString().trim())) {
                    nextStep.setBackgroundResource(R.drawable.next_step_right_shape);
                    nextStep.setEnabled(true);
                } else {
                    nextStep.setBackgroundResource(R.drawable.next_step_dark_shape);
                    nextStep.setEnabled(false);
                }
            }
        });
        passwordMore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the first watcher, so editing either field re-evaluates the button.
                if (ValidateUtil.isNotEmptyString(password.getText().toString().trim()) && ValidateUtil.isNotEmptyString(passwordMore.getText().toString().trim())) {
                    nextStep.setBackgroundResource(R.drawable.next_step_right_shape);
                    nextStep.setEnabled(true);
                } else {
                    nextStep.setBackgroundResource(R.drawable.next_step_dark_shape);
                    nextStep.setEnabled(false);
                }
            }
        });

    }

    @OnClick({R.id.back, R.id.xianshi, R.id.xianshi_more, R.id.next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.xianshi:
                if (isView) {
                    isView = false;
                    yingcang.setImageResource(R.mipmap.yincang);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Moves the caret back to the end of the text after the transformation is
                    // swapped.
                    password.setSelection(password.getText().length());
                } else {
                    isView = true;
                    yingcang.setImageResource(R.mipmap.xianshi);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password.setSelection(password.getText().length());
                }
                break;
            case R.id.xianshi_more:
                if (isMoreView) {
                    isMoreView = false;
                    yingcangMore.setImageResource(R.mipmap.yincang);
                    passwordMore.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordMore.setSelection(passwordMore.getText().length());
                } else {
                    isMoreView = true;
                    yingcangMore.setImageResource(R.mipmap.xianshi);
                    passwordMore.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordMore.setSelection(passwordMore.getText().length());
                }
                break;
            case R.id.next_step:
                // resetPassword runs only when ValidateUtil.isFastDoubleClick returns false.
                if (!ValidateUtil.isFastDoubleClick()) {
                    resetPassword();
                }
                break;
        }

    }

    /**
     * 密码重置
     */
    private void resetPassword() {
        // Blank entries are refused after trimming, and a mismatch is judged on the trimmed texts,
        // so "abc123 " and "abc123" count as equal here.
        if (TextUtils.isEmpty(password.getText().toString().trim()) || TextUtils.isEmpty(passwordMore.getText().toString().trim())) {
            ToastHelper.showMessage(LoginSetPasswordActivity.this, "密码不能为空", Toast.LENGTH_LONG);
            return;
        } else if (!password.getText().toString().trim().equals(passwordMore.getText().toString().trim())) {
            ToastHelper.showMessage(LoginSetPasswordActivity.this, "密码必须保持一致", Toast.LENGTH_LONG);
            return;
        }
        // The untrimmed text must be 6 to 20 letters or digits and may not be all letters or all
        // digits. For example, "abc123" passes, while "abcdef", "123456", "ab1" and "abc123 "
        // fail; the last one fails because a space is outside the allowed class.
        if (password.getText().toString().matches("^(?!([a-zA-Z]+|\\d+)$)[a-zA-Z\\d]{6,20}$")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFirst", isFirst);
            bundle.putString("number", phoneNumber);
            bundle.putString("password", password.getText().toString().trim());
            // LoginCodeActivity receives the isFirst flag, the phone number and the trimmed
            // password through the bundle.
            openActivity(LoginCodeActivity.class, bundle);
        } else {
            ToastHelper.showMessage(LoginSetPasswordActivity.this, "密码8-18位含字母、数字密码", Toast.LENGTH_LONG);
        }

    }

    /**
     * Starts a loading dialog. It is stopped either in setSlideCodeData or in the
     * DATA_EXIST_NO_DATA case of myHandler. The response comes back to myHandler as LOGIN_SUCCESS.
     */
    private void getSlideCodeRequest(String sessionId, String sig, String token) {
        ProgressDialogUtil.startLoad(LoginSetPasswordActivity.this, "...");
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", sessionId);
        map.put("mobile", phoneNumber);
        map.put("sig", sig);
        map.put("token", token);
        BaseRequest.requestData(map, ValidateUtil.getSelectDevlop().getHttpIp() + "/api/c/api/ehis/login/checkCode", Request.Method.POST, myHandler, LOGIN_SUCCESS);
    }

    /**
     * 处理滑动验证码校验结果
     */
    private void setSlideCodeData(String obj) {
        try {
            // The dialog is stopped before parsing, so it closes even when the body cannot be
            // parsed.
            ProgressDialogUtil.stopLoad();
            CommentJsonBean jsonBean = GsonImpl.get().toObject(obj, CommentJsonBean.class);
            // Only code 0 changes the UI. Any other code leaves nextStep as it was and does not
            // reload the captcha.
            if (jsonBean.getCode() == 0) {
                nextStep.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built during field init on the main thread, so it runs on the main looper. It receives the
     * captcha payload (what 1), the check response (LOGIN_SUCCESS) and DATA_EXIST_NO_DATA.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Payload from sendCaptchaData. If parsing throws, the exception is printed and no
                // request is sent, so no loading dialog is started either.
                case 1:
                    try {
                        String data = (String) msg.obj;
                        CodeSlideBean bean = GsonImpl.get().toObject(data, CodeSlideBean.class);
                        getSlideCodeRequest(bean.getSessionId(), bean.getSig(), bean.getToken());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case LOGIN_SUCCESS:
                    setSlideCodeData(msg.obj.toString());
                    break;
                // Failure from the check: the captcha page is loaded again so the user can retry.
                // A toast with the server message appears only when the body is non-empty.
                case BaseRequest.DATA_EXIST_NO_DATA:
                    ProgressDialogUtil.stopLoad();
                    webView.loadUrl(ValidateUtil.getSelectDevlop().getHttpIp() + "/user/index.html#/login/captcha");
                    webView.reload();
                    if (ValidateUtil.isNotEmptyString((String) msg.obj)) {
                        CommentJsonBean jsonBean = GsonImpl.get().toObject((String) msg.obj, CommentJsonBean.class);
                        ToastHelper.showMessage(LoginSetPasswordActivity.this, jsonBean.getMsg(), Toast.LENGTH_LONG);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件通知处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(String object) {
        // Any other string event is ignored.
        if (object.equals("Finish_Login")) {
            finish();
        }
    }

}
