/*
 * Login reply: the common code and msg plus a data object holding the access token that callers
 * store after a successful login.
 */
package com.brinovan.cup.health.hainan.bean;

import java.io.Serializable;

/**
 * Login and register reply carrying the access token.
 */
public class LoginBaseBean extends CommentJsonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Named in snake case to match the JSON key, since no annotation maps the name.
         */
        private String login_access_token;

        public String getLogin_access_token() {
            return login_access_token;
        }

        public void setLogin_access_token(String login_access_token) {
            this.login_access_token = login_access_token;
        }
    }
}
