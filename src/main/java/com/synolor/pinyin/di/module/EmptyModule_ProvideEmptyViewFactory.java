/*
 * Supplies EmptyContract.View by calling provideEmptyView on the held EmptyModule. It needs no
 * provider, since the view lives in the module itself.
 */
package com.synolor.pinyin.di.module;

import com.synolor.pinyin.mvp.contract.EmptyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptyModule_ProvideEmptyViewFactory implements Factory<EmptyContract.View> {
  private final EmptyModule module;

  public EmptyModule_ProvideEmptyViewFactory(EmptyModule module) {
    this.module = module;
  }

  @Override
  public EmptyContract.View get() {
    return provideEmptyView(module);
  }

  public static EmptyModule_ProvideEmptyViewFactory create(EmptyModule module) {
    return new EmptyModule_ProvideEmptyViewFactory(module);
  }

  public static EmptyContract.View provideEmptyView(EmptyModule instance) {
    // If the module was built with a null view, this throws a NullPointerException rather than
    // returning null.
    return Preconditions.checkNotNull(
        instance.provideEmptyView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
