package com.bramevel.marshallbt;

import com.sydalio.android.SydalioApplication;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of BluetoothApplication, on the translation SDK's application base: it builds the root
 * component of DaggerAppComponent on first use and injects the application before
 * BluetoothApplication.onCreate runs its own code.
 */
public abstract class Hilt_BluetoothApplication extends SydalioApplication implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_BluetoothApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // Safe because BluetoothApplication is the only subclass and the root component implements
      // BluetoothApplicationInjector.
      ((BluetoothApplicationInjector) generatedComponent()).inject(UnsafeCasts.<BluetoothApplication>unsafeCast(this));
    }
  }
}
