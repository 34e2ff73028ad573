/*
 * Hilt entry point installed in the fragment component; the generated component implements it so
 * HiltBaseFragment can inject a ToolbarFragment's fields.
 */
package com.bramevel.marshallbt.ui.fragment.base;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ToolbarFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseFragmentInjector {
   void injectFragment(ToolbarFragment fragment);
}
