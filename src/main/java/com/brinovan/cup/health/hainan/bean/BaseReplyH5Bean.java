/*
 * The result part of a bridge reply, written out with fastjson. Each call fills only its own
 * setters and leaves the rest unset.
 */
package com.brinovan.cup.health.hainan.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The result part of a bridge reply: system info, location, uploaded addresses or a flag. Only the
 * fields that were set go out.
 */
public class BaseReplyH5Bean implements Serializable {
    private String screenWidth;
    private String screenHeight;
    private String brand;
    private String model;
    private String SDKVersion;
    private String version;
    private String statusBarHeight;
    /**
     * result, latitude and longitude are boxed so an unset one stays null and is left out, since
     * fastjson skips null fields by default. A primitive would always go out as false or 0.
     */
    private Boolean result;
    private Double latitude;
    private Double longitude;
    private List<String> urls;

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * The annotation fixes the JSON key as SDKVersion instead of leaving it to the name derived
     * from the getter.
     */
    @JSONField(name = "SDKVersion")
    public String getSDKVersion() {
        return SDKVersion;
    }

    public void setSDKVersion(String SDKVersion) {
        this.SDKVersion = SDKVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(String statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public Boolean isResult() {
        return result;
    }

    /**
     * The setters take primitives and box them, so once one is called its field can no longer be
     * null.
     */
    public void setResult(boolean result) {
        this.result = result;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<String> getUrls() {
        return urls;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
