/*
 * Launch screen that forwards to the login screen through Intents.toLoginSimple, both in setData
 * and on every resume after the activity has been stopped. On API 23 and above, adInit asks for
 * phone-state, storage and location permissions. onRequestPermissionsResult calls fetchSplashAD
 * when all of them are granted; otherwise it opens the app's settings page and finishes. Back and
 * Home key presses are consumed.
 */
package com.synolor.pinyin.ui.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.synolor.pinyin.R;
import com.synolor.pinyin.base.BaseSupportActivity;
import com.synolor.pinyin.mvp.presenter.MainPresenter;
import com.synolor.pinyin.utils.Intents;
import com.synolor.pinyin.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页面
 */
public class SplashActivity extends BaseSupportActivity<MainPresenter> {

    private static final String TAG = "SplashActivity";
    private static final int AD_TIME_OUT = 3000;

    private FrameLayout mSplashContainer;
    private String mCodeId = "YOUR_AD_CODE_ID";
    /**
     * False on first start, so only setData opens login then; nothing resets it, so every later
     * resume opens login again.
     */
    boolean mForceGoMain = false;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void setData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setResStatusBarForActivity(this, false, true);
        mSplashContainer = findViewById(R.id.splash_container);
        gologin();
    }

    /**
     * Empty: no component is built here, so this method injects nothing into the activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    public void adInit() {
        // Runtime permissions exist only from API 23 (M); older versions go straight to
        // fetchSplashAD.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD();
        }
    }


    private void fetchSplashAD() {
    }


    /**
     * 6.0以上动态权限申请
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // 权限都已经有了
        if (lackedPermission.size() == 0) {
            fetchSplashAD();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the request code that onRequestPermissionsResult checks for.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * True when no entry is PERMISSION_DENIED; an empty array, as from a cancelled request, counts
     * as all granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any single denial, also takes the settings-and-finish branch.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD();
        } else {
            //没有获取相应的权限时提示用户并打开应用设置页
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 离开页面后标记，返回时重新跳转登录页
     */
    @Override
    protected void onStop() {
        super.onStop();
        mSplashContainer.removeAllViews();
        mForceGoMain = true;
    }

    @Override
    protected void onResume() {
        // Opens login before super.onResume runs.
        if (mForceGoMain) {
            gologin();
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the event, so Back does not close the splash screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            //什么都不做
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    private void gologin() {
        Intents.toLoginSimple(this);
    }
}
