/*
 * Dagger factory that builds a SalesforceWebAPIController around a SalesforceApi. get() asks the
 * provider for an API each time and hands it to newInstance. newInstance can also be called
 * directly with an existing API.
 */
package com.bramevel.marshallbt.data.remote.salesforce;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SalesforceWebAPIControllerFactory implements Factory<SalesforceWebAPIController> {
    private final Provider<SalesforceApi> apiProvider;

    public SalesforceWebAPIControllerFactory(Provider<SalesforceApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override // javax.inject.Provider
    public SalesforceWebAPIController get() {
        // No controller is cached here, so each get() builds a new one. Whether the API instance
        // is shared depends on the provider.
        return newInstance(this.apiProvider.get());
    }

    public static SalesforceWebAPIControllerFactory create(Provider<SalesforceApi> apiProvider) {
        return new SalesforceWebAPIControllerFactory(apiProvider);
    }

    public static SalesforceWebAPIController newInstance(SalesforceApi api) {
        return new SalesforceWebAPIController(api);
    }
}
