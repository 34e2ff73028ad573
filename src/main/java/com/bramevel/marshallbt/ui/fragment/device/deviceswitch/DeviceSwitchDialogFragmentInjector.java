/*
 * Hilt entry point installed in the fragment component: HiltDeviceSwitchDialogFragment casts its
 * component to this interface and calls the method to inject the dialog's fields on first attach.
 */
package com.bramevel.marshallbt.ui.fragment.device.deviceswitch;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DeviceSwitchDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeviceSwitchDialogFragmentInjector {
  void injectDeviceSwitchDialogFragment(DeviceSwitchDialogFragment deviceSwitchDialogFragment);
}
