/*
 * Volley request whose body must be a JSON object: the parsed JSONObject goes to the listener, and
 * any other body becomes a ParseError.
 */
package com.brinovan.cup.health.hainan.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.brinovan.cup.health.hainan.http.HttpListener;
import com.brinovan.cup.health.hainan.http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends RequestWrapper<JSONObject> {

    public JsonObjectRequest(HttpRequest httpRequest, HttpListener<JSONObject> httpListener) {
        super(httpRequest, httpListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        String jsonString = getResponseString(response);
        // The "ParseError" string from getResponseString ends parsing early with a ParseError that
        // wraps no cause.
        if (jsonString.equals("ParseError")) {
            return Response.error(new ParseError());
        }
        try {
            // A top-level array such as [1,2] throws JSONException here and reaches onError as a
            // ParseError wrapping it.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
