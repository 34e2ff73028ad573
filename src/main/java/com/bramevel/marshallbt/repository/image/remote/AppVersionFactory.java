package com.bramevel.marshallbt.repository.image.remote;

import android.content.Context;

import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * The qualifier requires the application Context rather than an Activity context.
 */
@dagger.internal.e_2
@q_2("dagger.hilt.android.qualifiers.ApplicationContext")
@r_2
public final class AppVersionFactory implements dagger.internal.h_2<AppVersionProvider> {
    private final r6.c_2<Context> contextProvider;

    public AppVersionFactory(r6.c_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AppVersionFactory create(r6.c_2<Context> contextProvider) {
        return new AppVersionFactory(contextProvider);
    }

    public static AppVersionProvider newInstance(Context context) {
        return new AppVersionProvider(context);
    }

    @Override
    public AppVersionProvider get() {
        return newInstance(this.contextProvider.get());
    }
}
