/*
 * Wraps a FirebaseAnalytics from its provider into a FirebaseWrapper through
 * AppModule.provideFirebaseWrapper; AppEventManagerFactory takes the result. The analytics
 * instance is fetched only when get() runs, and each call builds through the module again.
 */
package com.bramevel.marshallbt.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.FirebaseWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FirebaseWrapperFactory implements Factory<FirebaseWrapper> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public FirebaseWrapperFactory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseWrapper get() {
    return provideFirebaseWrapper(firebaseAnalyticsProvider.get());
  }

  public static FirebaseWrapperFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new FirebaseWrapperFactory(firebaseAnalyticsProvider);
  }

  /**
   * Throws a NullPointerException instead of returning null.
   */
  public static FirebaseWrapper provideFirebaseWrapper(FirebaseAnalytics firebaseAnalytics) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseWrapper(firebaseAnalytics));
  }
}
