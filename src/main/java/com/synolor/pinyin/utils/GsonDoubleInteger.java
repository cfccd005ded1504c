/*
 * Supplies a new Gson on each call, whose HashMap deserializer copies a JSON object's top-level
 * keys into a map; the caller then reads each value itself, so calling getAsInt on 5 gives the
 * integer 5.
 */
package com.synolor.pinyin.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// Keeps HashMap values as raw JsonElements instead of letting Gson convert numbers to double
public class GsonDoubleInteger {

    public static Gson getGson() {
        JsonDeserializer<HashMap> mapJsonDeserializer = new JsonDeserializer<HashMap>() {
            @Override
            public HashMap<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                HashMap<String, Object> hashMap = new HashMap<>();
                // getAsJsonObject fails on JSON that is not an object; nested objects and arrays
                // also stay JsonElements, since values are never deserialized further.
                Set<Map.Entry<String, JsonElement>> set = json.getAsJsonObject().entrySet();
                for (Map.Entry<String, JsonElement> entry : set) {
                    hashMap.put(entry.getKey(), entry.getValue());
                }
                return hashMap;
            }
        };
        return new GsonBuilder().registerTypeAdapter(HashMap.class, mapJsonDeserializer).create();
    }
}
