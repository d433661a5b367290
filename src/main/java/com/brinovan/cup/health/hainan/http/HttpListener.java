/*
 * Callback a request reports to: onSuccess receives the parsed response of type T, onError
 * receives the Volley error.
 */
package com.brinovan.cup.health.hainan.http;

import com.android.volley.VolleyError;

public interface HttpListener<T> {

    /**
     * 当请求响应成功时回调这个方法
     */
    public void onSuccess(T response);

    /**
     * 当请求响应失败时回调这个方法
     */
    public void onError(VolleyError error);
}
