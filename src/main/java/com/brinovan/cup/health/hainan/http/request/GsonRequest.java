/*
 * Volley request that turns the response body into a Java object with Gson and hands it to the
 * HttpListener through RequestWrapper. Each instance holds either a Class or a TypeToken, set by
 * whichever constructor was used, and parseNetworkResponse picks the target type from it. The
 * TypeToken form lets generic targets, such as a List of beans, keep their element type.
 */
package com.brinovan.cup.health.hainan.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brinovan.cup.health.hainan.http.HttpListener;
import com.brinovan.cup.health.hainan.http.HttpRequest;

/**
 * Gson解析请求，JavaBean
 */
public class GsonRequest<T> extends RequestWrapper<T> {

    private Class<T> mClass;

    private TypeToken<T> mTypeToken;

    /**
     * One Gson instance is shared by all GsonRequests, which is possible because a Gson object can
     * be used across threads.
     */
    private static Gson mGson = new Gson();

    public GsonRequest(Class<T> clazz,
                       HttpRequest httpRequest, HttpListener<T> httpListener) {
        super(httpRequest, httpListener);
        mClass = clazz;
    }

    public GsonRequest(TypeToken<T> typeToken,
                       HttpRequest httpRequest, HttpListener<T> httpListener) {
        super(httpRequest, httpListener);
        mTypeToken = typeToken;
    }

    /*
         * 解析服务器响应的网络数据，传递给上层应用程序
         */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String jsonString = getResponseString(response);
        // A body string equal to "ParseError" from getResponseString is reported as a ParseError
        // without reaching Gson.
        if (jsonString.equals("ParseError")) {
            return Response.error(new ParseError());
        }
        try {
            // mTypeToken is null exactly when the Class constructor was used, so in that case
            // mClass decides the target type.
            if (null == mTypeToken) {
                // The reply's cache headers are parsed into the Response's cache entry for Volley.
                return Response.success(mGson.fromJson(jsonString, mClass), HttpHeaderParser.parseCacheHeaders(response));
            } else {
                return Response.success(mGson.<T>fromJson(jsonString, mTypeToken.getType()), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (JsonSyntaxException e) {
            // A body that does not fit the type reaches onError as a ParseError, as in the JSON requests.
            return Response.error(new ParseError(e));
        }
    }
}
