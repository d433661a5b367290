/*
 * Checks that StringRequest, GsonRequest, JsonObjectRequest and JsonArrayRequest turn a raw
 * NetworkResponse into their result types. It also checks that a body they cannot read comes back
 * as a ParseError, which deliverError then hands to the listener's onError. Each wrapper is built
 * around one shared HttpRequest, and parseNetworkResponse is called directly on an in-memory
 * response, so nothing is queued. The listener stores the last delivered error in a field, and
 * assertParseError compares that field with the parsed error by identity.
 */
package com.brinovan.cup.health.hainan.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brinovan.cup.health.hainan.bean.CommentJsonBean;
import com.brinovan.cup.health.hainan.http.HttpListener;
import com.brinovan.cup.health.hainan.http.HttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RequestParseTest {
    /**
     * Shared by every wrapper in the class; only the parse and error-delivery paths run, so it is
     * never sent.
     */
    private final HttpRequest request = new HttpRequest.Builder("http://127.0.0.1:9/x").setMethod(1).build();
    /**
     * Written only by the listener's onError, so it stays null until some wrapper delivers an
     * error.
     */
    private VolleyError delivered;

    private <T> HttpListener<T> listener() {
        return new HttpListener<T>() {
            @Override
            public void onSuccess(T response) {
            }

            @Override
            public void onError(VolleyError error) {
                delivered = error;
            }
        };
    }

    /**
     * Status 200 with no headers at all, so the first test's check on the Chinese text passes only
     * if the wrapper decodes the body as UTF-8 when no charset is given.
     */
    private static NetworkResponse body(String text) {
        return new NetworkResponse(200, text.getBytes(StandardCharsets.UTF_8), false, 0,
                Collections.emptyList());
    }

    /**
     * assertSame proves deliverError passes the very same error object through to onError, not a
     * new or wrapped one.
     */
    private void assertParseError(RequestWrapper<?> request, Response<?> response) {
        assertTrue(response.error instanceof ParseError);
        request.deliverError(response.error);
        assertSame(response.error, delivered);
    }

    @Test
    public void responsesBecomeTheirTypes() throws Exception {
        assertEquals("你好", new StringRequest(request, listener()).parseNetworkResponse(body("你好")).result);
        CommentJsonBean bean = new GsonRequest<>(CommentJsonBean.class, request, listener())
                .parseNetworkResponse(body("{\"code\":3,\"msg\":\"m\"}")).result;
        assertEquals(3, bean.getCode());
        JSONObject object = new JsonObjectRequest(request, listener()).parseNetworkResponse(body("{\"a\":1}")).result;
        assertEquals(1, object.getInt("a"));
        JSONArray array = new JsonArrayRequest(request, listener()).parseNetworkResponse(body("[1,2]")).result;
        assertEquals(2, array.length());
    }

    @Test
    public void unexpectedBodiesBecomeParseErrors() {
        StringRequest text = new StringRequest(request, listener());
        // The Content-Type names a charset that cannot be resolved, so decoding the body fails;
        // that failure must surface as a ParseError rather than escape as an exception.
        assertParseError(text, text.parseNetworkResponse(new NetworkResponse(200, new byte[]{1}, false, 0,
                Collections.singletonList(new Header("Content-Type", "text/plain; charset=no-such-charset")))));
        GsonRequest<CommentJsonBean> gson = new GsonRequest<>(CommentJsonBean.class, request, listener());
        // An array body where an object bean is expected must give a ParseError.
        assertParseError(gson, gson.parseNetworkResponse(body("[1,2]")));
        JsonObjectRequest object = new JsonObjectRequest(request, listener());
        assertParseError(object, object.parseNetworkResponse(body("[1,2]")));
        JsonArrayRequest array = new JsonArrayRequest(request, listener());
        assertParseError(array, array.parseNetworkResponse(body("{\"a\":1}")));
    }
}
