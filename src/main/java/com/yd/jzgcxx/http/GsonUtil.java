/*
 * Converts JSON text to objects of a given type, and objects to JSON, with one shared Gson
 * instance.
 */
package com.yd.jzgcxx.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON <-> bean with Gson.
 */
public class GsonUtil {

    /**
     * A single Gson is reused for every call; Gson instances can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * null for null, empty or unparsable text.
     */
    public static <T> T Str2Bean(String json, Type type) {
        if (json == null || json.trim().isEmpty()) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * A null bean gives the text "null".
     */
    public static String Bean2Str(Object bean) {
        return GSON.toJson(bean);
    }
}
