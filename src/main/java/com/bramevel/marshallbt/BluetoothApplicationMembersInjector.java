/*
 * Fills the two injected fields of a BluetoothApplication from providers captured at construction,
 * and create is only a static shorthand for the constructor. injectMembers takes one value from
 * each provider on each call, appComponent first and then apptentiveWrapper. It hands each value
 * to a static setter that writes the field directly.
 */
package com.bramevel.marshallbt;

import com.bramevel.marshallbt.di.AppDependencies;
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper;

import dagger.MembersInjector;
import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class BluetoothApplicationMembersInjector implements MembersInjector<BluetoothApplication> {
  private final Provider<AppDependencies> appComponentProvider;

  private final Provider<ApptentiveWrapper> apptentiveWrapperProvider;

  public BluetoothApplicationMembersInjector(Provider<AppDependencies> appComponentProvider,
      Provider<ApptentiveWrapper> apptentiveWrapperProvider) {
    this.appComponentProvider = appComponentProvider;
    this.apptentiveWrapperProvider = apptentiveWrapperProvider;
  }

  public static MembersInjector<BluetoothApplication> create(
      Provider<AppDependencies> appComponentProvider,
      Provider<ApptentiveWrapper> apptentiveWrapperProvider) {
    return new BluetoothApplicationMembersInjector(appComponentProvider, apptentiveWrapperProvider);
  }

  @Override
  public void injectMembers(BluetoothApplication instance) {
    // Each call invokes get again, so whether repeated injection sees the same instance depends on
    // how the binding is scoped, not on this class.
    injectAppComponent(instance, appComponentProvider.get());
    injectApptentiveWrapper(instance, apptentiveWrapperProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.bramevel.marshallbt.BluetoothApplication.appComponent")
  public static void injectAppComponent(BluetoothApplication instance,
      AppDependencies appComponent) {
    // This is a direct field write, so the target field cannot be private and must stay visible to
    // this package.
    instance.appComponent = appComponent;
  }

  @dagger.internal.InjectedFieldSignature("com.bramevel.marshallbt.BluetoothApplication.apptentiveWrapper")
  public static void injectApptentiveWrapper(BluetoothApplication instance,
      ApptentiveWrapper apptentiveWrapper) {
    instance.apptentiveWrapper = apptentiveWrapper;
  }
}
