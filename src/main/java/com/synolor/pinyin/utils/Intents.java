/*
 * Gathers the app's screen changes in static helpers: plain starts, starts that finish the caller,
 * and starts on a new, cleared task for sign-in and sign-out. toLogout clears the stored user
 * before opening login, so the next screen and every later request see no token.
 */
package com.synolor.pinyin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.basis.utils.UserInfoManager;
import com.synolor.pinyin.ui.common.SaftyActivity;
import com.synolor.pinyin.ui.home.MainActivity;
import com.synolor.pinyin.ui.user.FastLoginActivity;
import com.synolor.pinyin.ui.user.LoginActivity;

/**
 * The app's screen changes. The *Simple forms leave no screen behind the new one; toLogin,
 * toLogout and toLoginFlow start over on a cleared task.
 */
public class Intents {

    public static void toWebView(Context context, String url) {
        IntentWeb.builder(context).url(url).to();
    }

    public static void toSafty(Context context) {
        context.startActivity(new Intent(context, SaftyActivity.class));
    }

    public static void toFastLogin(Context context) {
        context.startActivity(new Intent(context, FastLoginActivity.class));
    }

    public static void toLoginSimple(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Needs an Activity and not any Context, because the caller is finished right after the
        // start.
        activity.finish();
    }

    public static void toMainSimple(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public static void toLogin(Context context) {
        // A non-Activity context can start it because newTask adds NEW_TASK, and every earlier
        // screen of the task is removed.
        context.startActivity(newTask(context, LoginActivity.class));
    }

    /**
     * Drops the session, so the login screen signs in a guest again.
     */
    public static void toLogout(Context context) {
        // Cleared before the start, so the login screen and the request interceptor already see no
        // user.
        UserInfoManager.clearUser();
        toLogin(context);
    }

    /**
     * After a sign-in from another screen: the main screen as the stored user.
     */
    public static void toLoginFlow(Context context) {
        context.startActivity(newTask(context, MainActivity.class));
    }

    private static Intent newTask(Context context, Class<?> cls) {
        // CLEAR_TASK takes effect only together with NEW_TASK; combined, they drop every earlier
        // screen of the task.
        return new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
