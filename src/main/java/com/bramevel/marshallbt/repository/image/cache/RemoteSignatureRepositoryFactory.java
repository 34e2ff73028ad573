/*
 * Dagger factory that builds a RemoteSignatureRepository from five dependencies: a signature data
 * source, a network monitor, an app version provider, an OkHttpClient and a coroutine dispatcher.
 * The qualifier metadata names AppModule.IoDispatcher, so the dispatcher is the one bound under
 * that qualifier. Each get call resolves all five providers and passes them to newInstance in
 * constructor order. No scope is declared here, so every call yields a new repository. create and
 * newInstance let callers supply providers or already-built dependencies.
 */
package com.bramevel.marshallbt.repository.image.cache;

import com.bramevel.marshallbt.repository.image.remote.AppVersionProvider;
import com.bramevel.marshallbt.utils.NetworkMonitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata("com.bramevel.marshallbt.di.AppModule.IoDispatcher")
@ScopeMetadata
public final class RemoteSignatureRepositoryFactory implements Factory<RemoteSignatureRepository> {
    private final javax.inject.Provider<SignatureDataSource> signatureDataSourceProvider;
    /**
     * Holds a NetworkMonitor provider despite the field name, which is passed to the repository as
     * networkUtils.
     */
    private final javax.inject.Provider<NetworkMonitor> networkUtilsProvider;
    private final javax.inject.Provider<AppVersionProvider> appVersionProvider;
    private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Supplies the dispatcher bound under the IoDispatcher qualifier listed in the class metadata.
     */
    private final javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider;

    public RemoteSignatureRepositoryFactory(javax.inject.Provider<SignatureDataSource> signatureDataSourceProvider, javax.inject.Provider<NetworkMonitor> networkUtilsProvider, javax.inject.Provider<AppVersionProvider> appVersionProvider, javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.signatureDataSourceProvider = signatureDataSourceProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.appVersionProvider = appVersionProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static RemoteSignatureRepositoryFactory create(javax.inject.Provider<SignatureDataSource> signatureDataSourceProvider, javax.inject.Provider<NetworkMonitor> networkUtilsProvider, javax.inject.Provider<AppVersionProvider> appVersionProvider, javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new RemoteSignatureRepositoryFactory(signatureDataSourceProvider, networkUtilsProvider, appVersionProvider, okHttpClientProvider, ioDispatcherProvider);
    }

    public static RemoteSignatureRepository newInstance(SignatureDataSource signatureDataSource, NetworkMonitor networkUtils, AppVersionProvider appVersionProvider, OkHttpClient okHttpClient, CoroutineDispatcher ioDispatcher) {
        return new RemoteSignatureRepository(signatureDataSource, networkUtils, appVersionProvider, okHttpClient, ioDispatcher);
    }

    @Override
    public RemoteSignatureRepository get() {
        // Providers are resolved left to right in constructor order, and the values must stay in
        // that order to match the repository constructor.
        return newInstance(this.signatureDataSourceProvider.get(), this.networkUtilsProvider.get(), this.appVersionProvider.get(), this.okHttpClientProvider.get(), this.ioDispatcherProvider.get());
    }
}
