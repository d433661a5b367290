/*
 * Implements JsonUtils with one Gson instance, built in the constructor and reused by every call.
 * DateLongTypeAdapter is registered for both Date and Long, so fields of either type are read and
 * written through it.
 */
package com.brinovan.cup.health.hainan.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brinovan.cup.health.hainan.http.DateLongTypeAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GsonImpl extends JsonUtils {
    private Gson gson;

    public GsonImpl() {
        gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateLongTypeAdapter())
                .registerTypeAdapter(Long.class, new DateLongTypeAdapter()).create();
    }

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }

    @Override
    public <T> T toObject(String json, Class<T> clz) {
        return gson.fromJson(json, clz);
    }

    @Override
    public <T> T toObject(byte[] json, Class<T> clz) {
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android,
        // before parsing.
        return gson.fromJson(new String(json), clz);
    }


    @Override
    public <T> List<T> toList(String json, Class<T> clz) {
        // element type must come from clz, a TypeToken<ArrayList<T>> loses it to erasure
        Type type = TypeToken.getParameterized(ArrayList.class, clz).getType();
        // With clz = Item.class the type is ArrayList<Item>, so the elements come back as Item
        // objects rather than maps.
        return gson.fromJson(json, type);
    }


}
