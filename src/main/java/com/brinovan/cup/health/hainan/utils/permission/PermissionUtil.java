/*
 * Checks runtime permissions and starts a system request when any is missing. Below API 23 both
 * methods return true without checking, since permissions are granted at install there. On newer
 * devices a false result means a request is pending. The caller must then wait for
 * onRequestPermissionsResult with the same requestCode before continuing.
 */
package com.brinovan.cup.health.hainan.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    /**
     * Returns true only if the permission is already granted or the device is below API 23. On
     * false, a request has been started and the answer arrives in the activity's
     * onRequestPermissionsResult under requestCode.
     */
    public static boolean checkPermission(Activity context, String permission, int requestCode) {
        Log.d(TAG, "checkPermission: " + permission);
        boolean permissionState;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
                permissionState = false;
            } else {
                //已经授权了
                permissionState = true;
            }
        } else {
            permissionState = true;
        }
        return permissionState;
    }

    /**
     * Returns true only when every permission in the array is granted. The loop stops at the first
     * missing one, then the whole array is requested, including entries already granted. For
     * example, with CAMERA granted and a location permission denied, both are requested and false
     * is returned. An empty array leaves allState at 0, which equals PERMISSION_GRANTED, so it
     * returns true with no request.
     */
    public static boolean checkMultiPermission(Activity context, String[] permission, int requestCode) {
        boolean permissionState;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int allState = 0;
            for (String p :
                    permission) {
                allState = ContextCompat.checkSelfPermission(context, p);
                if (allState != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
            }
            if (allState != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(context, permission, requestCode);
                permissionState = false;
            } else {
                //已经授权了
                permissionState = true;
            }
        } else {
            permissionState = true;
        }
        return permissionState;
    }
}
