package com.brinovan.cup.health.hainan.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brinovan.cup.health.hainan.AppTestSupport;
import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.utils.SPUtils;
import com.brinovan.cup.health.hainan.utils.ValidateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTestSupport {
    private static final byte[] APK = "PK\u0003\u0004 a newer app".getBytes();

    private NormalWebviewActivity start() throws Exception {
        NormalWebviewActivity activity = openPage("home").get();
        waitFor(() -> backend.lastParams("/user/app/checkAppUpdate") != null);
        Thread.sleep(100);
        idle();
        return activity;
    }

    private static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(R.id.update_now_button) != null ? dialog : null;
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        SPUtils.putString(app(), "account", "13800138000");
        start();
        Map<String, String> sent = backend.lastParams("/user/app/checkAppUpdate");
        assertEquals("1.0.0", sent.get("version"));
        assertEquals("13800138000", sent.get("account"));
        assertEquals("hainan_user_android_app", sent.get("appId"));
        assertNull(updateDialog());
    }

    @Test
    public void freshInstallLeavesNoLoadingUp() {
        SPUtils.remove(app(), ValidateUtil.SELECT_DEVLOP_KEY);
        openPage("home");
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse(latest != null && latest.isShowing());
    }

    @Test
    public void optionalUpdateDownloadsAndInstalls() throws Exception {
        backend.release("1.2.0", APK, false);
        start();
        Dialog dialog = updateDialog();
        assertEquals("发现新版本 1.2.0", ((TextView) dialog.findViewById(R.id.update_character_title_layout)).getText().toString());
        assertEquals("新版本 1.2.0 已发布", ((TextView) dialog.findViewById(R.id.update_content_title_layout)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bottom_button_layout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.qiangzhi_update_now_button).getVisibility());

        dialog.findViewById(R.id.update_now_button).performClick();
        waitFor(() -> !dialog.isShowing());
        assertArrayEquals(APK, Files.readAllBytes(ValidateUtil.getDiskCacheDirFor().toPath()));
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith(ValidateUtil.getDiskCacheDirFor().getName()));
    }

    @Test
    public void unreachableDownloadClosesTheLoading() throws Exception {
        backend.release("1.2.0", APK, false);
        start();
        Dialog dialog = updateDialog();
        backend.stop();
        dialog.findViewById(R.id.update_now_button).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void forcedUpdateShowsOnlyTheForcedButton() throws Exception {
        backend.release("2.0.0", APK, true);
        start();
        Dialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.bottom_button_layout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.qiangzhi_update_now_button).getVisibility());
    }

    @Test
    public void laterOnlyCloses() throws Exception {
        backend.release("1.0.1", APK, false);
        start();
        Dialog dialog = updateDialog();
        dialog.findViewById(R.id.refuse_update_button).performClick();
        assertFalse(dialog.isShowing());
        Thread.sleep(200);
        idle();
        assertFalse(ValidateUtil.getDiskCacheDirFor().exists());
    }
}
