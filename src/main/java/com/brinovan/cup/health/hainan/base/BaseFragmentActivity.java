/*
 * Base activity that forwards runtime permission results to EasyPermissions.
 */
package com.brinovan.cup.health.hainan.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Hands permission results to EasyPermissions, so the @AfterPermissionGranted methods run.
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions matches requestCode against the @AfterPermissionGranted values on this
        // object and runs such a method only when every requested permission was granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
