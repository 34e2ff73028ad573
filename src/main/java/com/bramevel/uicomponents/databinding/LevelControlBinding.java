/*
 * Gives typed, final access to six views of the level_control layout: two image buttons, a
 * progress bar, a constraint barrier and two text views. Every inflate and bind factory ends in
 * the ViewDataBinding helper with R.layout.level_control. The short overloads only add
 * DataBindingUtil.getDefaultComponent(), so the layout id appears in the two deprecated overloads
 * alone. The constructor is protected and takes views that are already resolved, so instances come
 * from the concrete LevelControlBindingImpl.
 */
package com.bramevel.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.uicomponents.R;

public abstract class LevelControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Stores each view once in a final field marked non-null, so callers can read them without null
   * checks as long as the subclass passes real views.
   */
  protected LevelControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton firstButton, ImageButton secondButton, ProgressBar progressBar,
      Barrier barrier, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.progressBar = progressBar;
    this.barrier = barrier;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static LevelControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LevelControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LevelControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LevelControlBinding>inflateInternal(inflater, R.layout.level_control, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LevelControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree comes back detached and without
    // parent layout params, so the caller must add the root view to a container itself.
    return ViewDataBinding.<LevelControlBinding>inflateInternal(inflater, R.layout.level_control, null, false, component);
  }

  public static LevelControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LevelControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from level_control; a binding of another type would
    // throw ClassCastException here.
    return (LevelControlBinding)bind(component, view, R.layout.level_control);
  }
}
