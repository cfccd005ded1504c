/*
 * Dagger members injector for SplashActivity: injectMembers pulls a MainPresenter from the
 * provider and passes it to BaseActivity_MembersInjector.injectMPresenter, which sets it on the
 * activity.
 */
package com.synolor.pinyin.ui.home;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.synolor.pinyin.mvp.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public SplashActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new SplashActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The provider is asked once per injected instance; create is the static factory that wraps
    // it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
