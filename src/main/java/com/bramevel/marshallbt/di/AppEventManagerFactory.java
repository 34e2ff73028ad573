/*
 * Supplies the ApplicationEventManager to Dagger. get() pulls a FirebaseWrapper and then an
 * ApptentiveWrapper from the stored providers and hands both to AppModule.provideAppEventManager.
 * The constructor only stores the providers, so neither dependency is resolved until get() runs.
 */
package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper;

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
public final class AppEventManagerFactory implements Factory<ApplicationEventManager> {
  private final Provider<FirebaseWrapper> firebaseWrapperProvider;

  private final Provider<ApptentiveWrapper> apptentiveWrapperProvider;

  public AppEventManagerFactory(Provider<FirebaseWrapper> firebaseWrapperProvider,
      Provider<ApptentiveWrapper> apptentiveWrapperProvider) {
    this.firebaseWrapperProvider = firebaseWrapperProvider;
    this.apptentiveWrapperProvider = apptentiveWrapperProvider;
  }

  /**
   * No instance is cached here; each call asks the module again.
   */
  @Override
  public ApplicationEventManager get() {
    return provideAppEventManager(firebaseWrapperProvider.get(), apptentiveWrapperProvider.get());
  }

  public static AppEventManagerFactory create(Provider<FirebaseWrapper> firebaseWrapperProvider,
      Provider<ApptentiveWrapper> apptentiveWrapperProvider) {
    return new AppEventManagerFactory(firebaseWrapperProvider, apptentiveWrapperProvider);
  }

  public static ApplicationEventManager provideAppEventManager(FirebaseWrapper firebaseWrapper,
      ApptentiveWrapper apptentiveWrapper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppEventManager(firebaseWrapper, apptentiveWrapper));
  }
}
