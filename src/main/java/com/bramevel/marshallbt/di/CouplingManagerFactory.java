/*
 * Supplies a CouplingManager from ManagerModule.provideCouplingManager, giving it the Application
 * taken from the stored provider. Each get() fetches the Application and calls the module anew.
 * Nothing is cached here, even though the annotation names a ViewModel scope.
 */
package com.bramevel.marshallbt.di;

import android.app.Application;

import com.bramevel.marshallbt.manager.coupling.CouplingManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class CouplingManagerFactory implements Factory<CouplingManager> {
  private final Provider<Application> applicationProvider;

  public CouplingManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CouplingManager get() {
    return provideCouplingManager(applicationProvider.get());
  }

  public static CouplingManagerFactory create(Provider<Application> applicationProvider) {
    return new CouplingManagerFactory(applicationProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException.
   */
  public static CouplingManager provideCouplingManager(Application application) {
    return Preconditions.checkNotNullFromProvides(ManagerModule.INSTANCE.provideCouplingManager(application));
  }
}
