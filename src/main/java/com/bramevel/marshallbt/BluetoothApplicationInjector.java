/*
 * Entry point that exposes a single inject method, letting the singleton component fill a
 * BluetoothApplication's injected fields after construction.
 */
package com.bramevel.marshallbt;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BluetoothApplication.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface BluetoothApplicationInjector {
  void inject(BluetoothApplication application);
}
