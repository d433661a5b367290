package com.brinovan.cup.health.hainan.bean;

import java.io.Serializable;

/**
 * The reply a bridge call gives the page: code 0 on success, errMsg and result.
 */
public class JsResultH5<T> implements Serializable {
    private int code;
    private String errMsg;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
