/*
 * Supplies the FirebaseAnalytics instance by handing the Application from its provider to
 * AppModule.provideFirebaseAnalytics. It is the first link of a chain: FirebaseWrapperFactory
 * consumes a FirebaseAnalytics, and AppEventManagerFactory consumes a FirebaseWrapper.
 */
package com.bramevel.marshallbt.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Application> applicationProvider;

  public FirebaseAnalyticsFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(applicationProvider.get());
  }

  public static FirebaseAnalyticsFactory create(Provider<Application> applicationProvider) {
    return new FirebaseAnalyticsFactory(applicationProvider);
  }

  /**
   * A null from the module is reported as a NullPointerException.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseAnalytics(application));
  }
}
