/*
 * Supplies CommonContract.Model by getting a CommonModel from its provider and passing it through
 * CommonModule.provideCommonModel. get() and the static provideCommonModel follow the same path.
 * Both throw a NullPointerException with the shown message if the module returns null.
 */
package com.synolor.pinyin.di.module;

import com.synolor.pinyin.mvp.contract.CommonContract;
import com.synolor.pinyin.mvp.model.CommonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideCommonModelFactory implements Factory<CommonContract.Model> {
  private final CommonModule module;

  private final Provider<CommonModel> modelProvider;

  public CommonModule_ProvideCommonModelFactory(
      CommonModule module, Provider<CommonModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CommonContract.Model get() {
    // The CommonModel provider is read on every get(), so whether instances repeat depends on how
    // that provider is scoped.
    return provideCommonModel(module, modelProvider.get());
  }

  public static CommonModule_ProvideCommonModelFactory create(
      CommonModule module, Provider<CommonModel> modelProvider) {
    return new CommonModule_ProvideCommonModelFactory(module, modelProvider);
  }

  public static CommonContract.Model provideCommonModel(CommonModule instance, CommonModel model) {
    return Preconditions.checkNotNull(
        instance.provideCommonModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
