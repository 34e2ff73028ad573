/*
 * Declares three views, the Toolbar itself plus an image and a title, and the static entry points
 * for getting a binding. A caller can inflate R.layout.toolbar_back_button_with_label, optionally
 * into a parent, or wrap a view already inflated from it. Entry points without a component fall
 * through to the deprecated ones with DataBindingUtil's default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class ToolbarBackButtonWithLabelBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The Toolbar field is the layout's root view itself (slot 0 in the implementation), not a child
   * of it.
   */
  protected ToolbarBackButtonWithLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, ImageView toolbarImage, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ToolbarBackButtonWithLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the toolbar is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.toolbar_back_button_with_label, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ToolbarBackButtonWithLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarBackButtonWithLabelBinding>inflateInternal(inflater, R.layout.toolbar_back_button_with_label, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBackButtonWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller places the toolbar in the view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.toolbar_back_button_with_label, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ToolbarBackButtonWithLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarBackButtonWithLabelBinding>inflateInternal(inflater, R.layout.toolbar_back_button_with_label, null, false, component);
  }

  public static ToolbarBackButtonWithLabelBinding bind(@NonNull View view) {
    // Wraps a toolbar view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ToolbarBackButtonWithLabelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of R.layout.toolbar_back_button_with_label.
    return (ToolbarBackButtonWithLabelBinding)bind(component, view, R.layout.toolbar_back_button_with_label);
  }
}
