/*
 * Hilt entry point installed in the fragment component; its inject method lets the fragment-scoped
 * graph populate a PartyModeEndSessionDialog instance.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end;

import dagger.hilt.InstallIn;

@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = PartyModeEndSessionDialog.class)
public interface PartyModeEndSessionDialogSubcomponent {

  void inject(PartyModeEndSessionDialog fragment);
}
