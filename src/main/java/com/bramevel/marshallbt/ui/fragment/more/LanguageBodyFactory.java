/*
 * Supplies LanguageViewModel.Body instances to the dependency graph. get pulls an Application from
 * the injected provider and hands it to newInstance, which calls the Body constructor. create
 * wraps a provider in a new factory, and each get call builds a fresh Body rather than reusing
 * one.
 */
package com.bramevel.marshallbt.ui.fragment.more;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LanguageBodyFactory implements Factory<LanguageViewModel.Body> {
  /**
   * The provider is queried on every get, not once at construction.
   */
  private final Provider<Application> applicationProvider;

  public LanguageBodyFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LanguageViewModel.Body get() {
    return newInstance(applicationProvider.get());
  }

  public static LanguageBodyFactory create(Provider<Application> applicationProvider) {
    return new LanguageBodyFactory(applicationProvider);
  }

  public static LanguageViewModel.Body newInstance(Application application) {
    return new LanguageViewModel.Body(application);
  }
}
