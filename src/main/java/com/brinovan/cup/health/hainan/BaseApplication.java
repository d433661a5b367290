/*
 * Keeps the application object in a static field and, through lifecycle callbacks registered in
 * onCreate, counts the started activities and records the resumed one. The static accessors read
 * that state, so they give useful answers only after onCreate has run. Before then getAppContext
 * throws a NullPointerException, while isAppOnForeground returns false.
 */
package com.brinovan.cup.health.hainan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.brinovan.cup.health.hainan.utils.Constants;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 应用入口：保存全局实例，并跟踪前台与当前 Activity
 */
public class BaseApplication extends Application {
    /**
     * Set once in onCreate and null until the process has created the application.
     */
    private static BaseApplication instance;
    /**
     * Set when a page hands over to the image picker.
     */
    public boolean isExit;
    private Activity currentActivity;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped. During a switch between two
     * activities it can read 2, and it drops to 0 only once every started activity has stopped.
     */
    private int startedActivities;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * True while at least one activity of the app is started.
     */
    public static boolean isAppOnForeground() {
        return instance != null && instance.startedActivities > 0;
    }

    /**
     * The resumed activity, or null when none is.
     */
    public Activity currentActivity() {
        return currentActivity;
    }

    public void initBugly() {
        CrashReport.initCrashReport(getApplicationContext(), Constants.BUGLY_APP_ID, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Cleared only when the pausing activity is the one recorded, so a pause that
                // arrives after the next activity has resumed does not wipe out the newer
                // reference.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
