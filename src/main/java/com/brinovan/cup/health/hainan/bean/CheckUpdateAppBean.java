/*
 * Reply of the app update check: the common code and msg plus a data object with the download
 * address, whether to prompt, whether the update is forced, and a title and description.
 */
package com.brinovan.cup.health.hainan.bean;

import java.io.Serializable;

/**
 * checkAppUpdate reply: data.downloadUrl is empty when no newer version exists.
 */
public class CheckUpdateAppBean extends CommentJsonBean {
    /**
     * Null when the reply has no data key, so callers must check it before reading the fields
     * below.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The two flags are primitives, so a reply missing them reads as no prompt and no forced
     * update.
     */
    public static class DataBean implements Serializable {
        private String downloadUrl;
        /**
         * 是否提示更新
         */
        private boolean showAlert;
        /**
         * 是否强制更新
         */
        private boolean update;
        private String title;
        private String des;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public boolean isShowAlert() {
            return showAlert;
        }

        public void setShowAlert(boolean showAlert) {
            this.showAlert = showAlert;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }
}
