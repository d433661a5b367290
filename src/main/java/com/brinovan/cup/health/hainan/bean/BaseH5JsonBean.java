/*
 * Read with Gson from the JSON a web page passes to a native bridge call. One class carries the
 * fields of every call, so most are unset for any given call. Strings, lists and objects stay null
 * when their key is absent, while the boolean and int fields fall back to false and 0.
 */
package com.brinovan.cup.health.hainan.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The JSON argument a page passes to a bridge call; each call reads its own fields.
 */
public class BaseH5JsonBean implements Serializable {
    private String text;
    private String url;
    private String urlType;
    private String orderString;
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * "package" is a Java keyword, so the JSON key is mapped onto packages.
     */
    @SerializedName("package")
    private String packages;
    private String nonceStr;
    private String timeStamp;
    private String paySign;
    private String tn;
    private String mode;
    private String title;
    /**
     * As primitives, these three read false both when the page sends false and when it leaves the
     * key out.
     */
    private boolean visible;
    private boolean showBack;
    private boolean forbidNativeBack;
    private String customBackName;
    private String pathname;
    private QueryBean query;
    /**
     * Null when the page omits it; no empty list is put in its place.
     */
    private List<String> sourceType;
    /**
     * 0 when absent, so an omitted count cannot be told apart from an explicit 0.
     */
    private int count;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }

    public String getOrderString() {
        return orderString;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackages() {
        return packages;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getTn() {
        return tn;
    }

    public String getMode() {
        return mode;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public boolean isForbidNativeBack() {
        return forbidNativeBack;
    }

    public String getCustomBackName() {
        return customBackName;
    }

    public String getPathname() {
        return pathname;
    }

    public QueryBean getQuery() {
        return query;
    }

    public List<String> getSourceType() {
        return sourceType;
    }

    public int getCount() {
        return count;
    }

    /**
     * navigateToNative's query: the page function to call on return, and where to go after login.
     */
    public static class QueryBean implements Serializable {
        private String backCb;
        private String redirectUrl;

        public String getBackCb() {
            return backCb;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }
}
