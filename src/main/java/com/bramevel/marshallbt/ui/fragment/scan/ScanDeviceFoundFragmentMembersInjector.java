/*
 * Injects the asyncImageRepository field of a ScanDeviceFoundFragment from a provider supplied at
 * construction.
 */
package com.bramevel.marshallbt.ui.fragment.scan;

import dagger.MembersInjector;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class ScanDeviceFoundFragmentMembersInjector implements MembersInjector<ScanDeviceFoundFragment> {
  private final javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public ScanDeviceFoundFragmentMembersInjector(
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  public static MembersInjector<ScanDeviceFoundFragment> create(
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new ScanDeviceFoundFragmentMembersInjector(asyncImageRepositoryProvider);
  }

  @Override
  public void injectMembers(ScanDeviceFoundFragment instance) {
    // The provider is asked again on every injectMembers call, so whether fragments share one
    // repository depends on that provider's binding.
    injectAsyncImageRepository(instance, asyncImageRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.bramevel.marshallbt.ui.fragment.scan.ScanDeviceFoundFragment.asyncImageRepository")
  public static void injectAsyncImageRepository(ScanDeviceFoundFragment instance,
      AsyncImageRepository asyncImageRepository) {
    // Assigned directly from this package, so the field cannot be private in
    // ScanDeviceFoundFragment. The static method lets callers inject without holding an injector
    // instance.
    instance.asyncImageRepository = asyncImageRepository;
  }
}
