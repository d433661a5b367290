/*
 * Collects a phone number for login, requires the agreement checkbox to be ticked, and asks the
 * server whether the number already has an account before choosing the next screen. Typing enables
 * the next-step button only for an 11-character number. Clicking it posts the number to
 * checkUserExists through BaseRequest, and the reply comes back to myHandler under the
 * LOGIN_SUCCESS what-code. setCheckPhoneNumberData then opens LoginPasswordActivity for an
 * existing account, or LoginSetPasswordActivity with isFirst=true for a new one. The screen stays
 * open until a "Finish_Login" string arrives on EventBus, so it registers in onCreate and
 * unregisters in onDestroy.
 */
package com.brinovan.cup.health.hainan.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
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
import com.brinovan.cup.health.hainan.bean.CheckPhoneBean;
import com.brinovan.cup.health.hainan.bean.CommentJsonBean;
import com.brinovan.cup.health.hainan.http.BaseRequest;
import com.brinovan.cup.health.hainan.utils.BaseHandler;
import com.brinovan.cup.health.hainan.utils.GsonImpl;
import com.brinovan.cup.health.hainan.utils.ProgressDialogUtil;
import com.brinovan.cup.health.hainan.utils.ToastHelper;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;
import com.brinovan.cup.health.hainan.webview.ProTactalActivity;
import com.brinovan.cup.health.hainan.widght.PhoneEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 */
public class LoginAcountActivity extends BaseActivity {
/**
 * Phone input; its getPhoneText value, not the raw text, is what gets length-checked and sent to
 * the server.
 */
@BindView(R.id.tellphone)
    PhoneEditText tellphone;
@BindView(R.id.next_step)
    TextView nextStep;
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
@BindView(R.id.text)
    TextView text;
/**
 * Agreement checkbox; the next step refuses to send anything until it is checked.
 */
@BindView(R.id.agreeBtn)
    CheckBox checkBox;
    /**
     * What-code under which BaseRequest delivers the checkUserExists reply to myHandler; despite
     * the name it marks the existence check, not a completed login.
     */
    public static final int LOGIN_SUCCESS=7340033;
    /**
     * Taken from the "url" intent extra only when that extra is non-empty; otherwise it stays
     * null.
     */
    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_account_layout);
        // Binding must happen before initView and the title text, since both dereference the bound
        // view fields.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; EventBus accepts this registration only because
        // handleEvent below carries @Subscribe.
        EventBus.getDefault().register(this);
        initView();
        title.setText("登录");
    }

    private void initView(){
        if(!TextUtils.isEmpty(getIntent().getStringExtra("url"))){
            webUrl=getIntent().getStringExtra("url");
        }
        back.setVisibility(View.VISIBLE);
        tellphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed after every edit: the button is enabled with the bright background
                // only when getPhoneText is exactly 11 characters; empty text or any other length
                // disables it and shows the dark background.
                if (!TextUtils.isEmpty(tellphone.getPhoneText())) {
                    if (tellphone.getPhoneText().length() == 11) {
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
        // Both phrases must appear in the layout text; indexOf returns -1 for a missing phrase,
        // and setSpan then rejects the negative start.
        String str = text.getText().toString().trim();
        int agreement=str.indexOf("隐私条款");
        int service=str.indexOf("服务条款");
        SpannableString sp = new SpannableString(str);
        // Each span runs from the phrase start to start+4 because each phrase is four characters
        // long; for example, a phrase starting at index 6 is coloured over indices 6 to 9.
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_57)), agreement,agreement+4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_57)), service,service+4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Tap handler for the privacy phrase: clears the selection highlight LinkMovementMethod
        // would draw, then opens the terms page with ruleType=1 unless the tap is a rapid repeat.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                if (!ValidateUtil.isFastDoubleClick()) {
                    openH5Activity(ProTactalActivity.class,ValidateUtil.getSelectDevlop().getHttpIp()+"/user/#/login/service?ruleType=1","隐私条款");
                }
            }

            // Overriding without calling super drops the underline and also skips ClickableSpan's
            // link colour, so the ForegroundColorSpan colour set above stays visible.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, agreement,agreement+4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Same handling for the service phrase, which opens the terms page with ruleType=2.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                if (!ValidateUtil.isFastDoubleClick()) {
                    openH5Activity(ProTactalActivity.class,ValidateUtil.getSelectDevlop().getHttpIp()+"/user/#/login/service?ruleType=2","服务条款");

                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, service,service+4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // the phrases would not react to taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(sp);

    }

    /**
     * Both the next-step and back views are routed here by the binding class, each through a
     * debouncing listener.
     */
    @OnClick({R.id.next_step, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if(!ValidateUtil.isFastDoubleClick()){
                    finish();
                }
                break;
            case R.id.next_step:
                // The agreement check runs before the double-click guard, so an unchecked box
                // shows its toast on every tap.
                if (!checkBox.isChecked()) {
                    Toast.makeText(this, "请先阅读并同意用户隐私协议", Toast.LENGTH_SHORT).show();
                } else {
                    if (!ValidateUtil.isFastDoubleClick()) {
                        // The request is sent only for a non-empty number; the text watcher
                        // already keeps the button disabled unless the number has 11 characters.
                        if (!TextUtils.isEmpty(tellphone.getPhoneText())) {
                            getCheckPhoneNumberRequest(tellphone.getPhoneText());
                        }
                    }
                }
                break;
        }
    }
    /**
     * Receives the BaseRequest outcome for getCheckPhoneNumberRequest; both handled branches
     * dismiss the progress dialog that the request started.
     */
    private BaseHandler myHandler = new BaseHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOGIN_SUCCESS:
                    ProgressDialogUtil.stopLoad();
                    setCheckPhoneNumberData(msg.obj.toString());
                    break;
                // request failed
                case BaseRequest.DATA_EXIST_NO_DATA:
                    ProgressDialogUtil.stopLoad();
                    // A failure body is parsed as CommentJsonBean only when it is non-empty, and
                    // its msg is shown as a long toast; an empty body just closes the dialog.
                    if (ValidateUtil.isNotEmptyString((String) msg.obj)) {
                        CommentJsonBean commentJsonBean = GsonImpl.get().toObject((String) msg.obj, CommentJsonBean.class);
                        ToastHelper.showMessage(LoginAcountActivity.this, commentJsonBean.getMsg(), Toast.LENGTH_LONG);
                    }
                    break;
            }
        }
    };
    /**
     * Shows the loading dialog before the asynchronous POST, which carries only the mobile field;
     * myHandler is what stops the dialog.
     */
    private void getCheckPhoneNumberRequest(String mobile) {
        ProgressDialogUtil.startLoad(this, "...");
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        BaseRequest.requestData(map, ValidateUtil.getSelectDevlop().getHttpIp() + "/api/c/api/ehis/login/checkUserExists", Request.Method.POST, myHandler,
                LOGIN_SUCCESS);
    }
    /**
     * Parses the existence reply: isData true means the account exists and leads to
     * LoginPasswordActivity, while false leads to LoginSetPasswordActivity with isFirst set. In
     * both cases the number is read again from the input field, not from the request.
     */
    private void setCheckPhoneNumberData(String request) {
        try {
            CheckPhoneBean checkPhoneBean = GsonImpl.get().toObject(request, CheckPhoneBean.class);
            if (checkPhoneBean.isData()) {
                Bundle bundle = new Bundle();
                bundle.putString("number", tellphone.getPhoneText());
                openActivity(LoginPasswordActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFirst", true);
                bundle.putString("number", tellphone.getPhoneText());
                openActivity(LoginSetPasswordActivity.class, bundle);
            }

        } catch (Exception e) {
            // A malformed reply is only printed, so the user stays on this screen with no message.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread for any posted String; only "Finish_Login", which LoginCodeActivity
     * posts after a successful register, closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(String eventData) {
        if (eventData.equals("Finish_Login")) {
            finish();

        }
    }
}
