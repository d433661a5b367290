/*
 * Abstract JSON facade; get() creates one GsonImpl on first call and returns that shared instance
 * afterwards, so callers never choose an implementation.
 */
package com.brinovan.cup.health.hainan.utils;

import java.util.List;

public abstract class JsonUtils {
    private static JsonUtils json;

    public static JsonUtils get() {
        if (json == null) {
            json = new GsonImpl();
        }
        return json;
    }

    public abstract String toJson(Object object);

    public abstract <T> T toObject(String json, Class<T> clz);

    public abstract <T> T toObject(byte[] json, Class<T> clz);

    public abstract <T> List<T> toList(String json, Class<T> clz);

}
