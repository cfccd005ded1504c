/*
 * Receives the WeChat SDK's callbacks and turns a granted login into a signed-in user. Both a
 * fresh launch (setData) and a reused instance (onNewIntent) pass their intent to the shared api,
 * which calls onReq or onResp. onResp hands the auth code to the injected MainPresenter, and
 * loginSuccess stores the returned user and moves on.
 */
package com.synolor.pinyin.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.basis.entity.User;
import com.basis.utils.UserInfoManager;
import com.jess.arms.di.component.AppComponent;
import com.synolor.pinyin.base.BaseSupportActivity;
import com.synolor.pinyin.di.component.DaggerMainComponent;
import com.synolor.pinyin.di.module.MainModule;
import com.synolor.pinyin.mvp.contract.MainContract;
import com.synolor.pinyin.mvp.presenter.MainPresenter;
import com.synolor.pinyin.utils.Intents;
import com.synolor.pinyin.utils.WXUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat answers the auth request here: a granted code signs the user in, anything else closes
 * this screen.
 */
public class WXEntryActivity extends BaseSupportActivity<MainPresenter> implements IWXAPIEventHandler, MainContract.View {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection fills mPresenter, which onResp needs for the login call.
        DaggerMainComponent.builder().mainModule(new MainModule(this)).appComponent(appComponent).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        // getApi registers on demand, so this works even when nothing in the process has
        // registered yet.
        WXUtil.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls see the newest callback, not the one that created the
        // screen.
        setIntent(intent);
        WXUtil.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp instanceof SendAuth.Resp) {
            mPresenter.wechatLogin(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    @Override
    public void loginSuccess(User data) {
        // The user is saved before the login flow starts so the next screens find it.
        UserInfoManager.save(data);
        Intents.toLoginFlow(this);
        finish();
    }
}
