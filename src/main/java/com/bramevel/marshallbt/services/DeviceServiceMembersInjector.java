/*
 * Sets DeviceService's two injected fields, systemBluetoothHelper and renmeZoManager, from Dagger
 * providers. create only wraps the providers. Each injectMembers call fetches a value from both
 * providers and writes it through the static setters. The setters assign the package-private
 * fields directly, so they also work on their own, and whether repeated calls yield the same
 * objects depends on the providers' scope.
 */
package com.bramevel.marshallbt.services;

import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper;
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DeviceServiceMembersInjector implements MembersInjector<DeviceService> {
  private final Provider<SystemBluetoothHelper> systemBluetoothHelperProvider;

  private final Provider<RenmeZoManager> renmeZoManagerProvider;

  public DeviceServiceMembersInjector(
      Provider<SystemBluetoothHelper> systemBluetoothHelperProvider,
      Provider<RenmeZoManager> renmeZoManagerProvider) {
    this.systemBluetoothHelperProvider = systemBluetoothHelperProvider;
    this.renmeZoManagerProvider = renmeZoManagerProvider;
  }

  public static MembersInjector<DeviceService> create(
      Provider<SystemBluetoothHelper> systemBluetoothHelperProvider,
      Provider<RenmeZoManager> renmeZoManagerProvider) {
    return new DeviceServiceMembersInjector(systemBluetoothHelperProvider, renmeZoManagerProvider);
  }

  @Override
  public void injectMembers(DeviceService instance) {
    injectSystemBluetoothHelper(instance, systemBluetoothHelperProvider.get());
    injectRenmeZoManager(instance, renmeZoManagerProvider.get());
  }

  /**
   * The annotation names the field that each static setter writes.
   */
  @InjectedFieldSignature("com.bramevel.marshallbt.services.DeviceService.systemBluetoothHelper")
  public static void injectSystemBluetoothHelper(DeviceService instance,
      SystemBluetoothHelper systemBluetoothHelper) {
    instance.systemBluetoothHelper = systemBluetoothHelper;
  }

  @InjectedFieldSignature("com.bramevel.marshallbt.services.DeviceService.renmeZoManager")
  public static void injectRenmeZoManager(DeviceService instance, RenmeZoManager renmeZoManager) {
    instance.renmeZoManager = renmeZoManager;
  }
}
