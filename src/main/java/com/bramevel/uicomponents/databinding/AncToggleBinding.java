/*
 * Exposes the radio group and three radio buttons of the anc_toggle layout as public fields.
 * Static methods give a binding either by inflating the layout, detached or under a given parent,
 * or by binding an existing view. Each overload without a binding component passes
 * DataBindingUtil's default component to the overload that takes one. The bind path goes through
 * the mapper, which checks the view's tag and builds AncToggleBindingImpl.
 */
package com.bramevel.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.uicomponents.ResourceIds;
import com.bramevel.uicomponents.customradiobutton.UserSelectionRadioButton;

public abstract class AncToggleBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup ancSwitchGroup;

  @NonNull
  public final UserSelectionRadioButton ancToggleAnc;

  @NonNull
  public final UserSelectionRadioButton ancToggleMonitor;

  @NonNull
  public final UserSelectionRadioButton ancToggleOff;

  /**
   * The fields are set once here from views the subclass has already found. AncToggleBindingImpl
   * passes 0 for _localFieldCount because the layout has no observable fields.
   */
  protected AncToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup ancSwitchGroup, UserSelectionRadioButton ancToggleAnc,
      UserSelectionRadioButton ancToggleMonitor, UserSelectionRadioButton ancToggleOff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ancSwitchGroup = ancSwitchGroup;
    this.ancToggleAnc = ancToggleAnc;
    this.ancToggleMonitor = ancToggleMonitor;
    this.ancToggleOff = ancToggleOff;
  }

  @NonNull
  public static AncToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AncToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent with attach set to false gives a detached tree, which the caller must add to a
    // hierarchy itself.
    return ViewDataBinding.<AncToggleBinding>inflateInternal(inflater, ResourceIds.layout.anc_toggle, null, false, _bindingComponent);
  }

  @NonNull
  public static AncToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AncToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Both inflate paths end here with the anc_toggle resource id, so the mapper picks the
    // matching binding from that id.
    return ViewDataBinding.<AncToggleBinding>inflateInternal(inflater, ResourceIds.layout.anc_toggle, root, attachToRoot, _bindingComponent);
  }

  public static AncToggleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AncToggleBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast depends on the mapper returning an AncToggleBinding for the anc_toggle id. If the
    // view's tag is not "layout/anc_toggle_0", the mapper throws instead.
    return (AncToggleBinding)bind(_bindingComponent, view, ResourceIds.layout.anc_toggle);
  }
}
