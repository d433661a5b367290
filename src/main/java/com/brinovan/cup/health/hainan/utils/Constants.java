package com.brinovan.cup.health.hainan.utils;

/**
 * 默认环境配置
 */
public class Constants {
    /**
     * 默认服务器域名（不带协议）
     */
    public static final String HTTPHOST_DEVELOPMENT = "staging.clinic-portal.example";
    public static final String HTTP_IP = "https://" + HTTPHOST_DEVELOPMENT;
    /**
     * 默认 H5 首页路径
     */
    public static final String HOME_H5 = "/user/index.html#/home";
    public static final String PLATFORM_SOURCE = "8";
    public static final String PROJECT_ID = "YOUR_PROJECT_ID";
    /**
     * Bugly 应用 ID（占位）
     */
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
}
