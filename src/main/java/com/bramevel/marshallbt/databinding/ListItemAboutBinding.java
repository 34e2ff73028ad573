/*
 * Holds the views of the list_item_about layout: a title and a details text view, plus the
 * AboutDeviceItem bound to the row in mAboutDeviceItem. Callers create it through the static
 * inflate or bind factories, then supply the item through setAboutDeviceItem. A concrete subclass
 * implements that setter and fills in the two text views.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.adapters.AboutDeviceItem;

public abstract class ListItemAboutBinding extends ViewDataBinding {

  @NonNull
  public final TextView aboutListItemDetails;

  @NonNull
  public final TextView aboutListItemTitle;

  /**
   * Stays null until a subclass's setAboutDeviceItem assigns it, and getAboutDeviceItem returns it
   * as is.
   */
  @Bindable
  protected AboutDeviceItem mAboutDeviceItem;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, and it is passed to
   * ViewDataBinding unchanged.
   */
  protected ListItemAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutListItemDetails, TextView aboutListItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutListItemDetails = aboutListItemDetails;
    this.aboutListItemTitle = aboutListItemTitle;
  }

  /**
   * Implemented by a subclass, which stores the item and schedules the rebind that updates the two
   * text views.
   */
  public abstract void setAboutDeviceItem(@Nullable AboutDeviceItem aboutDeviceItem);

  @Nullable
  public AboutDeviceItem getAboutDeviceItem() {
    return mAboutDeviceItem;
  }

  @NonNull
  public static ListItemAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, which suits list rows that
    // their container attaches later.
    return ViewDataBinding.<ListItemAboutBinding>inflateInternal(inflater, R.layout.list_item_about, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned row is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ListItemAboutBinding>inflateInternal(inflater, R.layout.list_item_about, null, false, component);
  }

  public static ListItemAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated row, and the cast expects that view to come from list_item_about.
    return (ListItemAboutBinding)bind(component, view, R.layout.list_item_about);
  }
}
