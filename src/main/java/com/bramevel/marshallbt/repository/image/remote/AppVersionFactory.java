/*
 * Dagger factory that builds an AppVersionProvider from a Context. The qualifier metadata names
 * ApplicationContext, so the injected context is the application-level one rather than an
 * activity. Each get call pulls the context from its provider and constructs a new
 * AppVersionProvider.
 */
package com.bramevel.marshallbt.repository.image.remote;

import android.content.Context;

import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class AppVersionFactory implements dagger.internal.Factory<AppVersionProvider> {
    private final javax.inject.Provider<Context> contextProvider;

    public AppVersionFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AppVersionFactory create(javax.inject.Provider<Context> contextProvider) {
        return new AppVersionFactory(contextProvider);
    }

    public static AppVersionProvider newInstance(Context context) {
        return new AppVersionProvider(context);
    }

    @Override
    public AppVersionProvider get() {
        // The context is resolved from the provider on every call.
        return newInstance(this.contextProvider.get());
    }
}
