package com.bramevel.marshallbt.ui.fragment.device.management.a14issue;

import T5.a_2;

@a_2(topLevelClass = Android14InfoDialog.class)
@V5.e_2
@dagger.hilt.e_2(L5.c_2.class)
public interface Android14InfoDialogComponent {
  /**
   * Called at most once per dialog instance, from Hilt_Android14InfoDialog.injectIfNeeded.
   */
  void inject(Android14InfoDialog android14InfoFragment);
}
