/*
 * Exposes the views of the about_device_item layout as final fields and holds the AboutDeviceItem2
 * shown in that row. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.about_device_item. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() instead. A
 * subclass implements setAboutDeviceItem, which is where the field is written and a rebind is
 * scheduled, while getAboutDeviceItem only reads the field back.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class AboutDeviceItemBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final LinearLayout aboutListItem;

  @androidx.annotation.NonNull
  public final TextView aboutListItemTitle;

  @androidx.annotation.NonNull
  public final ImageView customActionRowArrow;

  /**
   * Written by the subclass's setAboutDeviceItem and read by getAboutDeviceItem. Bindable lets the
   * setter raise a property change for it.
   */
  @androidx.databinding.Bindable
  protected about.AboutItem.AboutDeviceItem2 aboutDeviceItem;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The three views must already be resolved
   * from the inflated hierarchy and arrive in this order, which the subclass maps from its binding
   * array.
   */
  protected AboutDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aboutListItem, TextView aboutListItemTitle, ImageView customActionRowArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutListItem = aboutListItem;
    this.aboutListItemTitle = aboutListItemTitle;
    this.customActionRowArrow = customActionRowArrow;
  }

  public abstract void setAboutDeviceItem(
      @androidx.annotation.Nullable about.AboutItem.AboutDeviceItem2 aboutDeviceItem);

  @androidx.annotation.Nullable
  public about.AboutItem.AboutDeviceItem2 getAboutDeviceItem() {
    return aboutDeviceItem;
  }

  @Deprecated
  public static AboutDeviceItemBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds because the layout id tells the binding mapper which binding class to build
    // for this view.
    return (AboutDeviceItemBinding) ViewDataBinding.bind(component, view, R.layout.about_device_item);
  }

  @androidx.annotation.NonNull
  public static AboutDeviceItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static AboutDeviceItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's XML layout params are not
    // applied until the caller adds it to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.about_device_item, null, false, component);
  }

  @androidx.annotation.NonNull
  public static AboutDeviceItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static AboutDeviceItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // With a non-null root and attachToRoot false, the root still supplies layout params but the
    // view is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.about_device_item, root, attachToRoot, component);
  }

  public static AboutDeviceItemBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
