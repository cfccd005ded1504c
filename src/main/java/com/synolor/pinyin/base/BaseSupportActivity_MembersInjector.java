/*
 * Gives a BaseSupportActivity its presenter by taking one P from the held provider and passing it
 * to BaseActivity_MembersInjector.injectMPresenter. The subclass reuses the parent's presenter
 * slot and adds no field of its own.
 */
package com.synolor.pinyin.base;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSupportActivity_MembersInjector<P extends IPresenter>
    implements MembersInjector<BaseSupportActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseSupportActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseSupportActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseSupportActivity_MembersInjector<>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseSupportActivity<P> instance) {
    // The provider is read only here, each time injectMembers runs, not when the injector is
    // built.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
