/*
 * Keeps two switches in step with a SoundsViewModel: the power switch shows the state holder's
 * first toggle, the media switch shows the second toggle and is visible only while media control
 * sound is supported, and flips on either switch go to the view model's toggle listener. Changes
 * arrive two ways, LiveData callbacks through onFieldChange and a new view model through
 * setViewModel, and both only set bits in mDirtyFlags under the instance lock. executeBindings
 * takes and clears those bits at once, re-reads only the inputs whose bits are set, re-registers
 * the LiveData observers and then writes to the views.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

public class SoundSettingsBinding extends SoundsSwitchesBinding {

  @androidx.annotation.Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @androidx.annotation.Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // views
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private MediaSoundCheckedListener mViewModelMediaSoundListener;
  /**
   * Listener wrappers are created on first use in executeBindings and then kept, so a new view
   * model only rebinds their target instead of allocating new objects.
   */
  private PowerSoundCheckedListener mViewModelPowerSoundListener;

  public SoundSettingsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
      // Three slots: the root ConstraintLayout at 0 and the two switches at 1 and 2.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SoundSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 3 is the number of LiveData slots, ids 0 to 2, that executeBindings registers and
      // onFieldChange dispatches on.
      super(bindingComponent, root, 3
      , (androidx.appcompat.widget.SwitchCompat) bindings[2]
      , (androidx.appcompat.widget.SwitchCompat) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the tags on the root and both switches precedes setRootTag, which marks the root
    // with this binding.
    this.mboundView0.setTag(null);
    this.soundsSwitchMedia.setTag(null);
    this.soundsSwitchPower.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration: 0 power enabled, 1 media
    // supported, 2 media enabled; a true return makes ViewDataBinding schedule a rebind.
    switch (localFieldId) {
        case 0 :
            return updatePowerSoundEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 1 :
            return updateMediaSoundSupported((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        case 2 :
            return updateMediaSoundEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 alone is enough: every mask tested in executeBindings (0x1f, 0x19, 0x1a, 0x1c,
        // 0x18) includes it, so for example 0x10 & 0x19 is nonzero and all sections run.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
      public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the id of the viewModel variable
        if (19 == variableId) {
            // A variable of another type makes this cast throw ClassCastException.
            setViewModel((com.bramevel.marshallbt.ui.fragment.device.settings.sounds.SoundsViewModelContract.SoundsViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  private boolean updateMediaSoundEnabled(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
      // LiveData changes come in with field id 0; any other id leaves the flags as they are and
      // returns false, so no rebind follows.
      if (fieldId != 0) {
          return false;
      }
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
  }

  private boolean updateMediaSoundSupported(androidx.lifecycle.LiveData<Boolean> object, int fieldId) {
      if (fieldId != 0) {
          return false;
      }
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
  }

  private boolean updatePowerSoundEnabled(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
      if (fieldId != 0) {
          return false;
      }
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
  }

  @Override
  public void setViewModel(@androidx.annotation.Nullable com.bramevel.marshallbt.ui.fragment.device.settings.sounds.SoundsViewModelContract.SoundsViewModel ViewModel) {
      // Bit 0x8 is part of all four view masks, 0x19, 0x1a, 0x1c and 0x18, so a new view model
      // re-reads every LiveData and rebinds the listeners; property id 19 is announced to any
      // observers of this binding.
      this.viewModel = ViewModel;
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(19);
      super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and zeroing the flags in one locked step means a change that lands while the
        // views are updated sets fresh bits and leads to another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        boolean powerSoundEnabled = false;
        boolean mediaSoundEnabled = false;
        boolean mediaSoundSupported = false;
        int mediaSoundSupportedVisibility = 0;
        androidx.lifecycle.LiveData<Boolean> viewModelStateHolderPowerSoundEnabled = null;
        androidx.lifecycle.LiveData<Boolean> viewModelStateHolderMediaSoundSupported = null;
        androidx.lifecycle.LiveData<Boolean> viewModelStateHolderMediaSoundEnabled = null;
        com.bramevel.marshallbt.ui.fragment.device.settings.sounds.SoundsViewModelContract.SoundsToggleListener viewModelToggleListener = null;
        com.bramevel.marshallbt.ui.fragment.device.settings.sounds.SoundsViewModelContract.SoundsViewState viewModelStateHolder = null;
        com.bramevel.marshallbt.ui.fragment.device.settings.sounds.SoundsViewModelContract.SoundsViewModel viewModel = this.viewModel;
        PowerSoundCheckedListener viewModelPowerSoundListener = null;
        MediaSoundCheckedListener viewModelMediaSoundListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // With no view model the state holder stays null, so every LiveData below is null,
            // each registration slot is cleared and safeUnbox yields false: both switches
            // unchecked and the media switch GONE.
            if (viewModel != null) {
                // read viewModel.stateHolder
                viewModelStateHolder = viewModel.stateHolder;
            }


            // Power pairs with the first toggle here and with onFirstToggleChanged in its
            // listener; media pairs with the second toggle and onSecondToggleChanged.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModelStateHolder != null) {
                        // read viewModel.stateHolder.isPowerSoundEnabled()
                        viewModelStateHolderPowerSoundEnabled = viewModelStateHolder.getFirstToggle();
                    }
                    // Registering in slot 0 swaps the observer from any previous LiveData to this
                    // one, which is how later value changes reach onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelStateHolderPowerSoundEnabled);


                    // safeUnbox turns a null Boolean into false, so an unset LiveData value reads
                    // as off.
                    powerSoundEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStateHolderPowerSoundEnabled != null ? viewModelStateHolderPowerSoundEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModelStateHolder != null) {
                        // read viewModel.stateHolder.isMediaControlSoundSupported()
                        viewModelStateHolderMediaSoundSupported = viewModelStateHolder.getMediaControlSupported();
                    }
                    updateLiveDataRegistration(1, viewModelStateHolderMediaSoundSupported);


                    // Worked case: a supported value of null or false gives false, so the switch
                    // is set to GONE and takes no layout space; true gives VISIBLE.
                    mediaSoundSupported = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStateHolderMediaSoundSupported != null ? viewModelStateHolderMediaSoundSupported.getValue() : null);
            if((dirtyFlags & 0x1aL) != 0) {
                if(mediaSoundSupported) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                    // the media switch is only shown when media control sound is supported
                    mediaSoundSupportedVisibility = ((mediaSoundSupported) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModelStateHolder != null) {
                        // read viewModel.stateHolder.isMediaControlSoundEnabled()
                        viewModelStateHolderMediaSoundEnabled = viewModelStateHolder.getSecondToggle();
                    }
                    updateLiveDataRegistration(2, viewModelStateHolderMediaSoundEnabled);


                    mediaSoundEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStateHolderMediaSoundEnabled != null ? viewModelStateHolderMediaSoundEnabled.getValue() : null);
            }
            // Runs only for a new view model or invalidate-all (0x18), so LiveData changes never
            // rebuild the listeners.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.toggleListener
                        viewModelToggleListener = viewModel.toggleListener;
                    }


                    // When the toggle listener is null both local listeners stay null, and
                    // setListeners below then attaches null to the switches.
                    if (viewModelToggleListener != null) {
                        // the listener objects are created once and rebound to the current toggle listener
                        viewModelPowerSoundListener = (mViewModelPowerSoundListener == null) ? (mViewModelPowerSoundListener = new PowerSoundCheckedListener()) : mViewModelPowerSoundListener;
                        viewModelPowerSoundListener = viewModelPowerSoundListener.bind(viewModelToggleListener);
                        viewModelMediaSoundListener = (mViewModelMediaSoundListener == null) ? (mViewModelMediaSoundListener = new MediaSoundCheckedListener()) : mViewModelMediaSoundListener;
                        viewModelMediaSoundListener = viewModelMediaSoundListener.bind(viewModelToggleListener);
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // CompoundButtonBindingAdapter.setChecked skips views already in that state, so an
            // echoed value from the view model does not fire the listener a second time.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.soundsSwitchMedia, mediaSoundEnabled);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.soundsSwitchMedia.setVisibility(mediaSoundSupportedVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // On a full pass the media switch got its checked state above, before the new listener
            // is attached, while the power switch's state is applied after, so a change there
            // reaches the new listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.soundsSwitchMedia, (android.widget.CompoundButton.OnCheckedChangeListener)viewModelMediaSoundListener, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.soundsSwitchPower, (android.widget.CompoundButton.OnCheckedChangeListener)viewModelPowerSoundListener, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.soundsSwitchPower, powerSoundEnabled);
        }
  }
  /**
   * Adapter from the switch callback to SoundsToggleListener.onSecondToggleChanged; bind returns
   * itself only when the target is non-null.
   */
  public static class MediaSoundCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        private com.bramevel.marshallbt.ui.fragment.device.settings.sounds.SoundsViewModelContract.SoundsToggleListener value;
        public MediaSoundCheckedListener bind( com.bramevel.marshallbt.ui.fragment.device.settings.sounds.SoundsViewModelContract.SoundsToggleListener value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // value is non-null whenever this listener is attached, since executeBindings only
            // attaches it after binding a non-null toggle listener.
            this.value.onSecondToggleChanged(arg0, arg1);
        }
    }
  /**
   * Same adapter for the power switch, forwarding to onFirstToggleChanged.
   */
  public static class PowerSoundCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        private com.bramevel.marshallbt.ui.fragment.device.settings.sounds.SoundsViewModelContract.SoundsToggleListener value;
        public PowerSoundCheckedListener bind( com.bramevel.marshallbt.ui.fragment.device.settings.sounds.SoundsViewModelContract.SoundsToggleListener value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onFirstToggleChanged(arg0, arg1);
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.stateHolder.isPowerSoundEnabled()
      flag 1 (0x2L): viewModel.stateHolder.isMediaControlSoundSupported()
      flag 2 (0x4L): viewModel.stateHolder.isMediaControlSoundEnabled()
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): invalidate all
      flag 5 (0x20L): media control sound not supported
      flag 6 (0x40L): media control sound supported
    flag mapping end*/
}
