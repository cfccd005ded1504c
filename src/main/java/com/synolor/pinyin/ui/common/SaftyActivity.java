/*
 * Account-safety screen that offers log-out and account deletion, each behind a two-button
 * confirmation dialog. Confirming asks the injected MainPresenter to log out or to delete the
 * account. The presenter reports back through the MainContract.View callbacks logoutSuccess and
 * logoffSuccess. Both callbacks show a toast, set the TO_MINE flag in shared preferences and
 * navigate away.
 */
package com.synolor.pinyin.ui.common;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.basis.utils.KToast;
import com.basis.utils.UserInfoManager;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.synolor.pinyin.R;
import com.synolor.pinyin.base.BaseSupportActivity;
import com.synolor.pinyin.di.component.DaggerMainComponent;
import com.synolor.pinyin.di.module.MainModule;
import com.synolor.pinyin.entity.enmu.MessageEnum;
import com.synolor.pinyin.mvp.contract.MainContract;
import com.synolor.pinyin.mvp.presenter.MainPresenter;
import com.synolor.pinyin.utils.CommonListener;
import com.synolor.pinyin.utils.Dialogs;
import com.synolor.pinyin.utils.Intents;
import com.synolor.pinyin.utils.StatusBarUtils;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class SaftyActivity extends BaseSupportActivity<MainPresenter> implements MainContract.View {
    private RelativeLayout rl1,rl2;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_safty;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder().mainModule(new MainModule(this)).appComponent(appComponent).build().inject(this);
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        setTitle("账号安全");
        // If either status-bar call throws, the exception is printed and the screen still wires
        // its rows.
        try {
            UltimateBarX.addStatusBarTopPadding(findViewById(R.id.title));
            StatusBarUtils.setResStatusBarForActivity(this, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    private void initView(){
        rl1=findViewById(R.id.rl_1);
        rl2=findViewById(R.id.rl_2);

        // Nothing is sent to the presenter until the user presses the dialog's right-hand button.
        rl1.setOnClickListener(view -> Dialogs.twoDialog(this, new CommonListener(){
            @Override
            public void onRight() {
                mPresenter.loginOut();
            }
        },"退出登录","退出登录后，用户数据将无法在线存储","取消","确定"));

        rl2.setOnClickListener(view -> Dialogs.twoDialog(this, new CommonListener(){
            @Override
            public void onRight() {
                mPresenter.userOff();
            }
        },"注销账号","注销账号将清空所有用户数据，请谨慎选择!","取消","确定"));
    }

    @Override
    public void logoutSuccess() {
        KToast.show("退出登录成功");
        // The flag is stored under the enum constant's string form, so any code that reads it must
        // build the key the same way.
        SPUtils.getInstance().put(MessageEnum.TO_MINE.toString(),true);
        Intents.toLogout(this);
    }

    @Override
    public void logoffSuccess() {
        KToast.show("注销账号成功");
        UserInfoManager.clearUser();
        Intents.toLogin(this);
        SPUtils.getInstance().put(MessageEnum.TO_MINE.toString(),true);
        finish();
    }

}
