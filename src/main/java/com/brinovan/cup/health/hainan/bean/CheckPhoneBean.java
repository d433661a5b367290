package com.brinovan.cup.health.hainan.bean;

/**
 * checkUserExists reply: data is true for a registered number.
 */
public class CheckPhoneBean extends CommentJsonBean {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
