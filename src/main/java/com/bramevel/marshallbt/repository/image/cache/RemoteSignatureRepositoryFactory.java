package com.bramevel.marshallbt.repository.image.cache;

import com.bramevel.marshallbt.repository.image.remote.AppVersionProvider;
import com.bramevel.marshallbt.utils.NetworkMonitor;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.D_2;

/**
 * The qualifier string binds the dispatcher dependency to the IoDispatcher binding, so
 * ioDispatcherProvider must supply that dispatcher.
 */
@e_2
@q_2("com.bramevel.marshallbt.di.AppModule.IoDispatcher")
@r_2
public final class RemoteSignatureRepositoryFactory implements h_2<RemoteSignatureRepository> {
    private final r6.c_2<SignatureDataSource> signatureDataSourceProvider;
    private final r6.c_2<NetworkMonitor> networkUtilsProvider;
    private final r6.c_2<AppVersionProvider> appVersionProvider;
    private final r6.c_2<D_2> okHttpClientProvider;
    private final r6.c_2<CoroutineDispatcher> ioDispatcherProvider;

    /**
     * All five providers have distinct types, so swapping two arguments fails to compile.
     */
    public RemoteSignatureRepositoryFactory(r6.c_2<SignatureDataSource> signatureDataSourceProvider, r6.c_2<NetworkMonitor> networkUtilsProvider, r6.c_2<AppVersionProvider> appVersionProvider, r6.c_2<D_2> okHttpClientProvider, r6.c_2<CoroutineDispatcher> ioDispatcherProvider) {
        this.signatureDataSourceProvider = signatureDataSourceProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.appVersionProvider = appVersionProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static RemoteSignatureRepositoryFactory create(r6.c_2<SignatureDataSource> signatureDataSourceProvider, r6.c_2<NetworkMonitor> networkUtilsProvider, r6.c_2<AppVersionProvider> appVersionProvider, r6.c_2<D_2> okHttpClientProvider, r6.c_2<CoroutineDispatcher> ioDispatcherProvider) {
        return new RemoteSignatureRepositoryFactory(signatureDataSourceProvider, networkUtilsProvider, appVersionProvider, okHttpClientProvider, ioDispatcherProvider);
    }

    /**
     * Arguments go to the constructor in the same order: data source, network monitor, app
     * version, client, dispatcher.
     */
    public static RemoteSignatureRepository newInstance(SignatureDataSource signatureDataSource, NetworkMonitor networkUtils, AppVersionProvider appVersionProvider, D_2 okHttpClient, CoroutineDispatcher ioDispatcher) {
        return new RemoteSignatureRepository(signatureDataSource, networkUtils, appVersionProvider, okHttpClient, ioDispatcher);
    }

    @Override
    public RemoteSignatureRepository get() {
        return newInstance(this.signatureDataSourceProvider.get(), this.networkUtilsProvider.get(), this.appVersionProvider.get(), this.okHttpClientProvider.get(), this.ioDispatcherProvider.get());
    }
}
