/*
 * Handles the SMS-code step. It shows the phone number passed in as "number" in spaced form, runs
 * the send and resend countdown, and submits the code with the encrypted password to the register
 * endpoint. Tapping the seconds label calls getCodeRequest and starts time_handler's one-second
 * countdown, with resends limited by count. The next-step button is enabled by the text watcher at
 * four characters and sends the code captured by the input listener. Both network replies come
 * back through myHandler. A successful register stores the token and account, posts "Finish_Login"
 * so LoginAcountActivity closes, opens a web page chosen by isFirst, and finishes this activity.
 */
package com.brinovan.cup.health.hainan.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brinovan.cup.health.hainan.widght.PasswordInputView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LoginCodeActivity extends BaseActivity {
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.seconds)
    TextView seconds;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.title)
    TextView title;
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
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.code_tag)
    TextView codeTag;
    @BindView(R.id.VCodeView)
    PasswordInputView VCodeView;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.warn_layout)
    LinearLayout warnLayout;
    /**
     * What-code for the sendmessage reply, not a login result.
     */
    public static final int LOGIN_SUCCESS = 7340033;
    /**
     * What-code for the register reply, which is handled by setPasswordData.
     */
    public static final int LOGIN_PASSWORD_SUCCESS = 7340034;
    /**
     * Counts resend taps; the fourth and every later tap shows warnLayout instead of sending.
     */
    private int count = 0;
    private boolean isCode = false;
    /**
     * code is filled by the input listener when entry completes; password comes from the intent
     * and is only ever sent encrypted.
     */
    private String code, password;
    /**
     * Read from the "isFirst" extra; after success it selects the add-patient page instead of the
     * general H5 page.
     */
    private boolean isFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_code_layout);
        ButterKnife.bind(this);
        title.setText("验证码");
        initView();

    }

    private String phone;
    private InputMethodManager imm;

    private void initView() {
        back.setVisibility(View.VISIBLE);
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        phone = getIntent().getStringExtra("number");
        password = getIntent().getStringExtra("password");
        // setPhone must run after phone is read, since it iterates over it.
        setPhone();
        // imm must be set before showSoftInput, because its timer task uses it.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        showSoftInput();
        VCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button only when exactly four characters are entered; any other
                // length, including empty, disables it.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().length() == 4) {
                        nextStep.setBackgroundResource(R.drawable.next_step_right_shape);
                        nextStep.setEnabled(true);
                    } else {
                        nextStep.setBackgroundResource(R.drawable.next_step_dark_shape);
                        nextStep.setEnabled(false);
                    }
                } else {
                    nextStep.setBackgroundResource(R.drawable.next_step_dark_shape);
                    nextStep.setEnabled(false);
                }
            }
        });
        // Stores the completed code in the field that the next-step click sends, and sets isCode
        // alongside it.
        VCodeView.setInputListener(new PasswordInputView.InputListener() {
            @Override
            public void onInputCompleted(String text) {
                isCode = true;
                code = text;
            }

        });
    }

    /**
     * Positions used by setPhone: characters at index 3 and 8 are always kept, and a space is
     * inserted when the builder reaches length 4 or 9.
     */
    private int PHONE_INDEX_3 = 3;
    private int PHONE_INDEX_4 = 4;
    private int PHONE_INDEX_8 = 8;
    private int PHONE_INDEX_9 = 9;

    // formats the number as "xxx xxxx xxxx"
    private void setPhone() {
        StringBuilder phoneTemp = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            // Keeps every non-space character plus whatever sits at index 3 or 8; when the builder
            // reaches length 4 or 9 and its last char is not a space, a space is inserted before
            // that char. Example: 13812345678 becomes "138 1234 5678", and an already spaced "138
            // 1234 5678" passes through unchanged.
            if (i == PHONE_INDEX_3 || i == PHONE_INDEX_8 || phone.charAt(i) != ' ') {
                phoneTemp.append(phone.charAt(i));
                if ((phoneTemp.length() == PHONE_INDEX_4 || phoneTemp.length() == PHONE_INDEX_9) && phoneTemp.charAt(phoneTemp.length() - 1) != ' ') {
                    phoneTemp.insert(phoneTemp.length() - 1, ' ');
                }
            }
        }
        phoneNumber.setText(phoneTemp.toString());

    }

    /**
     * Focus is requested at once, but the keyboard is asked for 100 ms later from a Timer task,
     * which then cancels its own Timer so the timer thread ends.
     */
    public void showSoftInput() {
        VCodeView.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                imm.showSoftInput(VCodeView, 0);
                timer.cancel();
            }
        }, 100);
    }

    @OnClick({R.id.seconds, R.id.back, R.id.next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_step:
                // Sends the code saved by onInputCompleted, not the view's current text.
                getPasswordRequest(code);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.seconds:
                if (!ValidateUtil.isFastDoubleClick()) {
                    // The action depends on the label text; any other text, such as a running
                    // countdown, makes the tap do nothing.
                    if (seconds.getText().toString().equals("重新发送")) {
                        // count is increased before the check, so taps 1 to 3 send a code and the
                        // fourth tap shows warnLayout.
                        count++;
                        if (count <= 3) {
                            getCodeRequest();
                            // times is reset to 61 so the first tick shows 60s; the first send
                            // relies on the field's starting value of 61 instead.
                            times = 61;
                            time_handler.sendEmptyMessageDelayed(1, 100);
                        } else {
                            warnLayout.setVisibility(View.VISIBLE);
                        }

                    } else if (seconds.getText().toString().equals("发送验证码")) {
                        getCodeRequest();
                        time_handler.sendEmptyMessageDelayed(1, 100);
                    }

                }
                break;

        }
    }

    /**
     * Countdown state: each tick with times above 1 decrements it and schedules the next tick one
     * second later. For example, 61 yields labels from 60s down to 1s, and the next tick shows the
     * resend text in the accent colour.
     */
    private int times = 61;
    /**
     * A Handler built with the default constructor uses the creating thread's looper, here the
     * main thread, so it can update seconds directly.
     */
    private Handler time_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                if (times > 1) {
                    times--;

                    seconds.setTextColor(Color.parseColor("#2d2d2d"));
                    seconds.setText(times + "s");
                    time_handler.sendEmptyMessageDelayed(1, 1000);

                } else {
                    seconds.setTextColor(Color.parseColor("#576B95"));
                    seconds.setText("重新发送");
                }
            }

        }
    };

    /**
     * Sends only when SPUtils contains "SelectDevlopBean"; otherwise nothing is sent, although the
     * caller still starts the countdown.
     */
    private void getCodeRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        if (SPUtils.contains(this, "SelectDevlopBean")) {
            ProgressDialogUtil.startLoad(this, "...");
            map.put("platformSource", ValidateUtil.getSelectDevlop().getPlatformSource());
            BaseRequest.requestData(map, ValidateUtil.getSelectDevlop().getHttpIp() + "/api/c/api/ehis/login/sendmessage", Request.Method.POST, myHandler,
                    LOGIN_SUCCESS);
        }
    }

    private void setCodeData(String request) {
        try {
            CommentJsonBean bean = GsonImpl.get().toObject(request, CommentJsonBean.class);
            // Any non-empty code in the reply counts as success and shows the success toast.
            if (ValidateUtil.isNotEmptyObjectOrString(bean.getCode())) {
                ToastHelper.showMessage(this, "操作成功", Toast.LENGTH_LONG);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getPasswordRequest(String code) {
        ProgressDialogUtil.startLoad(this, "...");
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // isCipher marks that the password fields carry the encrypted value.
        map.put("isCipher", "1");
        try {
            // The password bytes are encrypted with AES/CBC/PKCS7Padding and encoded by AesUtils,
            // and the same ciphertext fills both password and confirmpwd. If encryption throws,
            // the request still goes out without those two fields.
            byte[] src = password.getBytes();
            String encryptedData = AesUtils.encryptEncode(src,"AES_KEY_16_BYTES".getBytes(),"AES_IV__16_BYTES".getBytes(),
                    "AES/CBC/PKCS7Padding");
            map.put("password", encryptedData);
            map.put("confirmpwd", encryptedData);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        map.put("validateCode", code);
        // The reply comes back to myHandler under LOGIN_PASSWORD_SUCCESS.
        BaseRequest.requestData(map, ValidateUtil.getSelectDevlop().getHttpIp() + "/api/c/api/ehis/login/register", Request.Method.POST, myHandler, LOGIN_PASSWORD_SUCCESS);

    }

    /**
     * Each branch first stops the loading dialog, then routes the reply body by what-code.
     */
    private BaseHandler myHandler = new BaseHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOGIN_SUCCESS:
                    ProgressDialogUtil.stopLoad();
                    setCodeData(msg.obj.toString());
                    break;
                case LOGIN_PASSWORD_SUCCESS:
                    ProgressDialogUtil.stopLoad();
                    setPasswordData(msg.obj.toString());
                    break;
                // request failed
                case BaseRequest.DATA_EXIST_NO_DATA:
                    ProgressDialogUtil.stopLoad();
                    // A failure body is parsed only when it is non-empty, and its msg is shown as
                    // a long toast.
                    if (ValidateUtil.isNotEmptyString((String) msg.obj)) {
                        CommentJsonBean commentJsonBean = GsonImpl.get().toObject((String) msg.obj, CommentJsonBean.class);
                        ToastHelper.showMessage(LoginCodeActivity.this, commentJsonBean.getMsg(), Toast.LENGTH_LONG);
                    }

                    break;
            }
        }
    };

    private void setPasswordData(String request) {
        try {
            LoginBaseBean bean = GsonImpl.get().toObject(request, LoginBaseBean.class);
            if (ValidateUtil.isNotEmptyObjectOrString(bean.getCode())) {
                // getData is dereferenced here; a reply without data throws, and the catch leaves
                // the user on this screen.
                SPUtils.putString(this, "login_access_token", bean.getData().getLogin_access_token());
                // Posted before this screen finishes so LoginAcountActivity's subscriber closes
                // the phone-entry screen.
                EventBus.getDefault().post("Finish_Login");
                SPUtils.putString(this, "account", phone);
                if (isFirst) {
                    openH5Activity(NormalWebviewActivity.class, ValidateUtil.getSelectDevlop().getHttpIp()+"/user/#/my/addpatient?skip=true","");
                } else {
                    openH5Activity(NormalWebviewActivity.class, ValidateUtil.getH5Url(),"");
                }
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks so none reach seconds after the activity is destroyed.
        time_handler.removeCallbacksAndMessages(null);
    }
}
