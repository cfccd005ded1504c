/*
 * Acts as an entry screen that requires privacy consent before any login. setData checks a stored
 * IS_ACCESS_PRIVACY flag: if it is set, toLogin runs at once; otherwise a consent dialog appears
 * one second later. Only the dialog's agree button stores the flag, runs InitHelper.init and calls
 * toLogin. toLogin picks guest login when no access token is stored and a token refresh otherwise.
 * loginSuccess and refreshSuccess each persist their result and open the main screen.
 */
package com.synolor.pinyin.ui.user;

import android.os.Bundle;
import android.text.SpannableString;

import com.basis.entity.User;
import com.basis.utils.UserInfoManager;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.jess.arms.di.component.AppComponent;
import com.synolor.pinyin.R;
import com.synolor.pinyin.base.BaseSupportActivity;
import com.synolor.pinyin.di.component.DaggerMainComponent;
import com.synolor.pinyin.di.module.MainModule;
import com.synolor.pinyin.mvp.contract.MainContract;
import com.synolor.pinyin.mvp.presenter.MainPresenter;
import com.synolor.pinyin.utils.CommonListener;
import com.synolor.pinyin.utils.Dialogs;
import com.synolor.pinyin.utils.InitHelper;
import com.synolor.pinyin.utils.Intents;
import com.synolor.pinyin.utils.LogUtils;
import com.synolor.pinyin.utils.SpanUtil;
import com.synolor.pinyin.utils.StatusBarUtils;

import java.util.Arrays;

public class LoginActivity extends BaseSupportActivity<MainPresenter> implements MainContract.View {

    @Override
    public void setData(Bundle savedInstanceState) {
        StatusBarUtils.setResStatusBarForActivity(this, false, true);
        // checkInit returns false whenever it takes the dialog path, so in that case toLogin is
        // not called here; the dialog's agree button calls it instead.
        if (checkInit())
            toLogin();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_empty;
    }

    boolean checkInit() {
        if (SPUtils.getInstance().getBoolean("IS_ACCESS_PRIVACY", false)) {
            return true;
        }
        String appName = getResources().getString(R.string.app_name);
        SpannableString spannableString = SpanUtil.linkStr(
                "感谢您使用" + appName + "APP，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您仔细阅读《用户协议》与《隐私政策》，并确定完全了解我们对您个人信息的处理规则。如您同意《用户协议》与《隐私政策》，请点击“同意”开始使用" + appName + "，我们会尽全力保护您的个人信息安全。", Arrays.asList("《用户协议》", "《隐私政策》"),
                index -> {
                    // Opens Privacy.html for index 1 and Service.html for any other index; 《隐私政策》
                    // is the second entry in the list passed above.
                    Intents.toWebView(LoginActivity.this, index == 1 ? "file:///android_asset/Privacy.html" : "file:///android_asset/Service.html");
                });
        // The dialog is shown on the UI thread after a 1000 ms delay, by which time checkInit has
        // already returned false.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            Dialogs.twoDialogOfSpan(LoginActivity.this, new CommonListener() {
                @Override
                public void onLeft() {
                    // Declining closes the activity without storing the flag, so the dialog
                    // appears again the next time this screen starts.
                    finish();
                }

                @Override
                public void onRight() {
                    try {
                        // The flag is written first, so if InitHelper.init or toLogin throws, the
                        // exception is only printed and consent still counts as given on the next
                        // start.
                        SPUtils.getInstance().put("IS_ACCESS_PRIVACY", true);
                        LogUtils.e("init JPush in LoginActivity-------------------");
                        InitHelper.init(LoginActivity.this);
                        toLogin();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, appName + "用户协议与隐私政策", spannableString, "不同意", "同意");
        }, 1000);
        return false;
    }

    public void toLogin() {
        // blankj StringUtils.isEmpty treats null as empty, so a missing token also leads to guest
        // login.
        if (StringUtils.isEmpty(UserInfoManager.get().getAccessToken())) {
            //登录
            mPresenter.guestLogin();
        } else {
            mPresenter.refresh();
        }
    }

    @Override
    public void loginSuccess(User data) {
        UserInfoManager.save(data);
        Intents.toMainSimple(this);
    }

    @Override
    public void refreshSuccess(String token) {
        try {
            // Strips at most one leading and one trailing double quote. For example, abc wrapped
            // in quotes becomes abc, and a token made of a single quote character becomes an empty
            // string.
            if (token.startsWith("\"")) token = token.substring(1);
            if (token.endsWith("\"")) token = token.substring(0, token.length() - 1);
        }catch (Exception e){
            e.printStackTrace();
        }
        UserInfoManager.get().setAccessToken(token);
        // The token is first set on the current user, and saveCurrent then persists that user.
        UserInfoManager.saveCurrent();
        Intents.toMainSimple(this);
    }
}
