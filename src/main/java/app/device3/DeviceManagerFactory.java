/*
 * Dagger factory for DeviceManager. Each get() fetches a fresh Context from the provider and
 * builds a new DeviceManager, so this class does no caching. Callers use create() to obtain a
 * factory, or newInstance() to build a manager directly.
 */
package app.device3;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceManagerFactory implements Factory<DeviceManager> {
  private final Provider<Context> contextProvider;

  public DeviceManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceManager get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceManagerFactory create(Provider<Context> contextProvider) {
    return new DeviceManagerFactory(contextProvider);
  }

  public static DeviceManager newInstance(Context context) {
    return new DeviceManager(context);
  }
}
