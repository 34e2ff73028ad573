/*
 * Injects the dialog fragment's AsyncImageRepository field from a Provider. injectMembers asks the
 * provider for a value on each call and hands it to the static setter, which assigns the field
 * directly. Whether each call yields a new repository depends on the provider's binding, not on
 * this class.
 */
package com.bramevel.marshallbt.ui.fragment.device.deviceswitch;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DeviceSwitchDialogFragmentMembersInjector implements MembersInjector<DeviceSwitchDialogFragment> {
  private final Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public DeviceSwitchDialogFragmentMembersInjector(
      Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  public static MembersInjector<DeviceSwitchDialogFragment> create(
      Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new DeviceSwitchDialogFragmentMembersInjector(asyncImageRepositoryProvider);
  }

  @Override
  public void injectMembers(DeviceSwitchDialogFragment instance) {
    injectAsyncImageRepository(instance, asyncImageRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.bramevel.marshallbt.ui.fragment.device.deviceswitch.DeviceSwitchDialogFragment.asyncImageRepository")
  public static void injectAsyncImageRepository(DeviceSwitchDialogFragment instance,
      AsyncImageRepository asyncImageRepository) {
    // Assigning directly from this class requires the field to be non-private and in the same
    // package; the value is stored as given, with no null check.
    instance.asyncImageRepository = asyncImageRepository;
  }
}
