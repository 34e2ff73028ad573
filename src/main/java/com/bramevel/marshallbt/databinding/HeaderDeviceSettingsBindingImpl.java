/*
 * Connects the header_device_settings views to a DeviceSettingsListViewModel.Body. The ANC toggle
 * follows the LiveData viewModel.outputs.ancToggleType(), and the device image follows the
 * resource id from getSpeakerImageResourceId(). The included battery layout is driven by its own
 * nested binding. Each source has a bit in mDirtyFlags: 0x1 toggle type, 0x2 image id, 0x4 battery
 * binding, 0x8 view model, 0x10 full invalidation. executeBindings snapshots and clears the bits,
 * then uses combined masks to refresh only the views whose inputs changed. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also forward to batteryStatus, so the child keeps pace
 * with this binding.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class HeaderDeviceSettingsBindingImpl extends HeaderDeviceSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Declares that root view 0 includes battery_status, and that its binding goes to bindings
    // index 3.
    sIncludes.setIncludes(0, 
        new String[] {"battery_status"},
        new int[] {3},
        new int[] {R.layout.battery_status});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits are set at the start, so a binding is pending from construction.
   */
  private long mDirtyFlags = -1L;
  public HeaderDeviceSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The bindings array has 4 slots: the root, the image, the toggle and the included battery
      // binding.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HeaderDeviceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // There are 3 local fields: slots 0 and 1 for the two LiveData sources and slot 2 for the
      // nested battery binding.
      super(bindingComponent, root, 3
      , (com.bramevel.uicomponents.anctoggle.ANCToggle) bindings[2]
      , (com.bramevel.marshallbt.databinding.BatteryStatusBinding) bindings[3]
      , (android.widget.ImageView) bindings[1]
      );
      this.ANCToggle.setTag(null);
      this.deviceSettingsImage.setTag(null);
      this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // 16 is flag 0x10, which lies in both 0x19 and 0x1a, so the next pass refreshes both the
          // toggle and the image.
          mDirtyFlags = 16L;
      }
      // Invalidates the nested binding too, so a full rebind also redraws the battery views.
      batteryStatus.invalidateAll();
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      // Pending work in the nested binding counts as pending for this binding.
      if (batteryStatus.hasPendingBindings()) {
          return true;
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // 10 is the id for viewModel; any other id returns false.
      if (10 == variableId) {
          setViewModel((com.bramevel.marshallbt.viewmodels.devicesettings.DeviceSettingsListViewModel.Body) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.devicesettings.DeviceSettingsListViewModel.Body ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
          // 0x8 lies in both masks, so a new view model rereads and re-registers both LiveData
          // sources.
          mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(10);
      super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Passes the same owner to the nested binding, so it can observe its own LiveData with that
      // owner.
      this.batteryStatus.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slots 0 and 1 match the updateLiveDataRegistration calls in executeBindings; slot 2
      // reports changes from the nested battery binding.
      switch (localFieldId) {
          case 0 :
              return onChangeViewModelOutputsAncToggleType((androidx.lifecycle.LiveData<com.bramevel.uicomponents.anctoggle.ANCToggle.ToggleType>) object, fieldId);
          case 1 :
              return onChangeViewModelOutputsGetSpeakerImageResourceId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
          case 2 :
              return onChangeBatteryStatus((com.bramevel.marshallbt.databinding.BatteryStatusBinding) object, fieldId);
      }
      return false;
  }
  private boolean onChangeViewModelOutputsAncToggleType(androidx.lifecycle.LiveData<com.bramevel.uicomponents.anctoggle.ANCToggle.ToggleType> ViewModelOutputsAncToggleType, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeViewModelOutputsGetSpeakerImageResourceId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetSpeakerImageResourceId, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x2L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeBatteryStatus(BatteryStatusBinding BatteryStatus, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
                  // Sets 0x4, which no mask in executeBindings tests; the battery views refresh
                  // through executeBindingsOn instead.
                  mDirtyFlags |= 0x4L;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          // Snapshots and clears the flags under the lock, so a change during this pass is kept
          // for the next one.
          mDirtyFlags = 0;
      }
      int viewModelOutputsGetSpeakerImageResourceIdInt0 = 0;
      java.lang.Integer viewModelOutputsGetSpeakerImageResourceIdGetValue = null;
      androidx.lifecycle.LiveData<com.bramevel.uicomponents.anctoggle.ANCToggle.ToggleType> viewModelOutputsAncToggleType = null;
      androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetSpeakerImageResourceId = null;
      com.bramevel.marshallbt.viewmodels.devicesettings.DeviceSettingsListViewModel.Body viewModel = mViewModel;
      com.bramevel.uicomponents.anctoggle.ANCToggle.ToggleType viewModelOutputsAncToggleTypeGetValue = null;
      com.bramevel.marshallbt.viewmodels.devicesettings.DeviceSettingsListViewModel.Outputs viewModelOutputs = null;

      // 0x1b is 0x1|0x2|0x8|0x10. For example, flag 0x2 alone skips the toggle branch (0x2 & 0x19
      // = 0) but enters the image branch (0x2 & 0x1a = 0x2).
      if ((dirtyFlags & 0x1bL) != 0) {



              if (viewModel != null) {
                  // read viewModel.outputs
                  viewModelOutputs = viewModel.outputs;
              }


              if ((dirtyFlags & 0x19L) != 0) {

                      if (viewModelOutputs != null) {
                          // read viewModel.outputs.ancToggleType()
                          viewModelOutputsAncToggleType = viewModelOutputs.ancToggleType();
                      }
                      // Registering null drops the observer left on a previous view model's
                      // LiveData.
                      updateLiveDataRegistration(0, viewModelOutputsAncToggleType);


                      if (viewModelOutputsAncToggleType != null) {
                          // read viewModel.outputs.ancToggleType().getValue()
                          viewModelOutputsAncToggleTypeGetValue = viewModelOutputsAncToggleType.getValue();
                      }
              }
              if ((dirtyFlags & 0x1aL) != 0) {

                      if (viewModelOutputs != null) {
                          // read viewModel.outputs.getSpeakerImageResourceId()
                          viewModelOutputsGetSpeakerImageResourceId = viewModelOutputs.getSpeakerImageResourceId();
                      }
                      updateLiveDataRegistration(1, viewModelOutputsGetSpeakerImageResourceId);


                      if (viewModelOutputsGetSpeakerImageResourceId != null) {
                          // read viewModel.outputs.getSpeakerImageResourceId().getValue()
                          viewModelOutputsGetSpeakerImageResourceIdGetValue = viewModelOutputsGetSpeakerImageResourceId.getValue();
                      }


                      // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.getSpeakerImageResourceId().getValue())
                      viewModelOutputsGetSpeakerImageResourceIdInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsGetSpeakerImageResourceIdGetValue);
              }
      }
      if ((dirtyFlags & 0x19L) != 0) {

          // A null toggle type is passed unchanged to BindingAdapterUtils.setToggleType.
          com.bramevel.marshallbt.utils.BindingAdapterUtils.setToggleType(this.ANCToggle, viewModelOutputsAncToggleTypeGetValue);
      }
      if ((dirtyFlags & 0x1aL) != 0) {

          this.deviceSettingsImage.setImageResource(viewModelOutputsGetSpeakerImageResourceIdInt0);
      }
      // Runs the nested binding's pending work on every pass, whatever this binding's flags are.
      executeBindingsOn(batteryStatus);
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): viewModel.outputs.ancToggleType()
      flag 1 (0x2L): viewModel.outputs.getSpeakerImageResourceId()
      flag 2 (0x4L): batteryStatus
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): invalidateAll
  flag mapping end*/
}
