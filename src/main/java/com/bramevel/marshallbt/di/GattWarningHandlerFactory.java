/*
 * Produces the GattWarningHandler that AppModule.provideGattWarningHandler builds from an
 * AsyncImageRepository. The repository arrives through a provider that is only read inside get(),
 * so it is resolved lazily, once per get() call, and the handler that comes back is not stored
 * here.
 */
package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.GattWarningHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GattWarningHandlerFactory implements Factory<GattWarningHandler> {
  /**
   * Read on each get(); never cached in this factory.
   */
  private final Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public GattWarningHandlerFactory(Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  @Override
  public GattWarningHandler get() {
    return provideGattWarningHandler(asyncImageRepositoryProvider.get());
  }

  public static GattWarningHandlerFactory create(
      Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new GattWarningHandlerFactory(asyncImageRepositoryProvider);
  }

  /**
   * Usable without a factory instance when the repository is already at hand; a null result throws
   * NullPointerException.
   */
  public static GattWarningHandler provideGattWarningHandler(
      AsyncImageRepository asyncImageRepository) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGattWarningHandler(asyncImageRepository));
  }
}
