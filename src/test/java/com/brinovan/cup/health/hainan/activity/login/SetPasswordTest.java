/*
 * Tests the two screens after the account check. LoginSetPasswordActivity handles a captcha shown
 * in a DWebView, the password rules and the show/hide toggles. LoginCodeActivity sends an SMS code
 * with a countdown and a resend limit, then registers or resets. Both are started with the number
 * and isFirst extras, and the code screen also gets the password chosen on the first. The captcha
 * result is injected through callBridge, as the page itself would send it.
 */
package com.brinovan.cup.health.hainan.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinovan.cup.health.hainan.AppTestSupport;
import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.utils.FileManagement;
import com.brinovan.cup.health.hainan.utils.SPUtils;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;
import com.brinovan.cup.health.hainan.webview.NormalWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordTest extends AppTestSupport {
    private static final String MOBILE = "13800138000";

    private LoginSetPasswordActivity setPassword() {
        Intent intent = new Intent(app(), LoginSetPasswordActivity.class).putExtra("number", MOBILE).putExtra("isFirst", true);
        return Robolectric.buildActivity(LoginSetPasswordActivity.class, intent).setup().get();
    }

    @Test
    public void passedCaptchaShowsNextStep() throws Exception {
        LoginSetPasswordActivity activity = setPassword();
        DWebView web = activity.findViewById(R.id.web_view);
        // The screen loads the captcha page from the backend; callBridge then calls the bridge
        // method sendCaptchaData with the payload the page would send.
        assertEquals(backend.url() + "/user/index.html#/login/captcha", shadowOf(web).getLastLoadedUrl());
        callBridge(web, "sendCaptchaData", "{\"sessionId\":\"s1\",\"sig\":\"g1\",\"token\":\"t1\"}");
        View next = activity.findViewById(R.id.next_step);
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        // The sig from the captcha payload is sent to checkCode together with the mobile.
        assertEquals("g1", backend.lastParams("/login/checkCode").get("sig"));
        assertEquals(MOBILE, backend.lastParams("/login/checkCode").get("mobile"));
    }

    @Test
    public void refusedCaptchaToastsAndReloads() throws Exception {
        LoginSetPasswordActivity activity = setPassword();
        DWebView web = activity.findViewById(R.id.web_view);
        // An empty sig makes the backend refuse the check: the app shows a toast, reloads the web
        // view once and keeps next step hidden.
        callBridge(web, "sendCaptchaData", "{\"sessionId\":\"s1\",\"sig\":\"\",\"token\":\"t1\"}");
        waitFor(() -> "验证失败，请重试".equals(latestToast()));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(View.GONE, activity.findViewById(R.id.next_step).getVisibility());
    }

    /**
     * Fills in both password fields and clicks next step, resetting the click guards first because
     * the calls follow each other directly.
     */
    private void passwords(LoginSetPasswordActivity activity, String first, String second) {
        resetClickGuards();
        ((EditText) activity.findViewById(R.id.password)).setText(first);
        ((EditText) activity.findViewById(R.id.password_more)).setText(second);
        activity.findViewById(R.id.next_step).performClick();
    }

    @Test
    public void passwordRules() {
        LoginSetPasswordActivity activity = setPassword();
        // A single space counts as empty.
        passwords(activity, " ", "");
        assertEquals("密码不能为空", latestToast());
        // A mismatch is reported before the content is checked; letters alone and digits alone are
        // both refused, while a six-character mix of letters and digits passes.
        passwords(activity, "abc123", "abc124");
        assertEquals("密码必须保持一致", latestToast());
        passwords(activity, "abcdef", "abcdef");
        assertEquals("密码8-18位含字母、数字密码", latestToast());
        passwords(activity, "123456", "123456");
        assertEquals("密码8-18位含字母、数字密码", latestToast());
        // Cleared so that nextStarted() returns the intent for the code screen.
        shadowOf(app()).clearNextStartedActivities();
        passwords(activity, "abc123", "abc123");
        Intent intent = nextStarted();
        assertEquals(LoginCodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(MOBILE, intent.getStringExtra("number"));
        assertEquals("abc123", intent.getStringExtra("password"));
        assertTrue(intent.getBooleanExtra("isFirst", false));
    }

    @Test
    public void eyeTogglesShowAndHide() {
        LoginSetPasswordActivity activity = setPassword();
        // Each row holds the clickable eye area, its EditText and the ImageView whose icon follows
        // the state.
        int[][] fields = {{R.id.xianshi, R.id.password, R.id.yingcang}, {R.id.xianshi_more, R.id.password_more, R.id.yingcang_more}};
        for (int[] f : fields) {
            EditText field = activity.findViewById(f[1]);
            ImageView eye = activity.findViewById(f[2]);
            resetClickGuards();
            // The first click shows the text with the xianshi icon; the second hides it again with
            // the yincang icon.
            activity.findViewById(f[0]).performClick();
            assertTrue(field.getTransformationMethod() instanceof HideReturnsTransformationMethod);
            assertEquals(R.mipmap.xianshi, shadowOf(eye.getDrawable()).getCreatedFromResId());
            resetClickGuards();
            activity.findViewById(f[0]).performClick();
            assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
            assertEquals(R.mipmap.yincang, shadowOf(eye.getDrawable()).getCreatedFromResId());
        }
    }

    private LoginCodeActivity codeScreen(boolean isFirst) {
        Intent intent = new Intent(app(), LoginCodeActivity.class).putExtra("number", MOBILE)
                .putExtra("password", "abc123").putExtra("isFirst", isFirst);
        return Robolectric.buildActivity(LoginCodeActivity.class, intent).setup().get();
    }

    private void tap(LoginCodeActivity activity, int id) {
        resetClickGuards();
        activity.findViewById(id).performClick();
    }

    @Test
    public void codeIsSentCountedDownAndLimited() throws Exception {
        LoginCodeActivity activity = codeScreen(true);
        // The number is displayed grouped 3-4-4.
        assertEquals("138 0013 8000", ((TextView) activity.findViewById(R.id.phone_number)).getText().toString());
        TextView seconds = activity.findViewById(R.id.seconds);
        assertEquals("发送验证码", seconds.getText().toString());
        tap(activity, R.id.seconds);
        waitFor(() -> "操作成功".equals(latestToast()));
        // The backend generated a four-digit code for the mobile.
        assertEquals(4, backend.smsCode(MOBILE).length());
        // Advancing the main looper 61 seconds runs the countdown past its end, so the button
        // reads resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", seconds.getText().toString());

        View warn = activity.findViewById(R.id.warn_layout);
        // Counting the first send, sends one to four all succeed and each restarts the countdown.
        for (int i = 0; i < 3; i++) {
            int toasts = ShadowToast.shownToastCount();
            tap(activity, R.id.seconds);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("操作成功", latestToast());
            assertEquals(View.GONE, warn.getVisibility());
            assertTrue(seconds.getText().toString().matches("\\d+s")); // counts down again
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        }
        int toasts = ShadowToast.shownToastCount();
        // The fifth tap shows the warning and sends nothing; since no new toast appears, no
        // request reached the reply handling.
        tap(activity, R.id.seconds);
        assertEquals(View.VISIBLE, warn.getVisibility());
        Thread.sleep(200);
        idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /**
     * The button must already be enabled once the code is typed, before the tap.
     */
    private void register(LoginCodeActivity activity, String code) {
        EditText input = activity.findViewById(R.id.VCodeView);
        input.setText(code);
        assertTrue(activity.findViewById(R.id.next_step).isEnabled());
        tap(activity, R.id.next_step);
    }

    /**
     * Returns the code the backend stored for the mobile after the send.
     */
    private String sendCode(LoginCodeActivity activity) throws Exception {
        tap(activity, R.id.seconds);
        waitFor(() -> backend.smsCode(MOBILE) != null);
        return backend.smsCode(MOBILE);
    }

    @Test
    public void firstRegisterStoresLoginAndOpensAddPatient() throws Exception {
        LoginAcountActivity account = Robolectric.setupActivity(LoginAcountActivity.class);
        LoginCodeActivity activity = codeScreen(true);
        register(activity, sendCode(activity));
        waitFor(activity::isFinishing);
        // The password from the screen's extra became the account's password at the backend.
        assertEquals("abc123", backend.password(MOBILE));
        assertTrue(backend.isTokenValid(FileManagement.getUserToken()));
        assertEquals(MOBILE, SPUtils.getString(app(), "account", ""));
        assertTrue(account.isFinishing());
        Intent intent = nextStarted();
        assertEquals(NormalWebviewActivity.class.getName(), intent.getComponent().getClassName());
        // A first registration goes on to the add-patient page with skip=true.
        assertEquals(backend.url() + "/user/#/my/addpatient?skip=true", intent.getStringExtra("url"));
    }

    @Test
    public void resetOpensHomeAndWrongCodeStays() throws Exception {
        LoginCodeActivity activity = codeScreen(false);
        String code = sendCode(activity);
        // Picks a code that surely differs from the real one: "1111" when the real code is "0000",
        // otherwise "0000".
        register(activity, code.equals("0000") ? "1111" : "0000");
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertFalse(activity.isFinishing());

        register(activity, code);
        waitFor(activity::isFinishing);
        // A reset, unlike a first registration, lands on the H5 home page.
        assertEquals(ValidateUtil.getH5Url(), nextStarted().getStringExtra("url"));
        assertNotEquals("", FileManagement.getUserToken());
    }
}
