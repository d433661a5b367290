/*
 * Exercises the account login flow. LoginAcountActivity takes the phone number and the agreement
 * tick, then asks the backend whether the user exists. LoginPasswordActivity logs in with a
 * password. The screens are driven by setting view text and performing clicks. The started
 * intents, toasts, the stored token and account, and the parameters the backend recorded are then
 * checked.
 */
package com.brinovan.cup.health.hainan.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brinovan.cup.health.hainan.AppTestSupport;
import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.utils.FileManagement;
import com.brinovan.cup.health.hainan.utils.SPUtils;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;
import com.brinovan.cup.health.hainan.webview.NormalWebviewActivity;
import com.brinovan.cup.health.hainan.webview.ProTactalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginAccountTest extends AppTestSupport {

    private LoginAcountActivity account() {
        return Robolectric.setupActivity(LoginAcountActivity.class);
    }

    /**
     * Returns the resource id that the view's background drawable was created from.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void nextStepFollowsTheNumberLength() {
        LoginAcountActivity activity = account();
        TextView next = activity.findViewById(R.id.next_step);
        EditText phone = activity.findViewById(R.id.tellphone);
        // Eleven digits, typed with spaces, enable the button and give it the light background;
        // ten digits disable it and switch back to the dark one.
        phone.setText("138 0013 8000");
        assertTrue(next.isEnabled());
        assertEquals(R.drawable.next_step_right_shape, background(next));
        phone.setText("1380013800");
        assertFalse(next.isEnabled());
        assertEquals(R.drawable.next_step_dark_shape, background(next));
    }

    /**
     * Fills in the number, sets the agreement checkbox and clicks next step, in the order a user
     * would.
     */
    private void typeAndNext(LoginAcountActivity activity, String number, boolean agree) {
        ((EditText) activity.findViewById(R.id.tellphone)).setText(number);
        ((CheckBox) activity.findViewById(R.id.agreeBtn)).setChecked(agree);
        activity.findViewById(R.id.next_step).performClick();
    }

    @Test
    public void agreementMustBeTicked() throws Exception {
        typeAndNext(account(), "138 0013 8000", false);
        assertEquals("请先阅读并同意用户隐私协议", latestToast());
        // The sleep and idle give a request time to arrive; none is recorded, because the unticked
        // agreement stops the flow before any network call.
        Thread.sleep(200);
        idle();
        assertNull(backend.lastParams("/login/checkUserExists"));
    }

    @Test
    public void unknownNumberGoesToSetPassword() throws Exception {
        typeAndNext(account(), "138 0013 8000", true);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The backend receives the mobile with its spaces stripped.
        assertEquals("13800138000", backend.lastParams("/login/checkUserExists").get("mobile"));
        Intent intent = nextStarted();
        assertEquals(LoginSetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        // isFirst true marks setting a password for a new account.
        assertTrue(intent.getBooleanExtra("isFirst", false));
        assertEquals("13800138000", intent.getStringExtra("number"));
    }

    @Test
    public void loadingShowsAgainAfterTheUserClosedIt() throws Exception {
        LoginAcountActivity activity = account();
        typeAndNext(activity, "138 0013 8000", true);
        // The back press closes the loading dialog while the request is still running.
        Dialog loading = ShadowDialog.getLatestDialog();
        loading.onBackPressed();
        assertFalse(loading.isShowing());
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // After the reply has come, a second click must show a new loading dialog rather than the
        // one the user closed.
        resetClickGuards();
        activity.findViewById(R.id.next_step).performClick();
        assertNotSame(loading, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void knownNumberGoesToPasswordLogin() throws Exception {
        backend.addUser("13800138000", "abc123");
        typeAndNext(account(), "138 0013 8000", true);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals(LoginPasswordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800138000", intent.getStringExtra("number"));
    }

    /**
     * Opens the password screen directly, with the number extra that the account screen would
     * pass.
     */
    private LoginPasswordActivity passwordScreen() {
        Intent intent = new Intent(app(), LoginPasswordActivity.class).putExtra("number", "13800138000");
        return Robolectric.buildActivity(LoginPasswordActivity.class, intent).setup().get();
    }

    @Test
    public void rightPasswordLogsIn() throws Exception {
        backend.addUser("13800138000", "abc123");
        // The account screen is created first so the test can check that a successful login
        // finishes it as well.
        LoginAcountActivity account = account();
        LoginPasswordActivity activity = passwordScreen();
        ((EditText) activity.findViewById(R.id.password)).setText("abc123");
        activity.findViewById(R.id.next_step).performClick();
        waitFor(activity::isFinishing);
        assertTrue(backend.isTokenValid(FileManagement.getUserToken()));
        assertEquals("13800138000", SPUtils.getString(app(), "account", ""));
        Intent intent = nextStarted();
        assertEquals(NormalWebviewActivity.class.getName(), intent.getComponent().getClassName());
        // After login the app opens the configured H5 home page in the web view.
        assertEquals(ValidateUtil.getH5Url(), intent.getStringExtra("url"));
        assertTrue(account.isFinishing());
    }

    @Test
    public void wrongPasswordToastsAndStays() throws Exception {
        backend.addUser("13800138000", "abc123");
        LoginPasswordActivity activity = passwordScreen();
        ((EditText) activity.findViewById(R.id.password)).setText("abc999");
        activity.findViewById(R.id.next_step).performClick();
        waitFor(() -> "账号或密码错误".equals(latestToast()));
        assertFalse(activity.isFinishing());
        // A failed login leaves the stored token empty.
        assertEquals("", FileManagement.getUserToken());
    }

    @Test
    public void forgotPasswordOpensReset() {
        passwordScreen().findViewById(R.id.forget).performClick();
        Intent intent = nextStarted();
        assertEquals(LoginSetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        // The default passed here is true, so reading false proves the extra was sent as false,
        // marking a reset rather than a first setup.
        assertFalse(intent.getBooleanExtra("isFirst", true));
        assertEquals("13800138000", intent.getStringExtra("number"));
    }

    /**
     * The agreement text carries a ClickableSpan over each title; the test finds each title's
     * position and calls the span's onClick directly. The privacy terms (i = 0) map to ruleType=1
     * and the service terms to ruleType=2.
     */
    @Test
    public void agreementLinksOpenTheRules() {
        TextView text = account().findViewById(R.id.text);
        Spanned spanned = (Spanned) text.getText();
        String[] titles = {"隐私条款", "服务条款"};
        for (int i = 0; i < titles.length; i++) {
            resetClickGuards();
            int start = spanned.toString().indexOf(titles[i]);
            spanned.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(text);
            Intent intent = nextStarted();
            assertEquals(ProTactalActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(backend.url() + "/user/#/login/service?ruleType=" + (i + 1), intent.getStringExtra("url"));
            assertEquals(titles[i], intent.getStringExtra("title"));
        }
    }
}
