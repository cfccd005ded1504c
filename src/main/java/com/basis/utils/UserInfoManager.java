/*
 * Caches one User in a static field, loaded from JSON on the first get(). save replaces and writes
 * it, saveCurrent writes back changes made through setters, and clearUser drops both copies. Every
 * method locks the class, so reads and writes don't interleave.
 */
package com.basis.utils;

import com.basis.entity.User;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * Keeps the signed-in user in memory and in SPUtils as JSON, so it is kept across starts.
 */
public class UserInfoManager {
    private static final String KEY = "USER_INFO";
    private static User user;

    /**
     * Never null: with nothing stored it is an empty user without a token.
     */
    public static synchronized User get() {
        if (user == null) {
            user = GsonUtils.fromJson(SPUtils.getInstance().getString(KEY, "{}"), User.class);
        }
        return user;
    }

    public static synchronized void save(User data) {
        user = data;
        saveCurrent();
    }

    public static synchronized void saveCurrent() {
        // Goes through get(), so after clearUser it stores an empty user again.
        SPUtils.getInstance().put(KEY, GsonUtils.toJson(get()));
    }

    public static synchronized void clearUser() {
        user = null;
        SPUtils.getInstance().remove(KEY);
    }
}
