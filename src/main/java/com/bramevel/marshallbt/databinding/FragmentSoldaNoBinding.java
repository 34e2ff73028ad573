/*
 * Gives typed access to the views of the fragment_room_placement layout. The static inflate
 * overloads create the views and the binding from that layout, and bind attaches a binding to a
 * view already inflated from it. A concrete subclass passes the eight views to the constructor and
 * implements setViewModel.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.devicesettings.SoldaNoViewModel;

/**
 * Holds the room placement layout's views and its SoldaNoViewModel.Body. The view fields are
 * non-null; setViewModel is left to the subclass.
 */
public abstract class FragmentSoldaNoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView placementCorrectionImage;

  @NonNull
  public final ImageView placementCorrectionRoom;

  @NonNull
  public final TextView placementCorrectionScreenListDescription;

  @NonNull
  public final TextView placementCorrectionScreenListHeader;

  @NonNull
  public final TextView placementCorrectionScreenSecondaryListDescription;

  @NonNull
  public final TextView placementCorrectionScreenSecondaryListHeader;

  @NonNull
  public final RadioGroup soldaNoRadioGroupEdge;

  @NonNull
  public final RadioGroup soldaNoRadioGroupWall;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * view model is set.
   */
  @Bindable
  protected SoldaNoViewModel.Body mViewModel;

  /**
   * _localFieldCount is passed on unchanged and is the number of observable fields the subclass
   * tracks.
   */
  protected FragmentSoldaNoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView placementCorrectionImage, ImageView placementCorrectionRoom,
      TextView placementCorrectionScreenListDescription,
      TextView placementCorrectionScreenListHeader,
      TextView placementCorrectionScreenSecondaryListDescription,
      TextView placementCorrectionScreenSecondaryListHeader,
      RadioGroup soldaNoRadioGroupEdge, RadioGroup soldaNoRadioGroupWall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placementCorrectionImage = placementCorrectionImage;
    this.placementCorrectionRoom = placementCorrectionRoom;
    this.placementCorrectionScreenListDescription = placementCorrectionScreenListDescription;
    this.placementCorrectionScreenListHeader = placementCorrectionScreenListHeader;
    this.placementCorrectionScreenSecondaryListDescription = placementCorrectionScreenSecondaryListDescription;
    this.placementCorrectionScreenSecondaryListHeader = placementCorrectionScreenSecondaryListHeader;
    this.soldaNoRadioGroupEdge = soldaNoRadioGroupEdge;
    this.soldaNoRadioGroupWall = soldaNoRadioGroupWall;
  }

  public abstract void setViewModel(@Nullable SoldaNoViewModel.Body viewModel);

  @Nullable
  public SoldaNoViewModel.Body getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; otherwise root only supplies
   * layout parameters. Uses the default binding component.
   */
  @NonNull
  public static FragmentSoldaNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoldaNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate overload resolves to this layout id.
    return ViewDataBinding.<FragmentSoldaNoBinding>inflateInternal(inflater, R.layout.fragment_room_placement, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSoldaNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root view gets no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoldaNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentSoldaNoBinding>inflateInternal(inflater, R.layout.fragment_room_placement, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSoldaNoBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_room_placement, using the default binding
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoldaNoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (FragmentSoldaNoBinding)bind(bindingComponent, view, R.layout.fragment_room_placement);
  }
}
