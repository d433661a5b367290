package com.brinovan.cup.health.hainan.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.brinovan.cup.health.hainan.http.HttpListener;
import com.brinovan.cup.health.hainan.http.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Base of the app's Volley requests: sends the HttpRequest's parameters and hands the parsed
 * response or the error to the HttpListener.
 */
public abstract class RequestWrapper<T> extends Request<T> {
    private final HttpRequest httpRequest;
    private final HttpListener<T> httpListener;

    public RequestWrapper(HttpRequest httpRequest, HttpListener<T> httpListener) {
        super(httpRequest.getMethod(), httpRequest.getUrl(), null);
        this.httpRequest = httpRequest;
        this.httpListener = httpListener;
    }

    @Override
    protected Map<String, String> getParams() {
        return httpRequest.getParams();
    }

    @Override
    protected void deliverResponse(T response) {
        httpListener.onSuccess(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        httpListener.onError(error);
    }

    /**
     * The body decoded with the charset of its headers (UTF-8 when none), or "ParseError" when it
     * can't be decoded.
     */
    protected String getResponseString(NetworkResponse response) {
        try {
            return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return "ParseError";
        }
    }
}
