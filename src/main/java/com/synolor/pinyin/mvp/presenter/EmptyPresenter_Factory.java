/*
 * Builds EmptyPresenter for Dagger from providers of the model, view and error handler. Each get()
 * reads those providers again and constructs a new presenter, and scoping is left to the enclosing
 * component.
 */
package com.synolor.pinyin.mvp.presenter;

import com.synolor.pinyin.mvp.contract.EmptyContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EmptyPresenter_Factory implements Factory<EmptyPresenter> {
  private final Provider<EmptyContract.Model> modelProvider;

  private final Provider<EmptyContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public EmptyPresenter_Factory(
      Provider<EmptyContract.Model> modelProvider,
      Provider<EmptyContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public EmptyPresenter get() {
    // Providers are resolved on each call, so every call returns a distinct presenter unless an
    // outer scope caches it.
    return newInstance(modelProvider.get(), rootViewProvider.get(), handlerProvider.get());
  }

  /**
   * Static wiring entry point that only stores the providers.
   */
  public static EmptyPresenter_Factory create(
      Provider<EmptyContract.Model> modelProvider,
      Provider<EmptyContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new EmptyPresenter_Factory(modelProvider, rootViewProvider, handlerProvider);
  }

  /**
   * Constructs the presenter from values already resolved, shared by get() and by direct callers.
   */
  public static EmptyPresenter newInstance(
      EmptyContract.Model model, EmptyContract.View rootView, RxErrorHandler handler) {
    return new EmptyPresenter(model, rootView, handler);
  }
}
