package com.bramevel.marshallbt.ui.fragment.device.deviceswitch;

import app.reflect.TopLevelClassAnnotation;

import components.FragmentComponent;

import dagger.hilt.InstallIn;

import hiltinternal.EntryPoint;

/**
 * injectIfNeeded casts the fragment component to this interface, so it must stay installed in
 * FragmentComponent.
 */
@TopLevelClassAnnotation(topLevelClass = DeviceSwitchDialogFragment.class)
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface DeviceSwitchDialogFragmentInjector {
  void injectDeviceSwitchDialogFragment(DeviceSwitchDialogFragment deviceSwitchDialogFragment);
}
