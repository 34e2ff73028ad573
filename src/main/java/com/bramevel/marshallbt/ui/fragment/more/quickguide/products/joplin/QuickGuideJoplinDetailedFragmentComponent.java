/*
 * Hilt entry point installed in FragmentComponent; the injectable base fragment's inject() calls
 * its injectFragment to fill a QuickGuideJoplinDetailedFragment's fields.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = QuickGuideJoplinDetailedFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface QuickGuideJoplinDetailedFragmentComponent {
    void injectFragment(QuickGuideJoplinDetailedFragment fragment);
}
