/*
 * Supplies MineFragment's presenter during dependency injection. It keeps the presenter provider
 * it is given. Each injectMembers call takes a presenter from that provider and passes it to the
 * base-fragment injector, which sets the fragment's mPresenter field. create is a static factory
 * that does the same as the constructor.
 */
package com.synolor.pinyin.ui.common;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.synolor.pinyin.mvp.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MainPresenter> mPresenterProvider;

  public MineFragment_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(Provider<MainPresenter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
