/*
 * Describes one request built through Builder: the url is fixed in the Builder's constructor, the
 * method and parameters are set by chained calls, and build passes them to HttpRequest.
 */
package com.brinovan.cup.health.hainan.http;

import java.util.HashMap;
import java.util.Map;

/**
 * One request: address, Volley method (0 GET, 1 POST) and form parameters.
 */
public class HttpRequest {
    private final String url;
    private final int method;
    private final Map<String, String> params;

    private HttpRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        // The builder's map is shared, not copied, so addParam calls made after build also change
        // this request's params.
        params = builder.params;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static class Builder {
        private final String url;
        /**
         * Stays 0 unless setMethod is called, so a request defaults to GET.
         */
        private int method;
        private final Map<String, String> params = new HashMap<>();

        public Builder(String url) {
            this.url = url;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder addParam(Map<String, String> map) {
            if (map != null) {
                // Keys already present are overwritten by the new map's values; a null map is
                // ignored.
                params.putAll(map);
            }
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
