/*
 * Shows a user type choice screen with two image and checkbox pairs and a submit button; the
 * toolbar back button is hidden. Tapping either image checks its own checkbox and unchecks the
 * other, so after any image tap exactly one box is checked. setData looks up the views before
 * initListener attaches the click handlers that use them.
 */
package com.synolor.pinyin.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.synolor.pinyin.R;
import com.synolor.pinyin.base.BaseSupportActivity;
import com.synolor.pinyin.di.component.DaggerMainComponent;
import com.synolor.pinyin.di.module.MainModule;
import com.synolor.pinyin.mvp.contract.MainContract;
import com.synolor.pinyin.mvp.presenter.MainPresenter;
import com.synolor.pinyin.utils.StatusBarUtils;

public class UserTypeActivity extends BaseSupportActivity<MainPresenter> implements MainContract.View {
    private ImageView toolbar_back, iv1, iv2;
    private CheckBox check1, check2;
    private TextView text_login;

    @Override
    public void setData(Bundle savedInstanceState) {
        initView();
        initListener();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_type;
    }

    void initView() {
        StatusBarUtils.setDefaultStatusBar(this);
        setTitle("");

        toolbar_back = findViewById(R.id.toolbar_back);
        // The back button is hidden straight after lookup, so this screen shows no toolbar back
        // button.
        toolbar_back.setVisibility(View.GONE);
        text_login = findViewById(R.id.text_login);
        check1 = findViewById(R.id.check_1);
        check2 = findViewById(R.id.check_2);
        iv1 = findViewById(R.id.iv_1);
        iv2 = findViewById(R.id.iv_2);
    }

    void initListener() {
        text_login.setOnClickListener(view -> {
            commit();
        });
        iv1.setOnClickListener(view -> {
            // Setting both boxes on every tap makes the two images act as a radio pair. For
            // example, tapping iv1 and then iv2 leaves only check2 checked.
            check1.setChecked(true);
            check2.setChecked(false);
        });
        iv2.setOnClickListener(view -> {
            check1.setChecked(false);
            check2.setChecked(true);
        });
    }

    private void commit() {
    }
}
