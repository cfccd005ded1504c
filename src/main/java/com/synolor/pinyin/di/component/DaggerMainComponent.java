/*
 * Builds one MainPresenter and injects it into the screens that share MainContract: main, splash,
 * login, fast login, reset, user type, safety, WeChat entry, and the Mine and Web fragments. The
 * Builder needs a MainModule holding the view, plus the AppComponent. initialize chains providers
 * from the AppComponent's members, through MainModel and the module, up to the presenter. The
 * nested providers ask the AppComponent on every get(). They have package visibility, so
 * DaggerCommonComponent reuses them instead of declaring its own.
 */
package com.synolor.pinyin.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.synolor.pinyin.base.BaseSupportActivity_MembersInjector;
import com.synolor.pinyin.base.BaseSupportFragment_MembersInjector;
import com.synolor.pinyin.di.module.MainModule;
import com.synolor.pinyin.di.module.MainModule_ProvideMainModelFactory;
import com.synolor.pinyin.di.module.MainModule_ProvideMainViewFactory;
import com.synolor.pinyin.mvp.contract.MainContract;
import com.synolor.pinyin.mvp.model.MainModel;
import com.synolor.pinyin.mvp.model.MainModel_Factory;
import com.synolor.pinyin.mvp.presenter.MainPresenter;
import com.synolor.pinyin.mvp.presenter.MainPresenter_Factory;
import com.synolor.pinyin.ui.common.MineFragment;
import com.synolor.pinyin.ui.common.MineFragment_MembersInjector;
import com.synolor.pinyin.ui.common.SaftyActivity;
import com.synolor.pinyin.ui.common.SaftyActivity_MembersInjector;
import com.synolor.pinyin.ui.common.WebFragment;
import com.synolor.pinyin.ui.home.MainActivity;
import com.synolor.pinyin.ui.home.SplashActivity;
import com.synolor.pinyin.ui.home.SplashActivity_MembersInjector;
import com.synolor.pinyin.ui.user.FastLoginActivity;
import com.synolor.pinyin.ui.user.FastLoginActivity_MembersInjector;
import com.synolor.pinyin.ui.user.LoginActivity;
import com.synolor.pinyin.ui.user.LoginActivity_MembersInjector;
import com.synolor.pinyin.ui.user.ResetActivity;
import com.synolor.pinyin.ui.user.ResetActivity_MembersInjector;
import com.synolor.pinyin.ui.user.UserTypeActivity;
import com.synolor.pinyin.ui.user.UserTypeActivity_MembersInjector;
import com.synolor.pinyin.wxapi.WXEntryActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMainComponent implements MainComponent {
  private Provider<MainPresenter> mainPresenterProvider;

  private DaggerMainComponent(MainModule mainModuleParam, AppComponent appComponentParam) {
    initialize(mainModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The model, view and presenter are scoped: one instance each for this component instance.
   */
  private void initialize(final MainModule mainModuleParam, final AppComponent appComponentParam) {
    // These three are unscoped and call the AppComponent on each get(); any caching happens only
    // in the DoubleCheck wrappers below.
    Provider<IRepositoryManager> repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    Provider<Gson> gsonProvider = new GsonProvider(appComponentParam);
    Provider<Application> applicationProvider = new ApplicationProvider(appComponentParam);
    // MainModel gets the repository manager, Gson and Application. With PinyinApp as the
    // AppComponent, the first get() here may build the Retrofit client, which fixes the server
    // address from then on.
    Provider<MainModel> mainModelProvider = DoubleCheck.provider(MainModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Binds the module's Model contract to that same cached MainModel, so the contract and the
    // concrete class share one instance.
    Provider<MainContract.Model> provideMainModelProvider = DoubleCheck.provider(MainModule_ProvideMainModelFactory.create(mainModuleParam, mainModelProvider));
    // The view is whatever object the module was built with.
    Provider<MainContract.View> provideMainViewProvider = DoubleCheck.provider(MainModule_ProvideMainViewFactory.create(mainModuleParam));
    Provider<RxErrorHandler> rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    // The only field: every inject method below draws from it, so all injections through one
    // component instance share one presenter, bound to that one view.
    this.mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(provideMainModelProvider, provideMainViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(MineFragment fragment) {
    // MineFragment has its own generated injector rather than its base class's.
    MineFragment_MembersInjector.create(mainPresenterProvider).injectMembers(fragment);
  }

  @Override
  public void inject(MainActivity activity) {
    // Uses BaseSupportActivity's members injector, so it fills only the members that class
    // declares or inherits, none declared in MainActivity itself.
    BaseSupportActivity_MembersInjector.create(mainPresenterProvider).injectMembers(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    SplashActivity_MembersInjector.create(mainPresenterProvider).injectMembers(activity);
  }

  @Override
  public void inject(WXEntryActivity activity) {
    // Like MainActivity, WXEntryActivity is filled through the base activity's injector.
    BaseSupportActivity_MembersInjector.create(mainPresenterProvider).injectMembers(activity);
  }

  @Override
  public void inject(WebFragment fragment) {
    // WebFragment builds a new component with itself as the view in setupFragmentComponent, so the
    // presenter it gets is bound to its own instance.
    BaseSupportFragment_MembersInjector.create(mainPresenterProvider).injectMembers(fragment);
  }

  @Override
  public void inject(LoginActivity activity) {
    // This screen and the ones below each use their own generated injector, which also sets any
    // injected members declared in the class itself.
    LoginActivity_MembersInjector.create(mainPresenterProvider).injectMembers(activity);
  }

  @Override
  public void inject(FastLoginActivity activity) {
    FastLoginActivity_MembersInjector.create(mainPresenterProvider).injectMembers(activity);
  }

  @Override
  public void inject(ResetActivity activity) {
    ResetActivity_MembersInjector.create(mainPresenterProvider).injectMembers(activity);
  }

  @Override
  public void inject(SaftyActivity activity) {
    SaftyActivity_MembersInjector.create(mainPresenterProvider).injectMembers(activity);
  }

  @Override
  public void inject(UserTypeActivity activity) {
    UserTypeActivity_MembersInjector.create(mainPresenterProvider).injectMembers(activity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder mainModule(MainModule mainModule) {
      // checkNotNull throws NullPointerException at once on a null module.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainComponent build() {
      // Both parts are required; a missing one makes build throw IllegalStateException.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainComponent(mainModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to a Provider, so the generated factories can take it
   * like any other dependency.
   */
  static final class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Called anew on each get(); checkNotNullFromComponent throws NullPointerException if the
      // component hands back null. PinyinApp returns the same lazily built manager every time.
      return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
    }
  }

  static final class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // The same null check applies; PinyinApp always returns its single final Gson.
      return Preconditions.checkNotNullFromComponent(appComponent.gson());
    }
  }

  static final class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // PinyinApp returns itself here, so this is never null with that AppComponent.
      return Preconditions.checkNotNullFromComponent(appComponent.application());
    }
  }

  static final class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // With PinyinApp, this is null if asked for before onCreate has run, and the check would
      // then throw.
      return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
    }
  }
}
