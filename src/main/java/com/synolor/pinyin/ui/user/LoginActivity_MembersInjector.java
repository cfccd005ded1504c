/*
 * Supplies LoginActivity's presenter. It holds a Provider of MainPresenter, and every
 * injectMembers call gets a presenter from that provider and hands it, together with the activity,
 * to BaseActivity_MembersInjector.injectMPresenter. The static create method simply wraps the
 * constructor.
 */
package com.synolor.pinyin.ui.user;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.synolor.pinyin.mvp.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
