/*
 * Supplies, through one shared factory instance, the key string that puts BaseQuickGuideViewModel
 * into the view-model key set. get and provideViewModelKey both return the class name from
 * QuickGuideViewModelModule.ViewModelKeyModule, checked as non-null.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@dagger.internal.ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class QuickGuideViewModelKeySetProvider implements dagger.internal.Factory<String> {
  public static QuickGuideViewModelKeySetProvider getInstance() {
    return QuickGuideViewModelKeySetHolder.getInstance();
  }

  public static String provideViewModelKey() {
    // Throws if the provided name is null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(QuickGuideViewModelModule.ViewModelKeyModule.getViewModelClassName());
  }

  @Override
  public String get() {
    return provideViewModelKey();
  }

  private static final class QuickGuideViewModelKeySetHolder {
    /**
     * The nested holder is initialised on the first getInstance call, which creates the single
     * instance lazily.
     */
    private static final QuickGuideViewModelKeySetProvider INSTANCE = new QuickGuideViewModelKeySetProvider();

    static QuickGuideViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
