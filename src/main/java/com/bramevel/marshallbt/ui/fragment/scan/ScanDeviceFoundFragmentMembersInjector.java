package com.bramevel.marshallbt.ui.fragment.scan;

import J5.g_2;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.q_2;

@dagger.internal.e_2
@q_2
public final class ScanDeviceFoundFragmentMembersInjector implements g_2<ScanDeviceFoundFragment> {
  private final r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider;

  public ScanDeviceFoundFragmentMembersInjector(
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  public static g_2<ScanDeviceFoundFragment> create(
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new ScanDeviceFoundFragmentMembersInjector(asyncImageRepositoryProvider);
  }

  @Override
  public void injectMembers(ScanDeviceFoundFragment instance) {
    // The provider is asked on every call, so each instance receives whatever the provider returns
    // at that moment.
    injectAsyncImageRepository(instance, asyncImageRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.bramevel.marshallbt.ui.fragment.scan.ScanDeviceFoundFragment.asyncImageRepository")
  public static void injectAsyncImageRepository(ScanDeviceFoundFragment instance,
      AsyncImageRepository asyncImageRepository) {
    // The field is written directly, so it must keep this name and stay accessible from this
    // package.
    instance.asyncImageRepository = asyncImageRepository;
  }
}
