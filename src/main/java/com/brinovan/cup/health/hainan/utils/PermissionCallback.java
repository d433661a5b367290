/*
 * Requests camera, storage or location permissions through EasyPermissions for one activity, keyed
 * by the request codes defined here. requestPermisson stores the caller's callback under that code
 * before asking. The activity must later pass the same code to onPermissionsGranted or
 * onPermissionsDenied, which look up the stored callback and call it. Codes other than the three
 * constants are ignored by all three methods.
 */
package com.brinovan.cup.health.hainan.utils;

import android.Manifest;
import android.app.Activity;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionCallback {
    /**
     * Each request code also selects which permission array and callback field are used, so the
     * three values must stay distinct for results to be told apart.
     */
    public final static int CAMERA_CODE = 1000;  //rc=RequestCode
    public final static int STORAGE_CODE = 1001;
    public final static int LOCATION_CODE = 1002;

    public static final String[] LOCATION_PERMISSION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}; //放到此类中 方便使用
    public static final String[] CAMERA_PERMISSION = new String[]{Manifest.permission.CAMERA}; //放到此类中 方便使用
    public static final String[] STORAGE_PERMISSION = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}; //放到此类中 方便使用

    /**
     * Activity handed to EasyPermissions; the private no-argument constructor keeps it from being
     * left null.
     */
    private Activity context;
    /**
     * One callback per code: a second request with the same code replaces the first callback, so
     * only the latest caller hears the result.
     */
    public Callback cameraCallback;
    public Callback storageCallback;
    public Callback locationCallback;

    private PermissionCallback() {
    }

    public PermissionCallback(Activity context) {
        this.context = context;
    }

    /**
     * 请求权限
     *
     * @param id       请求码
     * @param callback 回调
     */
    public void requestPermisson(int id, Callback callback) {
        if (id == CAMERA_CODE) {
            cameraCallback = callback;
            // The message is the rationale EasyPermissions shows when the permission has been
            // denied before.
            EasyPermissions.requestPermissions(context, "请打开相机权限使应用能正常运行", id, CAMERA_PERMISSION);

        } else if (id == STORAGE_CODE) {
            storageCallback = callback;
            EasyPermissions.requestPermissions(context, "请打开相册读写权限使应用能正常运行", id, STORAGE_PERMISSION);

        } else if (id == LOCATION_CODE) {
            locationCallback = callback;
            EasyPermissions.requestPermissions(context, "请打开权限使应用能正常运行", id, LOCATION_PERMISSION);
        }
    }

    /**
     * 允许权限
     *
     * @param id 请求码
     */
    public void onPermissionsGranted(int id) {
        // A null callback is skipped, so a result that arrives with no prior request for that code
        // does nothing.
        if (id == CAMERA_CODE) {
            if (cameraCallback != null) {
                cameraCallback.onPermissionsGranted();
            }    //同意后处理
        } else if (id == STORAGE_CODE) {
            if (storageCallback != null) {
                storageCallback.onPermissionsGranted();
            }
        } else if (id == LOCATION_CODE) {
            if (locationCallback != null) {
                locationCallback.onPermissionsGranted();
            }
        }
    }

    /**
     * 拒绝权限
     *
     * @param id 请求码
     */
    public void onPermissionsDenied(int id) {
        if (id == CAMERA_CODE) {
            if (cameraCallback != null) {
                cameraCallback.onPermissionsDenied();
            }
        } else if (id == STORAGE_CODE) {
            if (storageCallback != null) {
                storageCallback.onPermissionsDenied();
            }
        } else if (id == LOCATION_CODE) {
            if (locationCallback != null) {
                locationCallback.onPermissionsDenied();
            }
        }
    }

    /**
     * 请求权限回调
     */
    public interface Callback {
        /**
         * 允许权限
         */
        default void onPermissionsGranted() {

        }

        /**
         * 拒绝权限
         */
        default void onPermissionsDenied() {

        }
    }
}
