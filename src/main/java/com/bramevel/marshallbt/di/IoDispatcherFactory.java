/*
 * Supplies the CoroutineDispatcher bound under the AppModule.IoDispatcher qualifier; it needs no
 * inputs and carries no scope, so every get() goes straight to AppModule.provideIoDispatcher.
 */
package com.bramevel.marshallbt.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.bramevel.marshallbt.di.AppModule.IoDispatcher")
@DaggerGenerated
public final class IoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  /**
   * Returns one shared factory, created on first use through the holder class, since the factory
   * has no state.
   */
  public static IoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIoDispatcher());
  }

  private static final class InstanceHolder {
    private static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();
  }
}
