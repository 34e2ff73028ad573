/*
 * Entry point installed in Hilt's FragmentComponent that lets that component inject members into a
 * ScanDeviceFoundFragment.
 */
package com.bramevel.marshallbt.ui.fragment.scan;

import dagger.hilt.InstallIn;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ScanDeviceFoundFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface ScanDeviceFoundFragmentComponent {
  void inject(ScanDeviceFoundFragment scanDeviceFoundFragment);
}
