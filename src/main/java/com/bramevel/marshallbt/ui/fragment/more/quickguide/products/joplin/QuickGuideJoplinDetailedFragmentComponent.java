package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

/**
 * inject() casts its component to this type and calls injectFragment once per fragment.
 */
@T5.a_2(topLevelClass = QuickGuideJoplinDetailedFragment.class)
@V5.e_2
@dagger.hilt.e_2(L5.c_2.class)
public interface QuickGuideJoplinDetailedFragmentComponent {
    void injectFragment(QuickGuideJoplinDetailedFragment fragment);
}
