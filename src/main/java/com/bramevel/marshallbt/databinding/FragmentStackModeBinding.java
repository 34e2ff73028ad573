/*
 * Base binding for fragment_stack_mode. It exposes the ViewPager2 and the TabLayout as final
 * fields and keeps the StackModeViewModel.Body passed to setViewModel, which a subclass
 * implements. Its inflate and bind factories use DataBindingUtil's default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.stackmode.StackModeViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the stack mode pager and its tabs, and the StackModeViewModel.Body.
 */
public abstract class FragmentStackModeBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 stackModePager;

  @NonNull
  public final TabLayout stackModeTabLayout;

  /**
   * Written only by the subclass's setViewModel and read back by getViewModel; it stays null until
   * a value is set.
   */
  @Bindable
  protected StackModeViewModel.Body mViewModel;

  protected FragmentStackModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 stackModePager, TabLayout stackModeTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stackModePager = stackModePager;
    this.stackModeTabLayout = stackModeTabLayout;
  }

  /**
   * Implementations store the value and request a rebind.
   */
  public abstract void setViewModel(@Nullable StackModeViewModel.Body viewModel);

  @Nullable
  public StackModeViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStackModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached.
    return ViewDataBinding.<FragmentStackModeBinding>inflateInternal(inflater, R.layout.fragment_stack_mode, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStackModeBinding bind(@NonNull View view) {
    // Casts the binding found for an existing view of this layout.
    return (FragmentStackModeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_stack_mode);
  }
}
