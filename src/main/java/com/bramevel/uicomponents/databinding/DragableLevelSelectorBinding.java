/*
 * Exposes the six views of the dragable_level_selector layout as public fields: a title, a seek
 * bar, two bars and two texts for the minimum and maximum descriptions. The static methods either
 * inflate that layout, with or without a parent, or bind an existing view. Each overload without a
 * component passes DataBindingUtil's default to its fuller sibling. Every path passes the
 * dragable_level_selector resource id, so the mapper can check the root tag and build
 * DragableLevelSelectorBindingImpl.
 */
package com.bramevel.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.uicomponents.ResourceIds;

public abstract class DragableLevelSelectorBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBar;

  @NonNull
  public final SeekBar levelControl;

  @NonNull
  public final TextView levelSelectorTitle;

  @NonNull
  public final TextView maxLevelDescription;

  @NonNull
  public final TextView minLevelDescription;

  @NonNull
  public final View topBar;

  /**
   * The parameters run in alphabetical order of field name, not in layout order. The subclass has
   * to pass its slots in that order.
   */
  protected DragableLevelSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBar, SeekBar levelControl, TextView levelSelectorTitle,
      TextView maxLevelDescription, TextView minLevelDescription, View topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.levelControl = levelControl;
    this.levelSelectorTitle = levelSelectorTitle;
    this.maxLevelDescription = maxLevelDescription;
    this.minLevelDescription = minLevelDescription;
    this.topBar = topBar;
  }

  @NonNull
  public static DragableLevelSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then inflates detached with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DragableLevelSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attach set to false, the root is returned unattached, and adding it
    // to a parent is left to the caller.
    return ViewDataBinding.<DragableLevelSelectorBinding>inflateInternal(inflater, ResourceIds.layout.dragable_level_selector, null, false, _bindingComponent);
  }

  @NonNull
  public static DragableLevelSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DragableLevelSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true, the inflated views join root during this call.
    return ViewDataBinding.<DragableLevelSelectorBinding>inflateInternal(inflater, ResourceIds.layout.dragable_level_selector, root, attachToRoot, _bindingComponent);
  }

  public static DragableLevelSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DragableLevelSelectorBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The mapper throws unless the view's tag is exactly "layout/dragable_level_selector_0", so a
    // returned value always has this type.
    return (DragableLevelSelectorBinding)bind(_bindingComponent, view, ResourceIds.layout.dragable_level_selector);
  }
}
