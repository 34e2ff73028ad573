/*
 * Entry point installed in the fragment component. Its single method injects an
 * OTACompletedFragment's fields and is reached through the base class's inject.
 */
package com.bramevel.marshallbt.ui.fragment.ota.completed;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = OTACompletedFragment.class)
public interface OTACompletedFragmentInjector {
    void injectFragment(OTACompletedFragment completedFragment);
}
