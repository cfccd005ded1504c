/*
 * Activity-scoped component that joins MainModule with the app-wide AppComponent, so one module's
 * bindings serve ten screen classes. Each inject overload fills the members of one of those types.
 * A new screen that relies on MainModule needs its own overload here before it can be injected.
 */
package com.synolor.pinyin.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.synolor.pinyin.di.module.MainModule;
import com.synolor.pinyin.ui.common.MineFragment;
import com.synolor.pinyin.ui.common.SaftyActivity;
import com.synolor.pinyin.ui.common.WebFragment;
import com.synolor.pinyin.ui.home.MainActivity;
import com.synolor.pinyin.ui.home.SplashActivity;
import com.synolor.pinyin.ui.user.FastLoginActivity;
import com.synolor.pinyin.ui.user.LoginActivity;
import com.synolor.pinyin.ui.user.ResetActivity;
import com.synolor.pinyin.ui.user.UserTypeActivity;
import com.synolor.pinyin.wxapi.WXEntryActivity;

import dagger.Component;

@ActivityScope
@Component(modules = MainModule.class, dependencies = AppComponent.class)
public interface MainComponent {
    void inject(MineFragment fragment);
    void inject(MainActivity activity);
    void inject(SplashActivity activity);
    void inject(WXEntryActivity activity);
    void inject(WebFragment fragment);
    void inject(LoginActivity activity);
    void inject(FastLoginActivity activity);
    void inject(ResetActivity activity);
    void inject(SaftyActivity activity);
    void inject(UserTypeActivity activity);
}
