package com.brinovan.cup.health.hainan.bean;

import java.io.Serializable;

/**
 * The common reply of the backend: code 0 on success, msg says why otherwise.
 */
public class CommentJsonBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
