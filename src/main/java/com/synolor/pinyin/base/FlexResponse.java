/*
 * Holds one server response, with code, message, result and a raw JSON payload, and turns that
 * payload into a typed object on demand.
 */
package com.synolor.pinyin.base;

import com.basis.net.oklib.wrapper.OkUtil;
import com.google.gson.JsonElement;

import java.io.Serializable;

public class FlexResponse implements Serializable {
    private JsonElement data;
    private String code;
    private String msg;
    private String result;

    public JsonElement getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        // Success means the code is exactly the string "200"; a null code counts as failure.
        return "200".equals(code);
    }

    public <R, T> R get(Class<T> clazz) {
        // Returns null for an absent or JSON-null payload or a null class. R is inferred from the
        // caller's assignment and must match T.
        if (data == null || data.isJsonNull() || clazz == null) return null;
        return OkUtil.json2Obj(data, clazz);
    }
}
