/*
 * Builds an AppDependencies from four inputs: the event manager, the Apptentive wrapper, the
 * preferences and the Salesforce controller, each fetched from its provider when get() runs.
 * Unlike the module-backed factories in this package, it calls the AppDependencies constructor
 * directly with no null check. The scope annotation names no scope, and each get() creates a new
 * AppDependencies.
 */
package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController;
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper;

import app.preferences.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceManagerFactory implements Factory<AppDependencies> {
  private final Provider<ApplicationEventManager> appEventManagerProvider;

  private final Provider<ApptentiveWrapper> apptentiveWrapperProvider;

  private final Provider<AppPreferences> commonPreferencesProvider;

  private final Provider<SalesforceWebAPIController> salesforceWebAPIControllerProvider;

  public ServiceManagerFactory(Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<ApptentiveWrapper> apptentiveWrapperProvider,
      Provider<AppPreferences> commonPreferencesProvider,
      Provider<SalesforceWebAPIController> salesforceWebAPIControllerProvider) {
    this.appEventManagerProvider = appEventManagerProvider;
    this.apptentiveWrapperProvider = apptentiveWrapperProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.salesforceWebAPIControllerProvider = salesforceWebAPIControllerProvider;
  }

  @Override
  public AppDependencies get() {
    // Providers are read left to right, so the event manager and its own dependencies resolve
    // before the Apptentive wrapper, the preferences and the controller.
    return provideServiceManager(appEventManagerProvider.get(), apptentiveWrapperProvider.get(), commonPreferencesProvider.get(), salesforceWebAPIControllerProvider.get());
  }

  public static ServiceManagerFactory create(
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<ApptentiveWrapper> apptentiveWrapperProvider,
      Provider<AppPreferences> commonPreferencesProvider,
      Provider<SalesforceWebAPIController> salesforceWebAPIControllerProvider) {
    return new ServiceManagerFactory(appEventManagerProvider, apptentiveWrapperProvider, commonPreferencesProvider, salesforceWebAPIControllerProvider);
  }

  public static AppDependencies provideServiceManager(
      ApplicationEventManager appEventManager, ApptentiveWrapper apptentiveWrapper,
      AppPreferences commonPreferences,
      SalesforceWebAPIController salesforceWebAPIController) {
    // Argument order must match the AppDependencies constructor. The four values are passed as
    // received, without the null check the other factories apply.
    return new AppDependencies(appEventManager, apptentiveWrapper, commonPreferences, salesforceWebAPIController);
  }
}
