package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

import androidx.lifecycle.ViewModel;

/**
 * The key string is written twice, in provideViewModelKey and in the binding annotation. Both must
 * stay identical to the view model's fully qualified class name.
 */
@T5.a_2(topLevelClass = QuickGuideJoplinDetailedViewModel.class)
public final class QuickGuideJoplinViewModelModule {
    /**
     * This class only contains the nested modules, and the private constructor blocks instances.
     */
    private QuickGuideJoplinViewModelModule() {
    }

    @J5.h_2
    @dagger.hilt.e_2(L5.b_2.class)
    public static final class ViewModelKeyModule {
        private ViewModelKeyModule() {
        }

        @J5.i_2
        @i6.e_2
        @dagger.hilt.android.internal.lifecycle.e_2.a_2
        public static String provideViewModelKey() {
            return "com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin.QuickGuideJoplinDetailedViewModel";
        }
    }

    @J5.h_2
    @dagger.hilt.e_2(L5.f_2.class)
    public abstract static class ViewModelBindingModule {
        private ViewModelBindingModule() {
        }

        @J5.a_2
        @i6.d_2
        @i6.h_2("com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin.QuickGuideJoplinDetailedViewModel")
        @dagger.hilt.android.internal.lifecycle.e_2
        public abstract ViewModel bindViewModel(QuickGuideJoplinDetailedViewModel viewModel);
    }
}
