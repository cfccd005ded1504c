/*
 * Activity-scoped component that combines CommonModule with the app-wide AppComponent and injects
 * WebViewActivity from those bindings.
 */
package com.synolor.pinyin.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.synolor.pinyin.di.module.CommonModule;
import com.synolor.pinyin.ui.common.WebViewActivity;

import dagger.Component;

@ActivityScope
@Component(modules = CommonModule.class, dependencies = AppComponent.class)
public interface CommonComponent {
    void inject(WebViewActivity activity);
}
