/*
 * Supplies a SalesforceWebAPIController by passing the SalesforceApi from its provider to
 * AppModule.provideSalesforceWebAPIController. The api is fetched only inside get(), so building
 * this factory does not build the api.
 */
package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.data.remote.salesforce.SalesforceApi;
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SalesforceWebAPIControllerFactory implements Factory<SalesforceWebAPIController> {
  private final Provider<SalesforceApi> apiProvider;

  public SalesforceWebAPIControllerFactory(Provider<SalesforceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SalesforceWebAPIController get() {
    return provideSalesforceWebAPIController(apiProvider.get());
  }

  public static SalesforceWebAPIControllerFactory create(Provider<SalesforceApi> apiProvider) {
    return new SalesforceWebAPIControllerFactory(apiProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null; ServiceManagerFactory takes the
   * controller returned here.
   */
  public static SalesforceWebAPIController provideSalesforceWebAPIController(SalesforceApi api) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSalesforceWebAPIController(api));
  }
}
