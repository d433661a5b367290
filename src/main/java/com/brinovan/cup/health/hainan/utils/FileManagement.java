package com.brinovan.cup.health.hainan.utils;

import com.brinovan.cup.health.hainan.BaseApplication;

/**
 * 登录凭证：与登录页保存的 "login_access_token" 是同一个值
 */
public class FileManagement {
    public static final String TOKEN_KEY = "login_access_token";

    public static String getUserToken() {
        return SPUtils.getString(BaseApplication.getAppContext(), TOKEN_KEY, "");
    }

    public static void setUserToken(String token) {
        SPUtils.putString(BaseApplication.getAppContext(), TOKEN_KEY, token);
    }
}
