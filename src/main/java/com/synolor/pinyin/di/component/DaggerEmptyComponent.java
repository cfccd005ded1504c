/*
 * Builds an EmptyComponent. The builder requires an AppComponent and takes an EmptyModule only to
 * null-check it. The built component keeps no state, since EmptyComponent declares no injection
 * methods.
 */
package com.synolor.pinyin.di.component;

import com.jess.arms.di.component.AppComponent;
import com.synolor.pinyin.di.module.EmptyModule;

import dagger.internal.Preconditions;

public final class DaggerEmptyComponent implements EmptyComponent {
  /**
   * The AppComponent argument is not stored, because nothing here reads it.
   */
  private DaggerEmptyComponent(AppComponent appComponent) {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Builder() {}

    @Deprecated
    public Builder emptyModule(EmptyModule emptyModule) {
      // The module is checked for null and then dropped.
      Preconditions.checkNotNull(emptyModule);
      return this;
    }

    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public EmptyComponent build() {
      // Throws if appComponent(...) was never called, so that call must come before build().
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerEmptyComponent(appComponent);
    }
  }
}
