/*
 * Hosts two home tabs, a WebFragment (index 0) and a MineFragment (index 1), in
 * home_fragment_layout, and switches between them when the radio group changes. setData must run
 * initFragment and set mFragmentManager before the first showFragment call. showFragment hides the
 * current tab by its tag and adds or shows the target, tracking it in showTag. A stored TO_MINE
 * flag is cleared once it is read, and the Mine tab is selected.
 */
package com.synolor.pinyin.ui.home;

import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.basis.utils.KToast;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.synolor.pinyin.R;
import com.synolor.pinyin.base.BaseSupportActivity;
import com.synolor.pinyin.di.component.DaggerMainComponent;
import com.synolor.pinyin.di.module.MainModule;
import com.synolor.pinyin.entity.enmu.MessageEnum;
import com.synolor.pinyin.mvp.contract.MainContract;
import com.synolor.pinyin.mvp.presenter.MainPresenter;
import com.synolor.pinyin.ui.common.MineFragment;
import com.synolor.pinyin.ui.common.WebFragment;
import com.synolor.pinyin.utils.StatusBarUtils;

public class MainActivity extends BaseSupportActivity<MainPresenter> implements MainContract.View, RadioGroup.OnCheckedChangeListener {

    RadioGroup homeGroup;

    RadioButton home_1;
    RadioButton home_2;

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private WebFragment webFragment;
    private MineFragment mineFragment;
    /**
     * Tag of the tab now shown; it is empty before the first showFragment call.
     */
    private String showTag = "";
    /**
     * Tab i is stored in the fragment manager under TAG_PRE + i, e.g. "drawer_fragment_0" for the
     * web tab.
     */
    protected String TAG_PRE = "drawer_fragment_";

    @Override
    public void setData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setResStatusBarForActivity(this, false, true);
        initFragment();
        homeGroup = this.findViewById(R.id.home_group_mine);
        home_1 = findViewById(R.id.home_1);
        home_2 = findViewById(R.id.home_2);
        mFragmentManager = getSupportFragmentManager();
        homeGroup.setOnCheckedChangeListener(this);
        // Starts on the web tab; the check() call below fires onCheckedChanged, which then
        // switches to the Mine tab.
        showFragment(0);
        boolean toMine = SPUtils.getInstance().getBoolean(MessageEnum.TO_MINE.toString(), false);
        if (toMine) {
            // The flag is cleared before switching, so each time it is set the redirect happens
            // once.
            SPUtils.getInstance().put(MessageEnum.TO_MINE.toString(), false);
            homeGroup.check(R.id.home_2);
        }

    }


    private void initFragment() {
        // After a recreation the fragment manager has already restored the tabs under their tags.
        webFragment = (WebFragment) getSupportFragmentManager().findFragmentByTag(TAG_PRE + 0);
        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(TAG_PRE + 1);
        if (webFragment == null) webFragment = WebFragment.newInstance();
        if (mineFragment == null) mineFragment = MineFragment.newInstance();
    }

    /**
     * Does nothing when tab i is already shown. Otherwise one committed transaction hides the
     * current tab, then shows tab i if the manager has it or adds it under its tag. E.g. going
     * from tab 0 to tab 1 the first time hides drawer_fragment_0 and adds mineFragment. An index
     * other than 0 or 1 sets showTag to null and returns without committing.
     */
    private void showFragment(int i) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (showTag.equals(TAG_PRE + i)) {
            return;
        }

        if (!TextUtils.isEmpty(showTag)) {
            Fragment showFragment = mFragmentManager.findFragmentByTag(showTag);
            if (showFragment != null) {
                mFragmentTransaction.hide(showFragment);
            }
        }

        Fragment hideFragment = mFragmentManager.findFragmentByTag(TAG_PRE + i);
        Fragment fragment;
        if (hideFragment == null) {
            fragment = getFragment(i);
            if (fragment != null) {
                mFragmentTransaction.add(R.id.home_fragment_layout, fragment, TAG_PRE + i);
            } else {
                showTag = null;
                return;
            }
        } else {
            mFragmentTransaction.show(hideFragment);
        }
        showTag = TAG_PRE + i;
        mFragmentTransaction.commit();
    }


    private Fragment getFragment(int index) {
        Fragment fragment;
        switch (index) {
            case 0:
                fragment = webFragment;
                break;
            case 1:
                fragment = mineFragment;
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.home_1:
                showFragment(0);
                if (webFragment != null) {
                    if (webFragment.stopPage) {
                        webFragment.refleshPage();
                    }
                }
                break;
            case R.id.home_2:
                showFragment(1);
                if (webFragment != null) {
                    webFragment.onPageFade();
                }
                break;
        }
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
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main_new;
    }

    /**
     * Returns the device's ANDROID_ID, or an empty string when the setting is null; it also shows
     * a short toast.
     */
    public String getAndroidID() {
        String androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        KToast.show("id");
        return androidID == null ? "" : androidID;
    }
}
