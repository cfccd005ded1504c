/*
 * Shows a password reset form with fields for phone, verification code, new password and
 * confirmation. initListener attaches one shared text watcher to four fields. It enables the code
 * button once a phone number is typed, and the submit button once all four fields are non-empty;
 * both buttons start disabled in initView. Two checkboxes switch their password fields between
 * masked and plain text. getCode and commit validate the input and show a toast on the first check
 * that fails.
 */
package com.synolor.pinyin.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.basis.entity.User;
import com.basis.utils.KToast;
import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.di.component.AppComponent;
import com.synolor.pinyin.R;
import com.synolor.pinyin.base.BaseSupportActivity;
import com.synolor.pinyin.di.component.DaggerMainComponent;
import com.synolor.pinyin.di.module.MainModule;
import com.synolor.pinyin.entity.inter.SimpleWatcher;
import com.synolor.pinyin.mvp.contract.MainContract;
import com.synolor.pinyin.mvp.presenter.MainPresenter;
import com.synolor.pinyin.utils.CountDownTimerUtils;
import com.synolor.pinyin.utils.StatusBarUtils;

public class ResetActivity extends BaseSupportActivity<MainPresenter> implements MainContract.View {
    private EditText phone_1, code_1, psd1, psd21, gezi;
    private TextView code_2, text_login;
    private CheckBox psd2, psd22;
    private CountDownTimerUtils mTimeCount;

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
        return R.layout.activity_reset;
    }

    void initView() {
        StatusBarUtils.setDefaultStatusBar(this);
        setTitle("重置密码");

        phone_1 = findViewById(R.id.phone_1);
        code_1 = findViewById(R.id.code_1);
        code_2 = findViewById(R.id.code_2);
        psd1 = findViewById(R.id.psd_1);
        psd2 = findViewById(R.id.psd_2);
        psd21 = findViewById(R.id.psd_21);
        psd22 = findViewById(R.id.psd_22);
        gezi = findViewById(R.id.gezi);
        text_login = findViewById(R.id.text_login);

        // Both buttons start disabled. Only the watcher in initListener enables them, and it runs
        // only when text changes.
        code_2.setEnabled(false);
        text_login.setEnabled(false);

        // Both password fields start masked; the psd2 and psd22 checkboxes switch them later.
        psd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        psd21.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    void initListener() {
        code_2.setOnClickListener(view -> {
            getCode();
        });
        text_login.setOnClickListener(view -> {
            commit();
        });
        psd2.setOnCheckedChangeListener((compoundButton, b) -> {
            // When checked, HideReturnsTransformationMethod shows the password as plain text; when
            // unchecked, the field is masked again.
            psd1.setTransformationMethod(b ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });
        psd22.setOnCheckedChangeListener((compoundButton, b) -> {
            psd21.setTransformationMethod(b ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });
        // The watcher measures untrimmed text, so a field holding only spaces can enable
        // text_login, while commit trims the value and then rejects it with a toast. gezi is not
        // watched and plays no part in enabling either button.
        SimpleWatcher watcher = editable -> {
            code_2.setEnabled(phone_1.getText().toString().length() > 0);
            if (phone_1.getText().toString().length() > 0 &&
                    code_1.getText().toString().length() > 0 &&
                    psd21.getText().toString().length() > 0 &&
                    psd1.getText().toString().length() > 0) {
                text_login.setEnabled(true);
            } else {
                text_login.setEnabled(false);
            }
        };
        phone_1.addTextChangedListener(watcher);
        code_1.addTextChangedListener(watcher);
        psd1.addTextChangedListener(watcher);
        psd21.addTextChangedListener(watcher);
    }

    private void getCode() {
        // This is the same trimmed phone check that commit performs first.
        if (TextUtils.isEmpty(phone_1.getText().toString().trim())) {
            KToast.show(getString(R.string.please_input_phone));
            return;
        }
    }

    private void commit() {
        String phone = phone_1.getText().toString().trim();
        String code = code_1.getText().toString().trim();
        String psd = psd1.getText().toString().trim();
        String psd2 = psd21.getText().toString().trim();
        // Checks run in the order phone, code, both passwords, match, and the first failure shows
        // its toast and returns. For example, an empty code with both passwords filled reports
        // only please_input_code.
        if (TextUtils.isEmpty(phone)) {
            KToast.show(getString(R.string.please_input_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            KToast.show(getString(R.string.please_input_code));
            return;
        }
        if (TextUtils.isEmpty(psd) || TextUtils.isEmpty(psd2)) {
            KToast.show(getString(R.string.please_input_psd));
            return;
        }
        // StringUtils.equals compares content, and both values are already trimmed, so "abc " and
        // "abc" count as matching.
        if (!StringUtils.equals(psd, psd2)) {
            KToast.show(getString(R.string.psd_mismatch));
            return;
        }
    }

    @Override
    public void loginSuccess(User data) {

    }
}
