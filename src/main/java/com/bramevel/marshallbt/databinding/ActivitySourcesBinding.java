/*
 * Ties the activity_sources layout to a sources scroll view, a ViewPager, a nested toolbar binding
 * and an optional SourcesViewModel.Body. Each static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_sources, and the default binding
 * component is used when the caller gives none. The constructor stores all three views and
 * registers only the toolbar as a contained binding, because it is the only view here that is
 * itself a binding. A subclass supplies setViewModel.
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
import androidx.viewpager.widget.ViewPager;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.player.sources.SourcesHorizontalScrollView;
import com.bramevel.marshallbt.viewmodels.player.sources.SourcesViewModel;

public abstract class ActivitySourcesBinding extends ViewDataBinding {
  @NonNull
  public final SourcesHorizontalScrollView sourcesHorizontalScrollView;

  @NonNull
  public final ToolbarBinding sourcesToolbar;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected SourcesViewModel.Body mViewModel;

  protected ActivitySourcesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SourcesHorizontalScrollView sourcesHorizontalScrollView,
      ToolbarBinding sourcesToolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sourcesHorizontalScrollView = sourcesHorizontalScrollView;
    this.sourcesToolbar = sourcesToolbar;
    // The toolbar must be assigned before this call, which reads the field; the scroll view and
    // pager are plain views and need no such link.
    setContainedBinding(this.sourcesToolbar);
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable SourcesViewModel.Body viewModel);

  @Nullable
  public SourcesViewModel.Body getViewModel() {
    // Returns null until setViewModel has stored a value.
    return mViewModel;
  }

  @NonNull
  public static ActivitySourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; otherwise root only shapes the layout
    // parameters.
    return ViewDataBinding.<ActivitySourcesBinding>inflateInternal(inflater, R.layout.activity_sources, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller places the returned root itself.
    return ViewDataBinding.<ActivitySourcesBinding>inflateInternal(inflater, R.layout.activity_sources, null, false, component);
  }

  public static ActivitySourcesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySourcesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_sources.
    return (ActivitySourcesBinding)bind(component, view, R.layout.activity_sources);
  }
}
