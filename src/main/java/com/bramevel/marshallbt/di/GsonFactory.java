/*
 * Supplies a Gson from AppModule.provideGson, which needs no inputs, so the factory has no fields.
 */
package com.bramevel.marshallbt.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  /**
   * Returns the one shared instance from the holder class, created when create() first triggers
   * loading of that class. Sharing is possible because the factory holds no state.
   */
  public static GsonFactory create() {
    return GsonFactoryHolder.getInstance();
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGson());
  }

  private static final class GsonFactoryHolder {
    private static final GsonFactory instance = new GsonFactory();

    static GsonFactory getInstance() {
      return instance;
    }
  }
}
