/*
 * Builds MainPresenter for Dagger from providers of the model, view and error handler. Each get()
 * reads the providers again and creates a new presenter, and the component decides whether it is
 * reused.
 */
package com.synolor.pinyin.mvp.presenter;

import com.synolor.pinyin.mvp.contract.MainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainContract.Model> modelProvider;

  private final Provider<MainContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public MainPresenter_Factory(
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MainPresenter get() {
    // Resolves the model, view and handler at call time, so each call yields a new presenter
    // unless an outer scope caches it.
    return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get());
  }

  /**
   * Static wiring entry point that stores the providers without reading them.
   */
  public static MainPresenter_Factory create(
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new MainPresenter_Factory(modelProvider, rootViewProvider, handlerProvider);
  }

  /**
   * Constructs the presenter from values already resolved, used by get() and by direct callers.
   */
  public static MainPresenter newInstance(
      MainContract.Model model, MainContract.View rootView, RxErrorHandler handler) {
    return new MainPresenter(model, rootView, handler);
  }
}
