/*
 * Dagger members injector for WebViewActivity: each injectMembers call takes a CommonPresenter
 * from the provider and hands it to BaseActivity_MembersInjector.injectMPresenter, which sets it
 * on the activity. create is the static factory that wraps a provider.
 */
package com.synolor.pinyin.ui.common;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.synolor.pinyin.mvp.presenter.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public WebViewActivity_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebViewActivity> create(Provider<CommonPresenter> mPresenterProvider) {
    return new WebViewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // get() runs once per injection; whether it returns a fresh or shared presenter depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
