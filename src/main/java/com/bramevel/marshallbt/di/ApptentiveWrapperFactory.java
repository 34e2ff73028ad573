/*
 * Supplies the ApptentiveWrapper to Dagger by fetching AppPreferences and an S3ConfigRepository
 * from the stored providers and passing them, in that order, to
 * AppModule.provideApptentiveWrapper. The providers are stored at construction and read only
 * inside get(), so both dependencies are resolved on each call.
 */
package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper;
import com.bramevel.marshallbt.repository.config.S3ConfigRepository;

import app.preferences.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApptentiveWrapperFactory implements Factory<ApptentiveWrapper> {
  private final Provider<AppPreferences> commonPreferencesProvider;

  private final Provider<S3ConfigRepository> apptentiveConfigRepoProvider;

  public ApptentiveWrapperFactory(Provider<AppPreferences> commonPreferencesProvider,
      Provider<S3ConfigRepository> apptentiveConfigRepoProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.apptentiveConfigRepoProvider = apptentiveConfigRepoProvider;
  }

  @Override
  public ApptentiveWrapper get() {
    return provideApptentiveWrapper(commonPreferencesProvider.get(), apptentiveConfigRepoProvider.get());
  }

  public static ApptentiveWrapperFactory create(
      Provider<AppPreferences> commonPreferencesProvider,
      Provider<S3ConfigRepository> apptentiveConfigRepoProvider) {
    return new ApptentiveWrapperFactory(commonPreferencesProvider, apptentiveConfigRepoProvider);
  }

  /**
   * Static so the module call can be made with ready values and no providers. A null result from
   * the module becomes a NullPointerException instead of being returned.
   */
  public static ApptentiveWrapper provideApptentiveWrapper(AppPreferences commonPreferences,
      S3ConfigRepository apptentiveConfigRepo) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApptentiveWrapper(commonPreferences, apptentiveConfigRepo));
  }
}
