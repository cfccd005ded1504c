/*
 * Builds the CommonPresenter for WebViewActivity and injects it. The Builder takes a CommonModule
 * and the AppComponent, and initialize wires the providers once. inject then hands the presenter
 * provider to the activity's members injector. The model is made from the repository manager, Gson
 * and Application taken from the AppComponent. Model, view and presenter are each wrapped in
 * DoubleCheck, so each exists once per component.
 */
package com.synolor.pinyin.di.component;

import com.jess.arms.di.component.AppComponent;
import com.synolor.pinyin.di.module.CommonModule;
import com.synolor.pinyin.di.module.CommonModule_ProvideCommonModelFactory;
import com.synolor.pinyin.di.module.CommonModule_ProvideCommonViewFactory;
import com.synolor.pinyin.mvp.contract.CommonContract;
import com.synolor.pinyin.mvp.model.CommonModel_Factory;
import com.synolor.pinyin.mvp.presenter.CommonPresenter;
import com.synolor.pinyin.mvp.presenter.CommonPresenter_Factory;
import com.synolor.pinyin.ui.common.WebViewActivity;
import com.synolor.pinyin.ui.common.WebViewActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommonComponent implements CommonComponent {
  private Provider<CommonPresenter> commonPresenterProvider;

  private DaggerCommonComponent(CommonModule commonModuleParam, AppComponent appComponentParam) {
    initialize(commonModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reuses DaggerMainComponent's providers of the AppComponent's members.
   */
  private void initialize(final CommonModule commonModuleParam, final AppComponent appComponentParam) {
    // Cached at two levels: the raw CommonModel and the module's provision of it are each wrapped,
    // so both give back one instance.
    Provider<CommonContract.Model> provideCommonModelProvider = DoubleCheck.provider(CommonModule_ProvideCommonModelFactory.create(commonModuleParam,
        DoubleCheck.provider(CommonModel_Factory.create(new DaggerMainComponent.RepositoryManagerProvider(appComponentParam),
            new DaggerMainComponent.GsonProvider(appComponentParam), new DaggerMainComponent.ApplicationProvider(appComponentParam)))));
    Provider<CommonContract.View> provideCommonViewProvider = DoubleCheck.provider(CommonModule_ProvideCommonViewFactory.create(commonModuleParam));
    // The error handler is not cached here, so each request goes to the AppComponent; PinyinApp
    // always returns the one made in onCreate.
    this.commonPresenterProvider = DoubleCheck.provider(CommonPresenter_Factory.create(provideCommonModelProvider, provideCommonViewProvider,
        new DaggerMainComponent.RxErrorHandlerProvider(appComponentParam)));
  }

  @Override
  public void inject(WebViewActivity activity) {
    // A new members injector is made on each call, but it draws on the same cached presenter, so a
    // second inject sets the same instance.
    WebViewActivity_MembersInjector.create(commonPresenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private CommonModule commonModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder commonModule(CommonModule commonModule) {
      // Rejects null right away, so a missing module fails at this call and not inside build.
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CommonComponent build() {
      // Throws IllegalStateException naming the class when its setter was never called.
      Preconditions.checkBuilderRequirement(commonModule, CommonModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCommonComponent(commonModule, appComponent);
    }
  }
}
