package com.bramevel.marshallbt.ui.fragment.scan;

import dagger.hilt.InstallIn;

@T5.a_2(
    topLevelClass = ScanDeviceFoundFragment.class
)
@V5.e_2
@InstallIn(L5.c_2.class)
public interface ScanDeviceFoundFragmentComponent {
  void inject(ScanDeviceFoundFragment scanDeviceFoundFragment);
}
