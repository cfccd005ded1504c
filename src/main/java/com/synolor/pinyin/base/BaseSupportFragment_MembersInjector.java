/*
 * Gives a BaseSupportFragment its presenter by reading one P from the held provider and handing it
 * to BaseFragment_MembersInjector.injectMPresenter. This fills the parent fragment's presenter
 * field rather than one declared here.
 */
package com.synolor.pinyin.base;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSupportFragment_MembersInjector<P extends IPresenter>
    implements MembersInjector<BaseSupportFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseSupportFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseSupportFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseSupportFragment_MembersInjector<>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseSupportFragment<P> instance) {
    // A new provider lookup happens on every injectMembers call.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
