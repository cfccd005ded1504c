/*
 * Supplies CommonContract.View by calling provideCommonView on the held CommonModule. It needs no
 * other dependency, because the view was handed to the module's constructor.
 */
package com.synolor.pinyin.di.module;

import com.synolor.pinyin.mvp.contract.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideCommonViewFactory implements Factory<CommonContract.View> {
  private final CommonModule module;

  public CommonModule_ProvideCommonViewFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CommonContract.View get() {
    return provideCommonView(module);
  }

  public static CommonModule_ProvideCommonViewFactory create(CommonModule module) {
    return new CommonModule_ProvideCommonViewFactory(module);
  }

  public static CommonContract.View provideCommonView(CommonModule instance) {
    // A module built with a null view fails here with a NullPointerException instead of passing
    // null on.
    return Preconditions.checkNotNull(
        instance.provideCommonView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
