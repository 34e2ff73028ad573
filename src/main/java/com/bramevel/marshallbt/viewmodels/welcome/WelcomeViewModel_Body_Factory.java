/*
 * Builds WelcomeViewModel.Body objects for Dagger. get pulls an Application from the provider and
 * passes it to newInstance, so every call returns a new Body.
 */
package com.bramevel.marshallbt.viewmodels.welcome;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeViewModel_Body_Factory implements Factory<WelcomeViewModel.Body> {
    private final Provider<Application> applicationProvider;

    public WelcomeViewModel_Body_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public WelcomeViewModel.Body get() {
        // The provider is asked again on every call, and nothing is cached here.
        return newInstance(applicationProvider.get());
    }

    public static WelcomeViewModel_Body_Factory create(Provider<Application> applicationProvider) {
        return new WelcomeViewModel_Body_Factory(applicationProvider);
    }

    public static WelcomeViewModel.Body newInstance(Application application) {
        // This uses the one-argument constructor, so preferences always come from a new
        // AppPreferences.
        return new WelcomeViewModel.Body(application);
    }
}
