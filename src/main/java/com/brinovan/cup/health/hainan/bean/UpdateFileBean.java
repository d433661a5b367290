/*
 * Serializable pair of an int count and a boxed Long total, with plain accessors and no logic.
 */
package com.brinovan.cup.health.hainan.bean;

import java.io.Serializable;

public class UpdateFileBean implements Serializable {


    private int nowLen;
    /**
     * Boxed, so it is null until set, and unboxing getTotalLength() before then throws
     * NullPointerException.
     */
    private Long  totalLength;

    public int getNowLen() {
        return nowLen;
    }

    public void setNowLen(int nowLen) {
        this.nowLen = nowLen;
    }

    public Long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(Long totalLength) {
        this.totalLength = totalLength;
    }
}
