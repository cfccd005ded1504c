/*
 * Builds EmptyModel for Dagger from providers of the repository manager, Gson and Application.
 * Each get() reads the three providers again and constructs a new model, and any reuse is decided
 * by the component that wraps this factory.
 */
package com.synolor.pinyin.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmptyModel_Factory implements Factory<EmptyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public EmptyModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EmptyModel get() {
    // Pulls all three values on every call, so each call returns a distinct EmptyModel unless an
    // outer scope caches it.
    return newInstance(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static wiring entry point; it stores the providers without reading them.
   */
  public static EmptyModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new EmptyModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Constructs the model from values already in hand, used by get() and by direct callers.
   */
  public static EmptyModel newInstance(
      IRepositoryManager repositoryManager, Gson gson, Application application) {
    return new EmptyModel(repositoryManager, gson, application);
  }
}
