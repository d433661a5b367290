/*
 * Exercises bridge calls on NormalWebviewActivity. These cover page loading and the user agent,
 * setNavigation and back handling, navigation to login, the clipboard and system info, opening a
 * second web view, saving images, and the protocol page. Each test opens the home page through
 * openPage and keeps the controller so it can drive lifecycle steps. It then calls the bridge with
 * a JSON string. Finally it checks the reply, the views, the shadow WebView's loaded URL or last
 * evaluated script, or the intent that was started.
 */
package com.brinovan.cup.health.hainan.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.brinovan.cup.health.hainan.AppTestSupport;
import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.activity.login.LoginAcountActivity;
import com.brinovan.cup.health.hainan.utils.FileManagement;
import com.brinovan.cup.health.hainan.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest extends AppTestSupport {
    /**
     * Set by page(); navigateToLoginAndBack uses it to stop, restart and resume the activity.
     */
    private ActivityController<NormalWebviewActivity> controller;

    private NormalWebviewActivity page() {
        controller = openPage("home");
        return controller.get();
    }

    @Test
    public void loadsTheUrlWithTheAppUserAgent() {
        WebBrigeView web = web(page());
        // The page path and hash are appended to the backend's address.
        assertEquals(backend.url() + "/user/index.html#/home", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith("HaiCiUserApp"));
    }

    @Test
    public void setNavigationWithCustomBackCallsThePage() throws Exception {
        NormalWebviewActivity activity = page();
        String reply = callBridge(web(activity), "setNavigation",
                "{\"visible\":true,\"title\":\"挂号\",\"showBack\":true,\"forbidNativeBack\":true,\"customBackName\":\"onBack\"}");
        assertEquals(0, json(reply).getInt("code"));
        idle();
        assertEquals("挂号", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back).getVisibility());
        activity.findViewById(R.id.back).performClick();
        idle();
        // With forbidNativeBack and customBackName set, the back button runs the named function on
        // the page and the activity stays open.
        assertEquals("onBack()", shadowOf(web(activity)).getLastEvaluatedJavascript());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backWalksHistoryThenCloses() throws Exception {
        NormalWebviewActivity activity = page();
        callBridge(web(activity), "setNavigation", "{\"visible\":true,\"title\":\"T\",\"showBack\":true}");
        idle();
        // The first press comes while history exists, so goBack runs once and the activity stays.
        shadowOf(web(activity)).setCanGoBack(true);
        activity.findViewById(R.id.back).performClick();
        assertEquals(1, shadowOf(web(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web(activity)).setCanGoBack(false);
        // Resets the click guards so the second, quick press is not dropped.
        resetClickGuards();
        idle();
        // With no history left, this press finishes the activity.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navigateToLoginAndBack() throws Exception {
        // A stored token that the login navigation must clear to an empty string.
        FileManagement.setUserToken("t-1");
        NormalWebviewActivity activity = page();
        shadowOf(app()).clearNextStartedActivities();
        callBridge(web(activity), "navigateToNative",
                "{\"pathname\":\"login\",\"query\":{\"backCb\":\"afterLogin\",\"redirectUrl\":\"https%3A%2F%2Fh5.example%2Fa%3Fb%3D1\"}}");
        idle();
        assertEquals("", FileManagement.getUserToken());
        assertEquals(LoginAcountActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("https://h5.example/a?b=1", SPUtils.getString(app(), "redictUrl", ""));

        // Returning to the activity runs the backCb function on the page.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals("afterLogin()", shadowOf(web(activity)).getLastEvaluatedJavascript());
        // Empties the shadow's last script, so the next check shows whether anything new ran.
        web(activity).evaluateJavascript("", null);
        // A second resume must not run afterLogin again.
        controller.pause().resume();
        idle();
        assertEquals("", shadowOf(web(activity)).getLastEvaluatedJavascript());
    }

    @Test
    public void clipboardAndSystemInfo() throws Exception {
        NormalWebviewActivity activity = page();
        JSONObject copied = json(callBridge(web(activity), "getClipboardData", "{\"text\":\"订单号 123\"}"));
        assertEquals(0, copied.getInt("code"));
        assertEquals("复制成功", copied.getString("errMsg"));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("订单号 123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        JSONObject info = json(callBridge(web(activity), "getSystemInfo", "{}")).getJSONObject("result");
        // Screen width and height are reported as strings of the display metrics.
        assertEquals(String.valueOf(activity.getResources().getDisplayMetrics().widthPixels), info.getString("screenWidth"));
        assertEquals(String.valueOf(activity.getResources().getDisplayMetrics().heightPixels), info.getString("screenHeight"));
        assertEquals(Build.BRAND, info.getString("brand"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals("1.0.0", info.getString("version"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), info.getString("SDKVersion"));
        assertTrue(info.has("statusBarHeight"));
        // The system info carries device fields only, with no location keys and no nested result
        // key.
        assertFalse(info.toString(), info.has("latitude") || info.has("longitude") || info.has("result"));
    }

    @Test
    public void openNewViewTakesThePageTitleAndCloses() throws Exception {
        NormalWebviewActivity activity = page();
        shadowOf(app()).clearNextStartedActivities();
        callBridge(web(activity), "openNewView", "{\"url\":\"" + backend.url() + "/user/news.html\"}");
        Intent intent = nextStarted();
        assertEquals(BaseOpenNewWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Starts the second view from the very intent the bridge produced, so it loads that
        // intent's address.
        BaseOpenNewWebViewActivity view = Robolectric.buildActivity(BaseOpenNewWebViewActivity.class, intent).setup().get();
        assertEquals(backend.url() + "/user/news.html", shadowOf(web(view)).getLastLoadedUrl());
        // A title received by the chrome client replaces the title bar text.
        shadowOf(web(view)).getWebChromeClient().onReceivedTitle(web(view), "健康资讯");
        assertEquals("健康资讯", ((TextView) view.findViewById(R.id.title)).getText().toString());
        view.findViewById(R.id.close).performClick();
        assertTrue(view.isFinishing());
    }

    /**
     * Encodes a 4x4 bitmap as PNG in Base64 without line breaks. It serves as a valid image for
     * the base64 path and, once decoded, as a file served by the backend.
     */
    private static String png() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void saveImageFromBase64AndFromTheBackend() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NormalWebviewActivity activity = page();
        // The permission is already granted, so the save goes ahead without asking.
        JSONObject saved = json(saveImage(activity, "{\"urlType\":\"base64\",\"url\":\"" + png() + "\"}"));
        assertEquals(0, saved.getInt("code"));
        assertEquals("保存成功", saved.getString("result"));

        String url = backend.putFile("picture.png", Base64.decode(png(), Base64.DEFAULT));
        saved = json(saveImage(activity, "{\"urlType\":\"url\",\"url\":\"" + url + "\"}"));
        assertEquals("保存成功", saved.getString("result"));

        // A string that does not decode to an image fails with code -1.
        JSONObject failed = json(saveImage(activity, "{\"urlType\":\"base64\",\"url\":\"abcde\"}"));
        assertEquals(-1, failed.getInt("code"));
        assertEquals("创建文件失败", failed.getString("result"));
    }

    @Test
    public void saveImageAsksForStorageFirst() throws Exception {
        NormalWebviewActivity activity = page();
        // Without the storage permission, the call returns null and asks for permission with
        // request code 1007.
        String reply = callBridge(web(activity), "saveImageToPhotosAlbum", "{\"urlType\":\"base64\",\"url\":\"" + png() + "\"}");
        assertEquals(null, reply);
        assertEquals(1007, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting the permission resumes the pending save, whose reply then reaches the page.
        activity.onRequestPermissionsResult(1007, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("保存成功", json(awaitPageReply(web(activity))).getString("result"));
    }

    /** The image is fetched and saved on a worker thread. */
    private static String saveImage(NormalWebviewActivity activity, String data) throws Exception {
        callBridge(web(activity), "saveImageToPhotosAlbum", data);
        return awaitPageReply(web(activity));
    }

    @Test
    public void protocolPageShowsItsTitleAndFollowsSetNavigation() throws Exception {
        // The title extra fills the title bar until setNavigation changes it.
        Intent intent = new Intent(app(), ProTactalActivity.class).putExtra("url", backend.url() + "/user/#/login/service?ruleType=1").putExtra("title", "隐私条款");
        ProTactalActivity activity = Robolectric.buildActivity(ProTactalActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title);
        assertEquals("隐私条款", title.getText().toString());
        assertEquals(0, json(callBridge(web(activity), "setNavigation", "{\"visible\":true,\"title\":\"条款\",\"showBack\":false}")).getInt("code"));
        idle();
        assertEquals("条款", title.getText().toString());
        // With showBack false, the back button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.back).getVisibility());
    }
}
