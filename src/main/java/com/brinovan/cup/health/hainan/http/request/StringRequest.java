/*
 * Volley request that passes the decoded body string to the listener unchanged, with no JSON
 * check.
 */
package com.brinovan.cup.health.hainan.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.brinovan.cup.health.hainan.http.HttpListener;
import com.brinovan.cup.health.hainan.http.HttpRequest;

public class StringRequest extends RequestWrapper<String> {

    public StringRequest(HttpRequest httpRequest, HttpListener<String> callbackListener) {
        super(httpRequest, callbackListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String jsonString = getResponseString(response);
        // Only a body equal to "ParseError" fails here; any other text, including text that is not
        // JSON, is delivered as a success.
        if (jsonString.equals("ParseError")) {
            return Response.error(new ParseError());
        }
        return Response.success(jsonString,
                HttpHeaderParser.parseCacheHeaders(response));
    }
}
