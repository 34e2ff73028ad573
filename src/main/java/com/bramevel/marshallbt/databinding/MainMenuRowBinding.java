/*
 * Binds the main_menu_row layout: it holds the row container, the left caption, the right label,
 * the arrow image and the title. It also carries one bindable variable, a MoreItem kept in mItem.
 * The subclass implements setItem, which decides how a new item reaches the views, while getItem
 * returns whatever was stored last. The static inflate and bind methods end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.main_menu_row, and the
 * default component is filled in when none is given.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.item.MoreItem;

public abstract class MainMenuRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat generalView;

  @NonNull
  public final TextView leftCaption;

  @NonNull
  public final TextView mainMenuRightLabel;

  @NonNull
  public final ImageView mainMenuRowArrow;

  @NonNull
  public final TextView title;

  /**
   * The row's data source; it stays null until setItem is called, and the subclass reads it during
   * each binding pass.
   */
  @Bindable
  protected MoreItem mItem;

  /**
   * Stores views that the subclass has already located; this class does not touch mItem here.
   */
  protected MainMenuRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat generalView, TextView leftCaption, TextView mainMenuRightLabel,
      ImageView mainMenuRowArrow, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.generalView = generalView;
    this.leftCaption = leftCaption;
    this.mainMenuRightLabel = mainMenuRightLabel;
    this.mainMenuRowArrow = mainMenuRowArrow;
    this.title = title;
  }

  /**
   * Subclasses must store the item and schedule the views to be refreshed from it.
   */
  public abstract void setItem(@Nullable MoreItem item);

  @Nullable
  public MoreItem getItem() {
    return mItem;
  }

  @NonNull
  public static MainMenuRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainMenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.main_menu_row through inflateInternal and narrows the result to this type.
    return (MainMenuRowBinding)androidx.databinding.ViewDataBinding.<MainMenuRowBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.main_menu_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainMenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MainMenuRowBinding)androidx.databinding.ViewDataBinding.<MainMenuRowBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.main_menu_row, null, false, component);
  }

  /**
   * Expects a view inflated from main_menu_row.
   */
  public static MainMenuRowBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainMenuRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainMenuRowBinding)bind(component, view, com.bramevel.marshallbt.R.layout.main_menu_row);
  }
}
