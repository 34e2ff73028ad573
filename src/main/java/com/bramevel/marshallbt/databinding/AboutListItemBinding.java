/*
 * Holds typed references to the two TextViews of the about_list_item layout and one bindable
 * AboutDeviceItem that supplies their text. Callers get an instance through the static inflate or
 * bind methods, which fill in the library's default binding component and hand the layout id to
 * ViewDataBinding, which builds the concrete subclass. setAboutItem is abstract so the subclass
 * can mark its state dirty and schedule a rebind, while getAboutItem simply reads the shared
 * protected field.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import about.AboutItem;

public abstract class AboutListItemBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Written by the subclass's setAboutItem and read back by getAboutItem and by the subclass when
   * it refreshes the views; it may be null.
   */
  @androidx.databinding.Bindable
  protected AboutItem.AboutDeviceItem aboutItem;

  @androidx.annotation.NonNull
  public final TextView aboutListItemDetails;

  @androidx.annotation.NonNull
  public final TextView aboutListItemTitle;

  /**
   * The two views are assigned once here and never reassigned, so callers can rely on the same
   * instances for the life of the binding.
   */
  protected AboutListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutListItemDetails, TextView aboutListItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutListItemDetails = aboutListItemDetails;
    this.aboutListItemTitle = aboutListItemTitle;
  }

  public abstract void setAboutItem(@androidx.annotation.Nullable AboutItem.AboutDeviceItem aboutItem);

  @androidx.annotation.Nullable
  public AboutItem.AboutDeviceItem getAboutItem() {
    return aboutItem;
  }

  /**
   * With no parent, the inflated root has no layout params from a container and is not attached
   * anywhere.
   */
  @androidx.annotation.NonNull
  public static AboutListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static AboutListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument variant, always with the
   * about_list_item layout id, so the cast to this type holds only for that layout.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static AboutListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.about_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static AboutListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.about_list_item, null, false, component);
  }

  /**
   * The view must be the root of an about_list_item layout; ViewDataBinding.bind looks up the
   * binding for that layout id.
   */
  public static AboutListItemBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutListItemBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (AboutListItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.about_list_item);
  }
}
