/*
 * Declares the data binding base type for coupling_channel_item: final references to the check
 * mark, channel switch, speaker-info container, two text views and the speaker image, plus a
 * bindable CouplingListViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.coupling_channel_item, using the default
 * binding component when none is given, and casts the result to this type. setViewModel is
 * abstract, so what a new view model triggers is up to the concrete subclass.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.CouplingChannelController;
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel;

public abstract class CouplingChannelItemBinding extends ViewDataBinding {

  @androidx.annotation.NonNull
  public final ImageView checkMark;

  @androidx.annotation.NonNull
  public final CouplingChannelController couplingChannelSwitch;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutSpeakerInfo;

  @androidx.annotation.NonNull
  public final TextView playInformationTextView;

  @androidx.annotation.NonNull
  public final ImageView speakerImageView;

  @androidx.annotation.NonNull
  public final TextView textSpeakerName;

  @androidx.databinding.Bindable
  protected CouplingListViewModel viewModel;

  /**
   * The superclass keeps _localFieldCount as the number of observable slots the subclass may
   * register; views are assigned in parameter order.
   */
  protected CouplingChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkMark, CouplingChannelController couplingChannelSwitch,
      ConstraintLayout layoutSpeakerInfo, TextView playInformationTextView,
      ImageView speakerImageView, TextView textSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkMark = checkMark;
    this.couplingChannelSwitch = couplingChannelSwitch;
    this.layoutSpeakerInfo = layoutSpeakerInfo;
    this.playInformationTextView = playInformationTextView;
    this.speakerImageView = speakerImageView;
    this.textSpeakerName = textSpeakerName;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable CouplingListViewModel viewModel);

  @androidx.annotation.Nullable
  public CouplingListViewModel getViewModel() {
    return viewModel;
  }

  @androidx.annotation.NonNull
  public static CouplingChannelItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with the default component; with attachToRoot true the inflated tree is added to
   * root.
   */
  @androidx.annotation.NonNull
  public static CouplingChannelItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static CouplingChannelItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ((CouplingChannelItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.coupling_channel_item, root, attachToRoot, component));
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static CouplingChannelItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Fixed null parent and attachToRoot false, so the layout is inflated standalone.
    return ((CouplingChannelItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.coupling_channel_item, null, false, component));
  }

  public static CouplingChannelItemBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouplingChannelItemBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Looks up or creates the binding for an existing view of this layout; the cast fails if the
    // layout maps to another binding class.
    return (CouplingChannelItemBinding)bind(component, view, R.layout.coupling_channel_item);
  }
}
