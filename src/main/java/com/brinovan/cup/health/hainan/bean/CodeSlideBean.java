/*
 * Holds the session id, signature and token that the captcha page hands over once it is solved.
 */
package com.brinovan.cup.health.hainan.bean;

import java.io.Serializable;

/**
 * What the captcha page hands over once it is solved.
 */
public class CodeSlideBean implements Serializable {
    /**
     * All three stay null until set; the bean checks nothing.
     */
    private String sessionId;
    private String sig;
    private String token;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
