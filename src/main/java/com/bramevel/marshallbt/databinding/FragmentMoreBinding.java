/*
 * Declares the binding for the fragment_more layout, with typed fields for the credits and version
 * TextViews and the settings RecyclerView, plus one bindable VersionViewModel. The static inflate
 * and bind methods default the binding component and delegate to ViewDataBinding with this layout
 * id, which returns the concrete subclass. The subclass implements setViewModel and keeps the
 * version text in step with the model.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.ui.fragment.more.VersionViewModels;

public abstract class FragmentMoreBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Read and written by the subclass; a null model is allowed and still leads to a rebind.
   */
  @androidx.databinding.Bindable
  protected VersionViewModels.VersionViewModel viewModel;

  @androidx.annotation.NonNull
  public final TextView appCredits;

  @androidx.annotation.NonNull
  public final TextView appVersion;

  @androidx.annotation.NonNull
  public final RecyclerView moreSettings;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the subclass
   * passes 1 for the version LiveData.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appCredits, TextView appVersion, RecyclerView moreSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCredits = appCredits;
    this.appVersion = appVersion;
    this.moreSettings = moreSettings;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable VersionViewModels.VersionViewModel viewModel);

  @androidx.annotation.Nullable
  public VersionViewModels.VersionViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates fragment_more with no parent, through the component-taking overload.
   */
  @androidx.annotation.NonNull
  public static FragmentMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static FragmentMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component-taking overloads call inflateInternal with fragment_more, so the returned
   * binding always matches that layout.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static FragmentMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.fragment_more, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static FragmentMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.fragment_more, null, false, component);
  }

  /**
   * Expects the root view of a fragment_more layout.
   */
  public static FragmentMoreBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (FragmentMoreBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.fragment_more);
  }
}
