package com.brinovan.cup.health.hainan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.brinovan.cup.health.hainan.bean.SelectDevlopBean;
import com.brinovan.cup.health.hainan.utils.ProgressDialogUtil;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;
import com.brinovan.cup.health.hainan.webview.NormalWebviewActivity;
import com.brinovan.cup.health.hainan.webview.WebBrigeView;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.HospitalBackend;

/**
 * Shared set-up: a backend stand-in on 127.0.0.1 that the app's server setting points at, and
 * helpers to wait for replies and to call the JS bridge as a page does.
 */
public abstract class AppTestSupport {
    protected HospitalBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new HospitalBackend(0);
        SelectDevlopBean server = ValidateUtil.getSelectDevlop();
        server.setHttpIp(backend.url());
        ValidateUtil.putSelectDevlop(server);
        resetClickGuards();
        // the loading dialog is static too, and one left up belongs to an ended test's windows
        ReflectionHelpers.setStaticField(ProgressDialogUtil.class, "progressDialog", null);
    }

    /** The app's and ButterKnife's double-click guards are static and outlive a test. */
    protected static void resetClickGuards() {
        ReflectionHelpers.setStaticField(ValidateUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** Opens the H5 screen on the backend's page at route, as "home" for "#/home". */
    protected ActivityController<NormalWebviewActivity> openPage(String route) {
        Intent intent = new Intent(app(), NormalWebviewActivity.class).putExtra("url", backend.url() + "/user/index.html#/" + route);
        ActivityController<NormalWebviewActivity> controller = Robolectric.buildActivity(NormalWebviewActivity.class, intent).setup();
        idle();
        return controller;
    }

    protected static WebBrigeView web(Activity activity) {
        return activity.findViewById(R.id.web_view);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock going with the real one, until condition holds (replies
     * come from worker threads).
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.nanoTime() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Calls "HC.method" through the bridge with data (JSON text) as a page does, and returns the
     * reply the page's callback gets, or null when none came.
     */
    protected static String callBridge(WebView webView, String method, String data) throws Exception {
        webView.evaluateJavascript("", null);
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String args = "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}";
        String answer = (String) call.invoke(bridge, "HC." + method, args);
        assertTrue(answer, answer.contains("\"code\":0"));
        idle();
        return pageReply(webView);
    }

    /** Waits for the page's callback "cb" and returns what it got. */
    protected static String awaitPageReply(WebView webView) throws Exception {
        waitFor(() -> {
            try {
                return pageReply(webView) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return pageReply(webView);
    }

    /** The value the page's callback "cb" got last, or null. */
    protected static String pageReply(WebView webView) throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        if (js == null || !js.startsWith("cb(")) return null;
        String argument = js.substring(3, js.length() - 1);
        return argument.isEmpty() ? "" : (String) new JSONTokener(argument).nextValue();
    }

    protected static JSONObject json(String text) throws Exception {
        return new JSONObject(text);
    }
}
