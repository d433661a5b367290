/*
 * Serializable holder for four strings with plain getters and setters and no logic; nothing here
 * validates, trims or defaults a value.
 */
package com.brinovan.cup.health.hainan.bean;

import java.io.Serializable;

public class SelectDevlopBean implements Serializable {
    /**
     * Every field is null until its setter runs, so a caller that concatenates one of these values
     * before it is set gets the text "null".
     */
    private String httpIp;
    private String platformSource;
    private String projectId;
    private String h5Url;

    public String getHttpIp() {
        return httpIp;
    }

    public void setHttpIp(String httpIp) {
        this.httpIp = httpIp;
    }

    public String getPlatformSource() {
        return platformSource;
    }

    public void setPlatformSource(String platformSource) {
        this.platformSource = platformSource;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
