/*
 * Caches a map from numeric file ids to local paths in a lazily made singleton, kept as JSON under
 * one SharedPreferences key. Callers change the map they get from getHashMap(), and only a later
 * saveCurrent() makes that change last.
 */
package com.basis.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Keeps file id → local path. The map is read from SharedPreferences on the first get() and
 * written back by saveCurrent(), so it is kept across restarts.
 */
public class FilePathManager {
    private static final String KEY = "file_path_map";
    private static FilePathManager current;
    private HashMap<Long, String> hashMap;

    public static FilePathManager get() {
        if (current == null) {
            current = new FilePathManager();
            // The "{}" default gives a first run an empty map rather than null.
            String json = SPUtils.getInstance().getString(KEY, "{}");
            current.hashMap = GsonUtils.fromJson(json, new TypeToken<HashMap<Long, String>>() {
            }.getType());
        }
        return current;
    }

    public HashMap<Long, String> getHashMap() {
        return hashMap;
    }

    public static void saveCurrent() {
        // Goes through get(), so calling it before any get() loads the stored map and writes it
        // back unchanged.
        SPUtils.getInstance().put(KEY, GsonUtils.toJson(get().hashMap));
    }
}
