package com.bramevel.marshallbt.ui.fragment.ota.completed;

import androidx.lifecycle.h0_2;

@T5.a_2(topLevelClass = OTACompletedViewModel.class)
public final class OTACompletedViewModelKeys {

    @J5.h_2
    @dagger.hilt.e_2(L5.b_2.class)
    public static final class BodyViewModelKey {
        private BodyViewModelKey() {
        }

        @dagger.hilt.android.internal.lifecycle.e_2.a_2
        @J5.i_2
        @i6.e_2
        public static String bodyViewModelKey() {
            // Must equal the key string on bindBodyViewModel exactly. Both use Body's binary name,
            // with $ before the nested class.
            return "com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedViewModel$Body";
        }
    }

    private OTACompletedViewModelKeys() {
    }

    @J5.h_2
    @dagger.hilt.e_2(L5.f_2.class)

    public static abstract class OTACompletedViewModelBindings {
        private OTACompletedViewModelBindings() {
        }

        @dagger.hilt.android.internal.lifecycle.e_2
        @J5.a_2
        @i6.d_2
        @i6.h_2("com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedViewModel$Body")
        public abstract h0_2 bindBodyViewModel(OTACompletedViewModel.Body vm);
    }
}
