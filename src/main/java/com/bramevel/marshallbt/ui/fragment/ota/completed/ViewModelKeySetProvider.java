/*
 * Supplies the Body ViewModel key string, qualified as a KeySet entry, through a factory singleton
 * that is created lazily. get and provideKeySet both return the key from BodyViewModelKey after a
 * null check.
 */
package com.bramevel.marshallbt.ui.fragment.ota.completed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@dagger.internal.DaggerGenerated
public final class ViewModelKeySetProvider implements Factory<String> {
    @Override
    public String get() {
        return provideKeySet();
    }

    public static ViewModelKeySetProvider getInstance() {
        return ViewModelKeySetHolder.getInstance();
    }

    public static String provideKeySet() {
        return Preconditions.checkNotNullFromProvides(OTACompletedViewModelKeys.BodyViewModelKey.bodyViewModelKey());
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first loaded, on the first getInstance
     * call, and class loading makes that creation thread-safe.
     */
    private static final class ViewModelKeySetHolder {
        private static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

        static ViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }
}
