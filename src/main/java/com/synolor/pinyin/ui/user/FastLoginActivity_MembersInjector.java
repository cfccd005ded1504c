/*
 * Supplies FastLoginActivity's presenter. It keeps a Provider of MainPresenter, and each
 * injectMembers call takes one presenter from it and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter. create is a static factory that does the same as
 * the constructor.
 */
package com.synolor.pinyin.ui.user;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.synolor.pinyin.mvp.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FastLoginActivity_MembersInjector implements MembersInjector<FastLoginActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public FastLoginActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FastLoginActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new FastLoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FastLoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
