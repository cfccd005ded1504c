/*
 * Shows short toasts from code that has no Activity at hand.
 */
package com.basis.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class KToast {

    /**
     * Shows a short toast on the application context, so it outlives the screen that asked.
     */
    public static void show(String msg) {
        // Needs Utils.init to have run first, as PinyinApp.onCreate does.
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
