package com.bramevel.marshallbt.ui.fragment.ota.completed;

import L5.c_2;

@V5.e_2
@dagger.hilt.e_2(c_2.class)
@T5.a_2(topLevelClass = OTACompletedFragment.class)
public interface OTACompletedFragmentInjector {
    /**
     * Called once per fragment from inject() in the Hilt base class.
     */
    void injectFragment(OTACompletedFragment completedFragment);
}
