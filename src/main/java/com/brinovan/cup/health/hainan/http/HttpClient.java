package com.brinovan.cup.health.hainan.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brinovan.cup.health.hainan.http.request.StringRequest;

/**
 * 网络请求入口：整个应用共用一个 Volley 请求队列
 */
public class HttpClient {
    private static HttpClient instance;
    private final RequestQueue requestQueue;

    private HttpClient(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient(context);
        }
        return instance;
    }

    /**
     * Sends the request; the body comes back to listener as text. method is the Volley method the
     * request was built with.
     */
    public void request(HttpRequest httpRequest, HttpListener<String> listener, int method) {
        requestQueue.add(new StringRequest(httpRequest, listener));
    }
}
