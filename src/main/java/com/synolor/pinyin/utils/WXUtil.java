/*
 * Keeps one process-wide WeChat API object and uses it to start a WeChat login. The object is made
 * lazily by getApi on first use, or earlier by an explicit regToWx. Every caller reaches it
 * through the shared INSTANCE, including the activity that receives WeChat's answers.
 */
package com.synolor.pinyin.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.synolor.pinyin.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The one WeChat API of the app, registered with the app id of R.string.wx_app_id.
 */
public class WXUtil {
    private static final WXUtil INSTANCE = new WXUtil();
    private IWXAPI api;

    public static WXUtil getInstance() {
        return INSTANCE;
    }

    public void regToWx(Context context) {
        String appId = context.getString(R.string.wx_app_id);
        // Only the application context goes to an object held statically. Each call builds a new
        // api and replaces the earlier one.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    /**
     * Registers first when this start of the app has not yet done so.
     */
    public IWXAPI getApi() {
        if (api == null) {
            regToWx(Utils.getApp());
        }
        return api;
    }

    /**
     * Asks WeChat for an auth code; its answer comes to wxapi.WXEntryActivity.
     */
    public boolean openWeChatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // A false result means the SDK did not hand the request on.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        return getApi().sendReq(req);
    }
}
