/*
 * Creates the MarshallRepository for injection by feeding the Application from its provider into
 * AppModule.provideMarshallRepository. The factory holds only that provider: each get() repeats
 * the call and nothing is cached here, whatever the recorded Singleton scope.
 */
package com.bramevel.marshallbt.di;

import android.app.Application;

import com.bramevel.marshallbt.model.room.MarshallRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MarshallRepositoryFactory implements Factory<MarshallRepository> {
  private final Provider<Application> applicationProvider;

  public MarshallRepositoryFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MarshallRepository get() {
    return provideMarshallRepository(applicationProvider.get());
  }

  public static MarshallRepositoryFactory create(Provider<Application> applicationProvider) {
    return new MarshallRepositoryFactory(applicationProvider);
  }

  /**
   * Static path for callers with an Application in hand; throws NullPointerException if AppModule
   * returns null.
   */
  public static MarshallRepository provideMarshallRepository(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMarshallRepository(application));
  }
}
