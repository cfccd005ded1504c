/*
 * Registers the WXUtil singleton with the application context, then calls getApi and discards its
 * result.
 */
package com.synolor.pinyin.utils;

import android.content.Context;

public class InitHelper {

    public static void init(Context applicationContext) {

        WXUtil wxUtil = WXUtil.getInstance();
        wxUtil.regToWx(applicationContext);
        wxUtil.getApi();
    }
}
