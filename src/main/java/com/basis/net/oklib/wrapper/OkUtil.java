/*
 * Turns already parsed JSON trees into typed objects with one shared Gson.
 */
package com.basis.net.oklib.wrapper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class OkUtil {
    /**
     * A Gson instance can be shared between threads, so this one serves every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * Reads a JSON tree as clazz; R is unchecked, so the caller's target type must match.
     */
    @SuppressWarnings("unchecked")
    public static <R, T> R json2Obj(JsonElement json, Class<T> clazz) {
        return (R) GSON.fromJson(json, clazz);
    }
}
