/*
 * Activity-scoped component over EmptyModule and AppComponent that declares no injection targets.
 */
package com.synolor.pinyin.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.synolor.pinyin.di.module.EmptyModule;

import dagger.Component;

@ActivityScope
@Component(modules = EmptyModule.class, dependencies = AppComponent.class)
public interface EmptyComponent {
}
