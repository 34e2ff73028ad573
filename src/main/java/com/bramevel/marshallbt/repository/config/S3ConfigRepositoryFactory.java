package com.bramevel.marshallbt.repository.config;

import com.google.gson.Gson;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Injection factory for S3ConfigRepository that holds providers and resolves them only when get()
 * runs.
 */
@e_2
@q_2
@r_2
public final class S3ConfigRepositoryFactory implements h_2<S3ConfigRepository> {
    private final r6.c_2<S3BucketDataSource> s3BucketDataSourceProvider;
    private final r6.c_2<Gson> gsonProvider;

    public S3ConfigRepositoryFactory(r6.c_2<S3BucketDataSource> s3BucketDataSourceProvider, r6.c_2<Gson> gsonProvider) {
        this.s3BucketDataSourceProvider = s3BucketDataSourceProvider;
        this.gsonProvider = gsonProvider;
    }

    public static S3ConfigRepositoryFactory create(r6.c_2<S3BucketDataSource> s3BucketDataSourceProvider, r6.c_2<Gson> gsonProvider) {
        return new S3ConfigRepositoryFactory(s3BucketDataSourceProvider, gsonProvider);
    }

    /**
     * Takes the dependencies directly, so callers can bypass the providers.
     */
    public static S3ConfigRepository newInstance(S3BucketDataSource s3BucketDataSource, Gson gson) {
        return new S3ConfigRepository(s3BucketDataSource, gson);
    }

    @Override
    public S3ConfigRepository get() {
        return newInstance(this.s3BucketDataSourceProvider.get(), this.gsonProvider.get());
    }
}
