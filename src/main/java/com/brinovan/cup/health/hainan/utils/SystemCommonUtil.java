/*
 * Static helpers around the running application: the current activity as a UI context, screen size
 * and dp-to-px conversion forwarded to Utils, and hiding the soft keyboard. The keyboard helpers
 * need an Activity because they fall back to its focused view when no window token is passed.
 */
package com.brinovan.cup.health.hainan.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brinovan.cup.health.hainan.BaseApplication;

public class SystemCommonUtil {

    static public Context getUiContext() {
        // Returns null when the application object is not yet available, so callers must check the
        // result before using it as a context.
        if (BaseApplication.getInstance() == null)
            return null;
        return BaseApplication.getInstance().currentActivity();
    }

    static public int getScreenWidth(Context context) {
        return Utils.getScreenWidth(context);
    }

    static public int getScreenHeight(Context context) {
        return Utils.getScreenHeight(context);
    }

    public static void hideSoftInputFromWindow(final Activity activity) {
        hideSoftInputFromWindow(activity, null);
    }

    public static void hideSoftInputFromWindow(final Activity activity, IBinder iBinder) {
        if (activity == null)
            return;

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        IBinder windowToken = iBinder;
        // Without a token the focused view's window is used; if nothing has focus there is no
        // window to hide the keyboard from, so the call does nothing.
        if (windowToken == null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus == null)
                return;
            windowToken = currentFocus.getWindowToken();
        }
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Description: dp -> px
     *
     * @param dpi
     * @return int
     */
    public static int diptopx(float dpi) {
        // Uses the application context, so no caller context is needed and the result follows the
        // app's display density.
        return Utils.diptopx(BaseApplication.getAppContext(), dpi);
    }


}
