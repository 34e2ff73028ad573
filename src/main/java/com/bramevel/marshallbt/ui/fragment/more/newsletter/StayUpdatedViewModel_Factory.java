/*
 * Dagger factory for StayUpdatedViewModel.Body. It keeps a provider of the Application, and on
 * each get it takes the Application from that provider and builds a new Body with it. create wraps
 * a provider in a new factory, while newInstance builds a Body directly from an Application.
 */
package com.bramevel.marshallbt.ui.fragment.more.newsletter;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StayUpdatedViewModel_Factory implements Factory<StayUpdatedViewModel.Body> {
  private final Provider<Application> applicationProvider;

  public StayUpdatedViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StayUpdatedViewModel.Body get() {
    // Each call builds a separate Body; nothing is cached here.
    return newInstance(applicationProvider.get());
  }

  public static StayUpdatedViewModel_Factory create(Provider<Application> applicationProvider) {
    return new StayUpdatedViewModel_Factory(applicationProvider);
  }

  public static StayUpdatedViewModel.Body newInstance(Application application) {
    return new StayUpdatedViewModel.Body(application);
  }
}
