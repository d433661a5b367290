/*
 * Drives the page bridge's chooseImageUpload and getLocation calls inside a NormalWebviewActivity
 * and reads the JSON reply the page receives. Pictures are written to the shadowed public Pictures
 * folder, and the upload address points at the test backend. The bytes behind each returned
 * address are then fetched back, so their contents can be compared with what was written. The
 * camera and location paths are walked step by step: bridge call, permission request,
 * onRequestPermissionsResult, and then either the started intent or the location listener. In one
 * test, ShadowLocationClient replaces the AMap client so that its listener can be handed a fix
 * directly.
 */
package com.brinovan.cup.health.hainan.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.brinovan.cup.health.hainan.AppTestSupport;
import com.brinovan.cup.health.hainan.R;
import com.brinovan.cup.health.hainan.utils.PermissionCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ImageLocationTest extends AppTestSupport {

    private NormalWebviewActivity page() {
        return openPage("home").get();
    }

    /**
     * Creates the public Pictures directory if needed and writes the file there. It returns the
     * bytes so a test can compare them with what the backend later serves.
     */
    private static byte[] picture(String name, String content) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        byte[] bytes = content.getBytes("UTF-8");
        Files.write(new File(dir, name).toPath(), bytes);
        return bytes;
    }

    /**
     * Asks for up to two pictures from the given sources and returns the reply the page receives
     * once the uploads have answered.
     */
    private String upload(NormalWebviewActivity activity, String sourceTypes) throws Exception {
        String reply = callBridge(web(activity), "chooseImageUpload",
                "{\"sourceType\":" + sourceTypes + ",\"count\":2,\"url\":\"" + backend.url() + "/api/upload\"}");
        return awaitPageReply(web(activity));
    }

    /**
     * Reads the whole body served at an address from the reply.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void albumUploadsEachPictureAndRepliesOnce() throws Exception {
        // Granted before the page opens, so the album path goes straight to reading pictures
        // instead of stopping at a permission request.
        shadowOf(app()).grantPermissions(PermissionCallback.STORAGE_PERMISSION);
        byte[] first = picture("a.jpg", "first picture");
        byte[] second = picture("b.png", "second picture");
        // A .gif beside the .jpg and the .png; the check for exactly two addresses shows the album
        // path leaves it out.
        picture("c.gif", "filtered out");
        NormalWebviewActivity activity = page();

        JSONObject reply = json(upload(activity, "[\"album\"]"));
        assertEquals(0, reply.getInt("code"));
        JSONArray urls = reply.getJSONObject("result").getJSONArray("urls");
        assertEquals(2, urls.length());
        // The two addresses may come back in either order, so the first one's length decides the
        // order of joining. For example, "first picture" is 13 bytes and "second picture" is 14,
        // so if a is 13 bytes long, a comes first.
        byte[] a = fetch(urls.getString(0)), b = fetch(urls.getString(1));
        assertEquals(new String(first, "UTF-8") + new String(second, "UTF-8"),
                a.length == first.length ? new String(a, "UTF-8") + new String(b, "UTF-8") : new String(b, "UTF-8") + new String(a, "UTF-8"));
    }

    @Test
    public void onePictureGivesOneAddressAndRefusalMinusOne() throws Exception {
        shadowOf(app()).grantPermissions(PermissionCallback.STORAGE_PERMISSION);
        byte[] only = picture("a.jpg", "only picture");
        NormalWebviewActivity activity = page();
        JSONArray urls = json(upload(activity, "[\"album\"]")).getJSONObject("result").getJSONArray("urls");
        assertEquals(1, urls.length());
        assertArrayEquals(only, fetch(urls.getString(0)));

        // Overwrites the same file with no bytes; the whole upload then answers with code -1.
        picture("a.jpg", ""); // the backend refuses an empty file
        assertEquals(-1, json(upload(activity, "[\"album\"]")).getInt("code"));
    }

    @Test
    public void failedPictureAnswersOnceAndLeavesNoAddressBehind() throws Exception {
        shadowOf(app()).grantPermissions(PermissionCallback.STORAGE_PERMISSION);
        picture("a.jpg", "first picture");
        picture("b.jpg", ""); // refused by the backend
        NormalWebviewActivity activity = page();
        assertEquals(-1, json(upload(activity, "[\"album\"]")).getInt("code"));
        // The other picture's upload finishes after the error reply. Waiting and idling lets it
        // land here, so it cannot show up in the next call's reply.
        Thread.sleep(300); // the other picture's result comes after the answer
        idle();

        picture("b.jpg", "second picture");
        // The second run must report exactly its own two addresses and none left over from the
        // failed run.
        JSONArray urls = json(upload(activity, "[\"album\"]")).getJSONObject("result").getJSONArray("urls");
        Thread.sleep(300);
        idle();
        assertEquals(2, urls.length());
        assertEquals(Set.of("first picture", "second picture"),
                Set.of(new String(fetch(urls.getString(0)), "UTF-8"), new String(fetch(urls.getString(1)), "UTF-8")));
    }

    /** 拍照 from the page's choice, through the camera permission, up to the started camera. */
    private Intent camera(NormalWebviewActivity activity) throws Exception {
        // With both sources offered, a chooser dialog appears instead of one source starting
        // straight away.
        callBridge(web(activity), "chooseImageUpload", "{\"sourceType\":[\"album\",\"camera\"],\"count\":1,\"url\":\"" + backend.url() + "/api/upload\"}");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("拍照", ((TextView) dialog.findViewById(R.id.take_photo)).getText().toString());
        dialog.findViewById(R.id.take_photo).performClick();
        // Tapping the camera option asks for the camera permission before anything is started.
        assertEquals(PermissionCallback.CAMERA_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(PermissionCallback.CAMERA_PERMISSION);
        // Cleared so that nextStarted returns the intent started by the permission result and not
        // an earlier one.
        shadowOf(app()).clearNextStartedActivities();
        activity.onRequestPermissionsResult(PermissionCallback.CAMERA_CODE, PermissionCallback.CAMERA_PERMISSION, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        return camera;
    }

    @Test
    public void cameraPhotoIsUploaded() throws Exception {
        NormalWebviewActivity activity = page();
        // The camera result carries a small bitmap in the "data" extra, which the activity saves
        // and then uploads.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera(activity), Activity.RESULT_OK, photo);
        JSONArray urls = json(awaitPageReply(web(activity))).getJSONObject("result").getJSONArray("urls");
        // The saved photo lands in the DCIM folder. There must be exactly one file there, and its
        // bytes must match what the backend serves.
        File[] taken = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, taken.length);
        assertArrayEquals(Files.readAllBytes(taken[0].toPath()), fetch(urls.getString(0)));
    }

    @Test
    public void cancelledCameraRepliesNothing() throws Exception {
        NormalWebviewActivity activity = page();
        // A cancelled result leaves the page without any reply, so pageReply is still null after
        // idling.
        shadowOf(activity).receiveResult(camera(activity), Activity.RESULT_CANCELED, new Intent());
        idle();
        assertNull(pageReply(web(activity)));
    }

    @Test
    public void refusedStorageReplies() throws Exception {
        NormalWebviewActivity activity = page();
        callBridge(web(activity), "chooseImageUpload", "{\"sourceType\":[\"album\"],\"count\":1,\"url\":\"" + backend.url() + "/api/upload\"}");
        idle();
        assertEquals(PermissionCallback.STORAGE_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        int denied = PackageManager.PERMISSION_DENIED;
        // Both entries are denied. The reply then carries code -1 with a message in result, and a
        // separate message is shown as a toast.
        activity.onRequestPermissionsResult(PermissionCallback.STORAGE_CODE, PermissionCallback.STORAGE_PERMISSION, new int[]{denied, denied});
        idle();
        JSONObject reply = json(pageReply(web(activity)));
        assertEquals(-1, reply.getInt("code"));
        assertEquals("读写权限已禁止，请允许", reply.getString("result"));
        assertEquals("访问相册读写权限已禁止，请允许", latestToast());
    }

    /**
     * Switches the shadowed GPS provider, which decides whether the location path starts the
     * client or shows the settings dialog.
     */
    private void gps(boolean on) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * Returns the reply present right after the permission result. That reply can still be null
     * when the answer comes later from the client, and such tests wait for it themselves.
     */
    private String locate(NormalWebviewActivity activity, boolean grant) throws Exception {
        callBridge(web(activity), "getLocation", "{}");
        assertEquals(PermissionCallback.LOCATION_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // The shadow is granted too, so the activity's own permission check agrees with the result
        // passed in below.
        if (grant) shadowOf(app()).grantPermissions(PermissionCallback.LOCATION_PERMISSION);
        activity.onRequestPermissionsResult(PermissionCallback.LOCATION_CODE, PermissionCallback.LOCATION_PERMISSION, new int[]{result, result});
        idle();
        return pageReply(web(activity));
    }

    @Test
    public void locationRefused() throws Exception {
        JSONObject reply = json(locate(page(), false));
        assertEquals(-1, reply.getInt("code"));
        assertEquals("未开启定位权限功能", reply.getString("errMsg"));
    }

    @Test
    public void locationRunsTheAmapClient() throws Exception {
        gps(true);
        NormalWebviewActivity activity = page();
        locate(activity, true);
        JSONObject reply = json(awaitPageReply(web(activity)));
        // no network here: the client reports its failure, which reaches the page
        assertEquals(-1, reply.getInt("code"));
        // The errMsg sent to the page is the same text as the latest toast.
        assertEquals(latestToast(), reply.getString("errMsg"));
    }

    /** Keeps the AMap client's listener, so that a test can hand it a fix. */
    @Implements(AMapLocationClient.class)
    public static class ShadowLocationClient {
        /**
         * Static so the test can reach the listener the activity registered; it holds whichever
         * listener was set last.
         */
        static AMapLocationListener listener;

        /**
         * Empty, so none of the real client's setup runs.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener locationListener) {
            listener = locationListener;
        }

        /**
         * Does nothing; a fix arrives only when a test calls the stored listener itself.
         */
        @Implementation
        protected void startLocation() {
        }

        @Implementation
        protected void stopLocation() {
        }

        @Implementation
        protected void unRegisterLocationListener(AMapLocationListener locationListener) {
        }

        @Implementation
        protected void onDestroy() {
        }
    }

    @Test
    @Config(shadows = ShadowLocationClient.class, instrumentedPackages = "com.amap.api.location")
    public void locationFixReachesThePage() throws Exception {
        gps(true);
        NormalWebviewActivity activity = page();
        locate(activity, true);
        // Error code 0 with these coordinates; the same longitude and latitude are expected back
        // in the page's result.
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLongitude(110.35);
        fix.setLatitude(20.02);
        // Called after locate, so the activity has already registered its listener with the
        // shadow.
        ShadowLocationClient.listener.onLocationChanged(fix);
        idle();
        JSONObject result = json(pageReply(web(activity))).getJSONObject("result");
        assertEquals(110.35, result.getDouble("longitude"), 0);
        assertEquals(20.02, result.getDouble("latitude"), 0);
    }

    @Test
    public void gpsOffRepliesAndLeadsToSettings() throws Exception {
        gps(false);
        JSONObject reply = json(locate(page(), true));
        assertEquals("未开启定位权限功能", reply.getString("errMsg"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must survive the back key; the positive button is what leads to the location
        // settings screen.
        dialog.onBackPressed(); // only a button closes it
        assertTrue(dialog.isShowing());
        // Cleared so the settings intent is the next one started.
        shadowOf(app()).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
    }
}
