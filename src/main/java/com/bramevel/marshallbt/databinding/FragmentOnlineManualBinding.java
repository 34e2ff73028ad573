/*
 * Exposes the single WebView of the online-manual layout and the static factories that create it
 * from R.layout.fragment_online_manual. The inflate overloads differ only in parent, attachment
 * and binding component, and bind wraps a view already inflated from that layout. No bound
 * variables are declared.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class FragmentOnlineManualBinding extends ViewDataBinding {
  /**
   * The WebView is the only view field, and it is non-null once any factory returns.
   */
  @NonNull
  public final WebView onlineManualWebview;

  protected FragmentOnlineManualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView onlineManualWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onlineManualWebview = onlineManualWebview;
  }

  @NonNull
  public static FragmentOnlineManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnlineManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnlineManualBinding>inflateInternal(inflater, R.layout.fragment_online_manual, root, attachToRoot, component);
  }

  /**
   * Uses no parent and no attachment, so the caller must place the returned root itself.
   */
  @NonNull
  public static FragmentOnlineManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnlineManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnlineManualBinding>inflateInternal(inflater, R.layout.fragment_online_manual, null, false, component);
  }

  /**
   * Uses the default binding component for a view that already exists.
   */
  public static FragmentOnlineManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnlineManualBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOnlineManualBinding)bind(component, view, R.layout.fragment_online_manual);
  }
}
