/*
 * Supplies the SalesforceApi from AppModule.provideSalesforceWebAPI, which takes no inputs;
 * SalesforceWebAPIControllerFactory consumes the result.
 */
package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.data.remote.salesforce.SalesforceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SalesforceApiFactory implements Factory<SalesforceApi> {
  @Override
  public SalesforceApi get() {
    return provideSalesforceApi();
  }

  /**
   * The holder class is loaded on the first call, so the single stateless factory is created
   * lazily by class initialization, with no explicit locking.
   */
  public static SalesforceApiFactory create() {
    return SalesforceApiFactoryHolder.getInstance();
  }

  public static SalesforceApi provideSalesforceApi() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSalesforceWebAPI());
  }

  private static final class SalesforceApiFactoryHolder {
    private static final SalesforceApiFactory instance = new SalesforceApiFactory();

    static SalesforceApiFactory getInstance() {
      return instance;
    }
  }
}
