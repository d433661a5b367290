/*
 * Signs in an existing user by password. The phone number arrives in the "number" extra, and the
 * trimmed password is AES-encrypted and posted to the login endpoint with myHandler and
 * LOGIN_SUCCESS as the reply target. On success the handler stores the access token and account,
 * posts "Finish_Login" on EventBus so the login screens close, and opens the web home page; an
 * error reply shows the server's msg instead. The forget link passes the number on to
 * LoginSetPasswordActivity.
 */
package com.brinovan.cup.health.hainan.activity.login;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.base.BaseActivity;
import com.brinovan.cup.health.hainan.bean.CommentJsonBean;
import com.brinovan.cup.health.hainan.bean.LoginBaseBean;
import com.brinovan.cup.health.hainan.http.BaseRequest;
import com.brinovan.cup.health.hainan.utils.AesUtils;
import com.brinovan.cup.health.hainan.utils.BaseHandler;
import com.brinovan.cup.health.hainan.utils.GsonImpl;
import com.brinovan.cup.health.hainan.utils.ProgressDialogUtil;
import com.brinovan.cup.health.hainan.utils.SPUtils;
import com.brinovan.cup.health.hainan.utils.ToastHelper;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;
import com.brinovan.cup.health.hainan.webview.NormalWebviewActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 密码登录（已注册用户）
 */
public class LoginPasswordActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.forget)
    TextView forget;
    /**
     * The what code handed to BaseRequest with the login request, and matched in myHandler to
     * recognise the success reply.
     */
    public static final int LOGIN_SUCCESS = 7340035;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_password_layout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; while registered, any "Finish_Login"
        // string posted on the default bus closes this screen.
        EventBus.getDefault().register(this);
        title.setText("密码登录");
        back.setVisibility(View.VISIBLE);
        // This number is shown, sent as mobile, saved as account and passed on to the reset
        // screen.
        phone = getIntent().getStringExtra("number");
        phoneNumber.setText(phone);
    }

    @OnClick({R.id.back, R.id.next_step, R.id.forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next_step:
                // The emptiness check and the request both use the trimmed text, so a password of
                // only spaces is rejected and outer spaces are never sent.
                if (TextUtils.isEmpty(password.getText().toString().trim())) {
                    ToastHelper.showMessage(this, "密码不能为空", Toast.LENGTH_LONG);
                } else if (!ValidateUtil.isFastDoubleClick()) {
                    getLoginRequest(password.getText().toString().trim());
                }
                break;
            case R.id.forget:
                // 忘记密码：走设置密码流程重置
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFirst", false);
                bundle.putString("number", phone);
                openActivity(LoginSetPasswordActivity.class, bundle);
                break;
        }
    }

    private void getLoginRequest(String password) {
        // The handler stops this dialog only for LOGIN_SUCCESS and DATA_EXIST_NO_DATA messages.
        ProgressDialogUtil.startLoad(this, "...");
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("isCipher", "1");
        try {
            // The password bytes are encrypted with AES in CBC mode with PKCS7 padding under the
            // fixed key and IV bytes, then encoded by AesUtils. If encryption throws, the trace is
            // printed and the map is sent without a password entry.
            map.put("password", AesUtils.encryptEncode(password.getBytes(), "AES_KEY_16_BYTES".getBytes(), "AES_IV__16_BYTES".getBytes(),
                    "AES/CBC/PKCS7Padding"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseRequest.requestData(map, ValidateUtil.getSelectDevlop().getHttpIp() + "/api/c/api/ehis/login/login", Request.Method.POST, myHandler, LOGIN_SUCCESS);
    }

    private BaseHandler myHandler = new BaseHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOGIN_SUCCESS:
                    ProgressDialogUtil.stopLoad();
                    // msg.obj carries the raw reply body, which setLoginData parses.
                    setLoginData(msg.obj.toString());
                    break;
                // request failed
                case BaseRequest.DATA_EXIST_NO_DATA:
                    ProgressDialogUtil.stopLoad();
                    // A null or empty body only closes the dialog; otherwise the body is read as
                    // the common reply and its msg is shown.
                    if (ValidateUtil.isNotEmptyString((String) msg.obj)) {
                        CommentJsonBean commentJsonBean = GsonImpl.get().toObject((String) msg.obj, CommentJsonBean.class);
                        ToastHelper.showMessage(LoginPasswordActivity.this, commentJsonBean.getMsg(), Toast.LENGTH_LONG);
                    }
                    break;
            }
        }
    };

    private void setLoginData(String request) {
        try {
            LoginBaseBean bean = GsonImpl.get().toObject(request, LoginBaseBean.class);
            // The success steps run only when this check on the reply code passes. If data is
            // absent, getData() returns null and the exception is caught below, leaving the screen
            // open with nothing saved.
            if (ValidateUtil.isNotEmptyObjectOrString(bean.getCode())) {
                SPUtils.putString(this, "login_access_token", bean.getData().getLogin_access_token());
                // This activity is subscribed to the bus itself, so handleEvent finishes it as
                // well as any other registered login screen.
                EventBus.getDefault().post("Finish_Login");
                SPUtils.putString(this, "account", phone);
                openH5Activity(NormalWebviewActivity.class, ValidateUtil.getH5Url(), "");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(String eventData) {
        // Receives every String posted on the default bus while the activity is registered; only
        // "Finish_Login" has an effect.
        if (eventData.equals("Finish_Login")) {
            finish();
        }
    }
}
