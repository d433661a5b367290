package com.brinovan.cup.health.hainan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import androidx.core.content.FileProvider;

import com.brinovan.cup.health.hainan.BaseApplication;
import com.brinovan.cup.health.hainan.bean.SelectDevlopBean;

import java.io.File;

public class ValidateUtil {
    public static final String SELECT_DEVLOP_KEY = "SelectDevlopBean";
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * The stored server setting; when none is stored, the default from Constants is stored and
     * returned.
     */
    public static SelectDevlopBean getSelectDevlop() {
        Context context = BaseApplication.getAppContext();
        Object object = SharedPreferencesSava.getInstance().getObject(context, SPUtils.FILE_NAME, SELECT_DEVLOP_KEY);
        if (object instanceof SelectDevlopBean) {
            return (SelectDevlopBean) object;
        }
        SelectDevlopBean bean = new SelectDevlopBean();
        bean.setHttpIp(Constants.HTTP_IP);
        bean.setH5Url(Constants.HOME_H5);
        bean.setPlatformSource(Constants.PLATFORM_SOURCE);
        bean.setProjectId(Constants.PROJECT_ID);
        putSelectDevlop(bean);
        return bean;
    }

    public static void putSelectDevlop(SelectDevlopBean bean) {
        SharedPreferencesSava.getInstance().savaObject(BaseApplication.getAppContext(), SPUtils.FILE_NAME, SELECT_DEVLOP_KEY, bean);
    }

    public static String getH5Url() {
        SelectDevlopBean bean = getSelectDevlop();
        return bean.getHttpIp() + bean.getH5Url();
    }

    /**
     * True for a second tap within FAST_CLICK_INTERVAL of the last one that passed.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmptyString(String str) {
        return !isEmptyString(str);
    }

    public static boolean isNotEmptyObjectOrString(Object object) {
        if (object instanceof String) {
            return isNotEmptyString((String) object);
        }
        return object != null;
    }

    public static int getStatusBarHeight() {
        Context context = BaseApplication.getAppContext();
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 退出登录：清除本地凭证
     */
    public static void logout() {
        FileManagement.setUserToken("");
    }

    /**
     * The file the app update is downloaded to.
     */
    public static File getDiskCacheDirFor() {
        Context context = BaseApplication.getAppContext();
        File dir = context.getExternalCacheDir();
        return new File(dir != null ? dir : context.getCacheDir(), "hainan_user.apk");
    }

    public static void installApk(File file) {
        Context context = BaseApplication.getAppContext();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
