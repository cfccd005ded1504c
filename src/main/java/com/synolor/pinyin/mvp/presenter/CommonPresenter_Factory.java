/*
 * Builds CommonPresenter for Dagger from providers of the model, view and error handler. Each
 * get() reads the providers again and creates a new presenter, with reuse left to the surrounding
 * component.
 */
package com.synolor.pinyin.mvp.presenter;

import com.synolor.pinyin.mvp.contract.CommonContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommonPresenter_Factory implements Factory<CommonPresenter> {
  private final Provider<CommonContract.Model> modelProvider;

  private final Provider<CommonContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public CommonPresenter_Factory(
      Provider<CommonContract.Model> modelProvider,
      Provider<CommonContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public CommonPresenter get() {
    // Reading the providers here means the model and view are resolved only when a presenter is
    // actually requested.
    return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get());
  }

  /**
   * Static wiring entry point; it stores the providers without resolving them.
   */
  public static CommonPresenter_Factory create(
      Provider<CommonContract.Model> modelProvider,
      Provider<CommonContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new CommonPresenter_Factory(modelProvider, rootViewProvider, handlerProvider);
  }

  /**
   * Constructs the presenter from resolved values, used by get() and by direct callers.
   */
  public static CommonPresenter newInstance(
      CommonContract.Model model, CommonContract.View rootView, RxErrorHandler handler) {
    return new CommonPresenter(model, rootView, handler);
  }
}
