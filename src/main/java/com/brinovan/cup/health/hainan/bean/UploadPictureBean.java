/*
 * Serializable response shape that adds one nested DataBean to whatever CommentJsonBean carries.
 * DataBean is a flat set of fields with plain accessors and no checks or conversions. Callers
 * reach the nested values only through getData(), so a null data field has to be tested before any
 * DataBean getter is used.
 */
package com.brinovan.cup.health.hainan.bean;

import java.io.Serializable;

public class UploadPictureBean extends CommentJsonBean implements Serializable {

    /**
     * Null until setData runs or a parser fills it, so every read of DataBean values must guard
     * against it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and serialized without an outer UploadPictureBean
     * instance.
     */
    public static class DataBean implements Serializable {

        /**
         * The Object-typed fields keep whatever value is stored, with no conversion, so code
         * reading them must check the runtime type before casting.
         */
        private Object buff;
        private Object clientIp;
        private Object expiredSeconds;
        private Object extFields;
        private String fileKey;
        private String fileName;
        /**
         * Primitive booleans default to false, so an absent value cannot be told apart from an
         * explicit false.
         */
        private boolean isPic;
        private boolean isPte;
        private String partnerId;
        private String serviceType;
        private Object tags;
        private Object token;
        private String url;
        private Object urlExpiresIn;

        /**
         * The accessor pairs isIsPte/setIsPte and isIsPic/setIsPic keep the "is" in the field
         * names, so JavaBeans-style introspection sees properties named isPte and isPic rather
         * than pte and pic.
         */
        public boolean isIsPte() {
            return isPte;
        }

        public void setIsPte(boolean isPte) {
            this.isPte = isPte;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public Object getBuff() {
            return buff;
        }

        public void setBuff(Object buff) {
            this.buff = buff;
        }

        public Object getExtFields() {
            return extFields;
        }

        public void setExtFields(Object extFields) {
            this.extFields = extFields;
        }

        public boolean isIsPic() {
            return isPic;
        }

        public void setIsPic(boolean isPic) {
            this.isPic = isPic;
        }


        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public Object getTags() {
            return tags;
        }

        public void setTags(Object tags) {
            this.tags = tags;
        }

        public Object getClientIp() {
            return clientIp;
        }

        public void setClientIp(Object clientIp) {
            this.clientIp = clientIp;
        }

        public Object getUrlExpiresIn() {
            return urlExpiresIn;
        }

        public void setUrlExpiresIn(Object urlExpiresIn) {
            this.urlExpiresIn = urlExpiresIn;
        }

        public Object getExpiredSeconds() {
            return expiredSeconds;
        }

        public void setExpiredSeconds(Object expiredSeconds) {
            this.expiredSeconds = expiredSeconds;
        }



        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }


        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getFileKey() {
            return fileKey;
        }

        public void setFileKey(String fileKey) {
            this.fileKey = fileKey;
        }
    }
}
