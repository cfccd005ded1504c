package com.zackratos.ultimatebarx.ultimatebarx.java;

import android.view.View;

/** Stand-in for UltimateBarX (not served by a registry): room for the status bar above a view. */
public class UltimateBarX {
    public static void addStatusBarTopPadding(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id == 0 ? 0 : view.getResources().getDimensionPixelSize(id);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
