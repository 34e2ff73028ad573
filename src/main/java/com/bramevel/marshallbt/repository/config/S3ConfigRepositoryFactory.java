/*
 * Dagger factory that builds an S3ConfigRepository from an S3BucketDataSource and a Gson. No scope
 * is declared here, and get asks each provider for a value on every call, so each call builds a
 * new repository. create wraps the providers, and newInstance takes dependencies that are already
 * built.
 */
package com.bramevel.marshallbt.repository.config;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class S3ConfigRepositoryFactory implements Factory<S3ConfigRepository> {
    private final javax.inject.Provider<S3BucketDataSource> s3BucketDataSourceProvider;
    private final javax.inject.Provider<Gson> gsonProvider;

    public S3ConfigRepositoryFactory(javax.inject.Provider<S3BucketDataSource> s3BucketDataSourceProvider, javax.inject.Provider<Gson> gsonProvider) {
        this.s3BucketDataSourceProvider = s3BucketDataSourceProvider;
        this.gsonProvider = gsonProvider;
    }

    public static S3ConfigRepositoryFactory create(javax.inject.Provider<S3BucketDataSource> s3BucketDataSourceProvider, javax.inject.Provider<Gson> gsonProvider) {
        return new S3ConfigRepositoryFactory(s3BucketDataSourceProvider, gsonProvider);
    }

    public static S3ConfigRepository newInstance(S3BucketDataSource s3BucketDataSource, Gson gson) {
        return new S3ConfigRepository(s3BucketDataSource, gson);
    }

    @Override
    public S3ConfigRepository get() {
        // Each provider is resolved at the moment of the call, in constructor order: data source
        // first, then Gson.
        return newInstance(this.s3BucketDataSourceProvider.get(), this.gsonProvider.get());
    }
}
