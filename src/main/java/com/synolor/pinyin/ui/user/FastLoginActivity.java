/*
 * Shows a login screen whose one action, tapping rl_func_1, starts a WeChat login, but only after
 * the agreement checkbox is ticked. Its text_private line links to two bundled HTML pages. setData
 * runs initView and then initListener, so views are looked up before listeners are attached to
 * them. setupActivityComponent builds the Dagger component with this activity and injects the
 * presenter. On loginSuccess the user is saved and the app moves into the login flow.
 */
package com.synolor.pinyin.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.basis.entity.User;
import com.basis.utils.KToast;
import com.basis.utils.UserInfoManager;
import com.jess.arms.di.component.AppComponent;
import com.synolor.pinyin.R;
import com.synolor.pinyin.base.BaseSupportActivity;
import com.synolor.pinyin.di.component.DaggerMainComponent;
import com.synolor.pinyin.di.module.MainModule;
import com.synolor.pinyin.mvp.contract.MainContract;
import com.synolor.pinyin.mvp.presenter.MainPresenter;
import com.synolor.pinyin.utils.Intents;
import com.synolor.pinyin.utils.StatusBarUtils;
import com.synolor.pinyin.utils.WXUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class FastLoginActivity extends BaseSupportActivity<MainPresenter> implements MainContract.View {
    private ImageView toolbar_back;
    private CheckBox check;
    private RelativeLayout rl_func_1;
    private TextView text_login, text_private;

    @Override
    public void setData(Bundle savedInstanceState) {
        initView();
        initListener();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app-wide AppComponent and a MainModule holding this
        // activity, then injects this activity; FastLoginActivity_MembersInjector fills in the
        // presenter.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Only supplies the layout id; the findViewById calls in the no-argument initView below
        // need this layout to be in place already.
        return R.layout.activity_fast_login;
    }

    void initView() {
        // Pads the root view by the status bar height so the content sits below the bar, then
        // styles the bar; the title is left blank.
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.root));
        StatusBarUtils.setResStatusBarForActivity(this, false, true);
        setTitle("");

        toolbar_back = findViewById(R.id.toolbar_back);
        text_login = findViewById(R.id.text_login);
        check = findViewById(R.id.check);
        rl_func_1 = findViewById(R.id.rl_func_1);
        text_private = findViewById(R.id.text_private);

        // viewChange reads toolbar_back, so it must run after that field is assigned above.
        viewChange();

        // LinkMovementMethod routes taps to the ClickableSpans from getClickableSpan; without it
        // the two links are drawn but do not respond. The transparent highlight stops a coloured
        // block from appearing over a link while it is pressed.
        text_private.setMovementMethod(LinkMovementMethod.getInstance());
        text_private.setHighlightColor(Color.TRANSPARENT);
        text_private.setText(getClickableSpan());
    }

    void viewChange() {
        toolbar_back.setVisibility(View.VISIBLE);
    }

    void initListener() {
        rl_func_1.setOnClickListener(view -> {
            commit();
        });
    }

    private void commit() {
        // Tapping rl_func_1 starts the WeChat login once the agreement is ticked. The user is
        // handled in loginSuccess.
        if (!check.isChecked()) {
            // The toast asks the user to read and agree to the User Agreement and Privacy Policy;
            // no login starts until the box is ticked.
            KToast.show("请先阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        WXUtil.getInstance().openWeChatLogin();
    }

    @Override
    public void loginSuccess(User data) {
        // The user is saved before navigating, so the stored user is in place when the login flow
        // starts.
        UserInfoManager.save(data);
        Intents.toLoginFlow(this);
    }

    /**
     * Offsets are char indices into this fixed string, with the end exclusive. 6 to 12 covers
     * 《用户协议》 (chars 6 to 11), and 13 to 19 covers 《隐私政策》 (chars 13 to 18). Changing the text
     * means recomputing all four ranges.
     */
    private SpannableString getClickableSpan() {
        SpannableString spanStr = new SpannableString("已阅读并同意《用户协议》和《隐私政策》");
        //设置文字的单击事件
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intents.toWebView(FastLoginActivity.this, "file:///android_asset/Service.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super drops ClickableSpan's default underline and
                // link colour, so the colour comes only from the ForegroundColorSpan set on the
                // same range.
                ds.setUnderlineText(false);
            }
        }, 6, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置文字的前景色
        spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(com.basis.R.color.theme_light)), 6, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //单独可以使用setSpan方法，参数为(什么效果，起始位置，结束位置，范围)
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intents.toWebView(FastLoginActivity.this, "file:///android_asset/Privacy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 13, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置文字的前景色
        spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(com.basis.R.color.theme_light)), 13, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanStr;
    }
}
