/*
 * Connects the hdmi_settings views to a NightModeViewModel.Body in both directions. The switch's
 * checked state follows the LiveData viewModel.outputs.notifyNightModeEnabled, and user toggles go
 * to viewModel.inputs.onNightModeSwitched. Each change sets a bit in mDirtyFlags (0x1 for a
 * LiveData change, 0x2 for a new view model, 0x4 for a full invalidation) and then requests a
 * rebind. executeBindings later snapshots and clears those bits and applies only the updates they
 * call for. The LiveData is observed through local field slot 0, so onFieldChange feeds its value
 * changes back into the same flags.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class HdmiSettingsBindingImpl extends HdmiSettingsBinding implements com.bramevel.marshallbt.generated.callback.OnCheckedChangeListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The two text views get slots 2 and 3 by id; the root in slot 0 and the switch in slot 1 are
    // found by their binding tags.
    sViewsWithIds.put(R.id.night_mode_description, 2);
    sViewsWithIds.put(R.id.night_mode_limitation, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @Nullable
  private final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;

  /**
   * Starts with every bit set, so a binding is pending even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  public HdmiSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The bindings array has 4 slots: the root, the switch and the two text views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HdmiSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // There is 1 local field: the notifyNightModeEnabled LiveData, observed in slot 0.
      super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (androidx.appcompat.widget.SwitchCompat) bindings[1]
      );
      this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.nightModeSwitch.setTag(null);
      setRootTag(root);
      // listeners
      mCallback6 = new com.bramevel.marshallbt.generated.callback.OnCheckedChangeListener(this, 1);
      // Marks everything dirty, so the first executeBindings both sets the checked state and
      // attaches the listener.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Assigns 0x4 instead of OR-ing it in, so any narrower flags are dropped; a full pass
          // still takes the checked-state branch because 0x4 lies inside the 0x7 mask.
          mDirtyFlags = 4L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          // Any set bit, including the initial -1, means executeBindings still has work to do.
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // 10 is the id this layout accepts for viewModel; any other id leaves the binding untouched
      // and returns false.
      if (10 == variableId) {
          // A value of any other type makes this cast throw ClassCastException.
          setViewModel((com.bramevel.marshallbt.viewmodels.devicesettings.NightModeViewModel.Body) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.devicesettings.NightModeViewModel.Body ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
          // Flag 0x2 only rereads the checked state through the 0x7 mask; it does not reattach the
          // switch listener, which needs 0x4.
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(10);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
          case 0 :
              // Slot 0 is the LiveData registered in executeBindings, and the cast relies on that
              // registration.
              return onChangeViewModelOutputsNotifyNightModeEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      }
      return false;
  }
  private boolean onChangeViewModelOutputsNotifyNightModeEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsNotifyNightModeEnabled, int fieldId) {
      // Only fieldId 0 sets flag 0x1; any other id leaves the flags unchanged and reports no
      // change.
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          // Snapshots and clears the flags under the lock, so a change that arrives during this
          // pass sets fresh bits for the next pass instead of being lost.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      java.lang.Boolean viewModelOutputsNotifyNightModeEnabledGetValue = null;
      androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOutputsNotifyNightModeEnabled = null;
      com.bramevel.marshallbt.viewmodels.devicesettings.NightModeViewModel.Body viewModel = mViewModel;
      com.bramevel.marshallbt.viewmodels.devicesettings.NightModeViewModel.Outputs viewModelOutputs = null;

      // 0x7 covers all three flags, so any change rereads the whole viewModel.outputs chain.
      if ((dirtyFlags & 0x7L) != 0) {



              if (viewModel != null) {
                  // read viewModel.outputs
                  viewModelOutputs = viewModel.getOutputs();
              }


              if (viewModelOutputs != null) {
                  // read viewModel.outputs.notifyNightModeEnabled
                  viewModelOutputsNotifyNightModeEnabled = viewModelOutputs.getNotifyNightModeEnabled();
              }
              // Runs even with null, which drops the observer on a LiveData from an earlier view
              // model or outputs object.
              updateLiveDataRegistration(0, viewModelOutputsNotifyNightModeEnabled);


              if (viewModelOutputsNotifyNightModeEnabled != null) {
                  // read viewModel.outputs.notifyNightModeEnabled.getValue()
                  viewModelOutputsNotifyNightModeEnabledGetValue = viewModelOutputsNotifyNightModeEnabled.getValue();
              }
      }
      if ((dirtyFlags & 0x7L) != 0) {

          // safeUnbox turns null into false, so a missing view model, missing outputs or an unset
          // value all leave the switch unchecked.
          androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.nightModeSwitch, androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsNotifyNightModeEnabledGetValue));
      }
      if ((dirtyFlags & 0x4L) != 0) {

          // Runs only when 0x4 is set, as it is after construction. The InverseBindingListener is
          // null, so the switch's state is never written back through two-way binding.
          androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.nightModeSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback6, (androidx.databinding.InverseBindingListener)null);
      }
  }

  /**
   * Runs when the switch's checked state changes, and sourceId is not consulted. The view model
   * and its inputs are read once into locals, and a null at either step drops the event without
   * effect.
   */
  @Override
  public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
      // localize variables for thread safety
      // viewModel
      com.bramevel.marshallbt.viewmodels.devicesettings.NightModeViewModel.Body viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.inputs
      com.bramevel.marshallbt.viewmodels.devicesettings.NightModeViewModel.Inputs viewModelInputs = null;
      // viewModel.inputs != null
      boolean viewModelInputsJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


          viewModelInputs = viewModel.getInputs();

          viewModelInputsJavaLangObjectNull = (viewModelInputs) != (null);
          if (viewModelInputsJavaLangObjectNull) {


              // callbackArg_1 is the switch's new checked state.
              viewModelInputs.onNightModeSwitched(callbackArg_1);
          }
      }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): viewModel.outputs.notifyNightModeEnabled
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidateAll
  flag mapping end*/
}
