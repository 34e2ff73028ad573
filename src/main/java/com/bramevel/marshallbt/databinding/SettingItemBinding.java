/*
 * Gives typed access to the setting_item layout. It holds a divider view, an ImageView and two
 * TextViews as final fields, plus two bindable strings for the title and subtitle. The setters are
 * abstract, so storing the strings is a subclass's job. The getters return only what is stored,
 * null until a setter runs. The inflate overloads end in inflateInternal with
 * R.layout.setting_item, the bind overloads wrap a view already holding that layout, and the short
 * forms supply DataBindingUtil.getDefaultComponent().
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class SettingItemBinding extends ViewDataBinding {
  @Bindable
  protected String mSubtitleText;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final ImageView settingValue;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @Bindable
  protected String mTitleText;

  /**
   * The four views are stored exactly as passed and in the listed order. _localFieldCount is
   * forwarded to the base class unchanged.
   */
  protected SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemDivider, ImageView settingValue, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDivider = itemDivider;
    this.settingValue = settingValue;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setSubtitleText(@Nullable String subtitleText);

  @Nullable
  public String getSubtitleText() {
    return mSubtitleText;
  }

  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This keeps the caller's root and attachToRoot and adds only the default component.
   */
  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, and a null root gives none.
    return ViewDataBinding.<SettingItemBinding>inflateInternal(inflater, R.layout.setting_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingItemBinding>inflateInternal(inflater, R.layout.setting_item, null, false, component);
  }

  /**
   * Use this for a view already inflated from setting_item instead of inflating again.
   */
  public static SettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingItemBinding)bind(component, view, R.layout.setting_item);
  }
}
