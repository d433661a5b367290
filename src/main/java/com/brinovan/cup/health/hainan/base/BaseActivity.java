/*
 * Gives activities helpers to start another activity with optional extras, to open a web screen
 * with url and title extras, and to read the app's version name.
 */
package com.brinovan.cup.health.hainan.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 登录与 H5 页面的基类
 */
public class BaseActivity extends AppCompatActivity {

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Opens a web screen on url; the screen reads the extras "url" and "title".
     */
    public void openH5Activity(Class<?> cls, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        openActivity(cls, bundle);
    }

    /**
     * 当前应用的版本名
     */
    public String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
