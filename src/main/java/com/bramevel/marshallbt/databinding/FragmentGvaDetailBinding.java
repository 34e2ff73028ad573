/*
 * Holds typed references to the bubble image, button, description, headline and subtitle views of
 * the fragment_gva_detail layout. It declares no bound variable, so callers fill these views
 * themselves after creating the binding. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_gva_detail, using
 * DataBindingUtil's default component unless one is passed.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class FragmentGvaDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gvaDetailBubble;

  @NonNull
  public final Button gvaDetailButton;

  @NonNull
  public final TextView gvaDetailDescription;

  @NonNull
  public final TextView gvaDetailHeadline;

  @NonNull
  public final TextView gvaDetailSubtitle;

  /**
   * The views are handed in after the layout tree has been mapped. _localFieldCount is the number
   * of observed fields, and the subclass passes 0.
   */
  protected FragmentGvaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gvaDetailBubble, Button gvaDetailButton, TextView gvaDetailDescription,
      TextView gvaDetailHeadline, TextView gvaDetailSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvaDetailBubble = gvaDetailBubble;
    this.gvaDetailButton = gvaDetailButton;
    this.gvaDetailDescription = gvaDetailDescription;
    this.gvaDetailHeadline = gvaDetailHeadline;
    this.gvaDetailSubtitle = gvaDetailSubtitle;
  }

  @NonNull
  public static FragmentGvaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGvaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding implementation inflateInternal creates and returns.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gva_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGvaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGvaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the root view's layout params are not resolved against any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gva_detail, null, false, component);
  }

  public static FragmentGvaDetailBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_gva_detail. The view is expected to be that
    // layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentGvaDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding type from the layout id, and the result is cast to this
    // class.
    return (FragmentGvaDetailBinding)bind(component, view, R.layout.fragment_gva_detail);
  }
}
