/*
 * Sets an activity's status bar to white or transparent and chooses dark or light icons, keeping
 * every other system UI flag as it was.
 */
package com.synolor.pinyin.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class StatusBarUtils {

    /**
     * transparent lets the screen's own top colour show through the bar; darkText draws the bar's
     * icons and text dark, for a light screen.
     */
    public static void setResStatusBarForActivity(Activity activity, boolean transparent, boolean darkText) {
        Window window = activity.getWindow();
        window.setStatusBarColor(transparent ? Color.TRANSPARENT : Color.WHITE);
        View decor = window.getDecorView();
        // Reading the current flags first means only the light-status-bar bit changes; a flag set
        // elsewhere on the decor view, such as one hiding navigation, is kept.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setDefaultStatusBar(Activity activity) {
        // An opaque white bar needs dark icons to stay readable.
        setResStatusBarForActivity(activity, false, true);
    }
}
