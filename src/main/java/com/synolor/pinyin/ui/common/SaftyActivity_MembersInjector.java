/*
 * Supplies SaftyActivity's presenter during dependency injection. It holds the presenter provider
 * it is given. Each injectMembers call takes a presenter from that provider and passes it to the
 * base-activity injector, which sets the activity's mPresenter field. create is a static factory
 * that does the same as the constructor.
 */
package com.synolor.pinyin.ui.common;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.synolor.pinyin.mvp.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SaftyActivity_MembersInjector implements MembersInjector<SaftyActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public SaftyActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SaftyActivity> create(Provider<MainPresenter> mPresenterProvider) {
    return new SaftyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SaftyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
