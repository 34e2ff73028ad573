/*
 * Hilt entry point installed in the fragment component; its inject method is called from
 * Hilt_Android14InfoDialog.injectIfNeeded to fill the dialog's injected members.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.a14issue;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = Android14InfoDialog.class)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface Android14InfoDialogComponent {
  void inject(Android14InfoDialog android14InfoFragment);
}
