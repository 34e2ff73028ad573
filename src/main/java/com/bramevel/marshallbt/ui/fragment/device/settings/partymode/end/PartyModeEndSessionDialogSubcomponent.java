package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end;

import dagger.hilt.InstallIn;

@V5.e_2
@InstallIn(L5.c_2.class)
@T5.a_2(topLevelClass = PartyModeEndSessionDialog.class)
public interface PartyModeEndSessionDialogSubcomponent {

  /**
   * Hilt calls this to fill the dialog's injected members.
   */
  void inject(PartyModeEndSessionDialog fragment);
}
