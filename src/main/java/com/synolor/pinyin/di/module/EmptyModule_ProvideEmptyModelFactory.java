/*
 * Supplies EmptyContract.Model by getting an EmptyModel from its provider and passing it through
 * EmptyModule.provideEmptyModel. Both get() and the static method use this path. A null result
 * from the module raises a NullPointerException with the shown message.
 */
package com.synolor.pinyin.di.module;

import com.synolor.pinyin.mvp.contract.EmptyContract;
import com.synolor.pinyin.mvp.model.EmptyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmptyModule_ProvideEmptyModelFactory implements Factory<EmptyContract.Model> {
  private final EmptyModule module;

  private final Provider<EmptyModel> modelProvider;

  public EmptyModule_ProvideEmptyModelFactory(
      EmptyModule module, Provider<EmptyModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public EmptyContract.Model get() {
    // The EmptyModel provider is consulted on every get() call.
    return provideEmptyModel(module, modelProvider.get());
  }

  public static EmptyModule_ProvideEmptyModelFactory create(
      EmptyModule module, Provider<EmptyModel> modelProvider) {
    return new EmptyModule_ProvideEmptyModelFactory(module, modelProvider);
  }

  public static EmptyContract.Model provideEmptyModel(EmptyModule instance, EmptyModel model) {
    return Preconditions.checkNotNull(
        instance.provideEmptyModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
