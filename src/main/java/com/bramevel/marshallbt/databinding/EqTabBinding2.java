/*
 * Binds the EQ tab screen to an EQTabViewModel.Body, which exposes three LiveData sources:
 * adaptive-loudness support, the current loudness data and a ready flag. The loudness switch shows
 * the adaptive-loudness state from the loudness data and reports toggles back through
 * onItemChecked to onLoudnessChanged. The section group is visible only when loudness is supported
 * and the ready flag is true. Dirty bits 1, 2 and 4 mark the three LiveData slots, 8 a new view
 * model and 16 a full invalidation, while bits 32 and 64 are added during a pass to choose which
 * values to read.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bramevel.marshallbt.BR;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.generated.callback.CheckedChangeListener;
import com.bramevel.marshallbt.model.devicesettings.DynamicAudioData;
import com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs.EQTabViewModel;

public class EqTabBinding2 extends EqTabBinding implements CheckedChangeListener.CheckedChangeHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without expressions, found by id into slots 4 to 8 of the nine-entry bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loudness_title, 4);
        sViewsWithIds.put(R.id.loudnessLabel, 5);
        sViewsWithIds.put(R.id.loudnessSeparator, 6);
        sViewsWithIds.put(R.id.modeToggleLoader, 7);
        sViewsWithIds.put(R.id.eq_progress, 8);
    }

    private long mDirtyFlags = -1;
    /**
     * The single checked-change callback for the switch; it routes back into onItemChecked with
     * source id 1.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback0;

    public EqTabBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private EqTabBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable field slots: 0 is adaptive-loudness support, 1 the loudness data and 2 the
        // ready flag, matching onFieldChange.
        super(bindingComponent, root, 3
                , (ProgressBar) bindings[8]
                , (View) bindings[6]
                , (TextView) bindings[5]
                , (SwitchCompat) bindings[1]
                , (TextView) bindings[4]
                , (ViewPager2) bindings[3]
                , (Group) bindings[2]
                , (TabLayout) bindings[7]
                , (ConstraintLayout) bindings[0]
        );
        this.loudnessSwitch.setTag(null);
        this.pager.setTag(null);
        this.sectionGroup.setTag(null);
        this.tabsContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new CheckedChangeListener(this, 1);
        // Runs after mCallback0 is assigned, since the first pass installs that callback on the
        // switch.
        invalidateAll();
    }

    /**
     * Only id 19 is accepted, cast to EQTabViewModel.Body; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setViewModel((EQTabViewModel.Body) variable);
            return true;
        } else variableSet = false;
        return variableSet;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 16 alone triggers every branch of executeBindings: 16 & 29, 16 & 26 and 16 & 16 are all
     * non-zero.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Each LiveData slot sets its own bit, 0x1, 0x2 or 0x4, and only for whole-object (BR._all)
     * changes; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAdaptiveLoudnessSupported(((androidx.lifecycle.LiveData<Boolean>) object), fieldId);
            case 1:
                return onChangeNotifyDynamicAudioUpdated(((androidx.lifecycle.LiveData<com.bramevel.marshallbt.model.devicesettings.DynamicAudioData>) object), fieldId);
            case 2:
                return onChangeValuesLoaded(((androidx.lifecycle.LiveData<Boolean>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeAdaptiveLoudnessSupported(androidx.lifecycle.LiveData<Boolean> ViewModelAdaptiveLoudnessSupported, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotifyDynamicAudioUpdated(androidx.lifecycle.LiveData<DynamicAudioData> ViewModelNotifyDynamicAudioUpdated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeValuesLoaded(androidx.lifecycle.LiveData<Boolean> ViewModelValuesLoaded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 8, which falls in both 29 and 26, so support, ready flag and loudness data are all
     * read again on the next pass.
     */
    @Override
    public void setViewModel(@Nullable EQTabViewModel.Body ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int valuesLoadedBooleanValuesLoadedViewVISIBLEViewGONE = 0;
        boolean viewModelAdaptiveLoudnessSupportedSafeUnboxViewModelAdaptiveLoudnessSupportedBooleanViewModelNotifyDynamicAudioUpdatedDynamicAudioDataViewModelNotifyDynamicAudioUpdatedBooleanFalse = false;
        androidx.lifecycle.LiveData<Boolean> ViewModelAdaptiveLoudnessSupported = null;
        boolean viewModelAdaptiveLoudnessSupportedSafeUnboxViewModelAdaptiveLoudnessSupportedBooleanValue = false;
        java.lang.Boolean viewModelAdaptiveLoudnessSupportedGetValue = null;
        java.lang.Boolean viewModelValuesLoadedGetValue = null;
        boolean viewModelNotifyDynamicAudioUpdatedDynamicAudioDataViewModelNotifyDynamicAudioUpdatedBoolean = false;
        java.lang.Boolean viewModelNotifyDynamicAudioUpdatedDynamicAudioDataAdaptiveLoudnessGetValue = null;
        com.bramevel.marshallbt.model.devicesettings.DynamicAudioData viewModelNotifyDynamicAudioUpdatedGetValue = null;
        com.bramevel.marshallbt.model.devicesettings.DynamicAudioData viewModelNotifyDynamicAudioUpdatedDynamicAudioData = null;
        androidx.lifecycle.LiveData<Boolean> ViewModelValuesLoaded = null;
        androidx.lifecycle.LiveData<com.bramevel.marshallbt.model.devicesettings.DynamicAudioData> ViewModelNotifyDynamicAudioUpdated = null;
        // Flags are read and zeroed in one locked step so changes that arrive during this pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EQTabViewModel.Body viewModel = this.viewModel;


        // 31 is bits 1, 2, 4, 8 and 16 together, so any recorded change enters this block.
        if ((dirtyFlags & 31) != 0) {

            // 29 is bits 1, 4, 8 and 16: a change to support, to the ready flag, to the view model
            // or a full invalidation recomputes support and the section visibility.
            if ((dirtyFlags & 29) != 0) {


                if (viewModel != null) {
                    // read viewModel.adaptiveLoudnessSupported
                    ViewModelAdaptiveLoudnessSupported = viewModel.isDynamicAudioSupported();
                }


                // Moves slot 0's observer onto the current LiveData, or drops it when that is
                // null, so later emissions reach onFieldChange.
                updateLiveDataRegistration(0, ViewModelAdaptiveLoudnessSupported);


                if (ViewModelAdaptiveLoudnessSupported != null) {
                    // read viewModel.adaptiveLoudnessSupported.getValue()
                    viewModelAdaptiveLoudnessSupportedGetValue = ViewModelAdaptiveLoudnessSupported.getValue();
                }


                // safeUnbox turns a null value into false, so an unset LiveData counts as
                // unsupported.
                viewModelAdaptiveLoudnessSupportedSafeUnboxViewModelAdaptiveLoudnessSupportedBooleanValue = ViewDataBinding.safeUnbox(viewModelAdaptiveLoudnessSupportedGetValue);
                if ((dirtyFlags & 29) != 0) {
                    // Adds 0x40 when supported, which enables the ready-flag read below, or 0x20
                    // when not; these bits exist only in the local copy.
                    if (viewModelAdaptiveLoudnessSupportedSafeUnboxViewModelAdaptiveLoudnessSupportedBooleanValue) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
            // 26 is bits 2, 8 and 16: only a loudness-data change, a new view model or a full
            // invalidation updates the switch.
            if ((dirtyFlags & 26) != 0) {


                if (viewModel != null) {
                    // read viewModel.notifyDynamicAudioUpdated
                    ViewModelNotifyDynamicAudioUpdated = viewModel.getLoudnessData();
                }


                updateLiveDataRegistration(1, ViewModelNotifyDynamicAudioUpdated);


                if (ViewModelNotifyDynamicAudioUpdated != null) {
                    // read viewModel.notifyDynamicAudioUpdated.getValue()
                    viewModelNotifyDynamicAudioUpdatedGetValue = ViewModelNotifyDynamicAudioUpdated.getValue();
                }


                viewModelNotifyDynamicAudioUpdatedDynamicAudioData = viewModelNotifyDynamicAudioUpdatedGetValue;


                if (viewModelNotifyDynamicAudioUpdatedDynamicAudioData != null) {
                    // read viewModel.notifyDynamicAudioUpdated.getValue().adaptiveLoudness
                    viewModelNotifyDynamicAudioUpdatedDynamicAudioDataAdaptiveLoudnessGetValue = viewModelNotifyDynamicAudioUpdatedDynamicAudioData.getAdaptiveLoudnessEnabled();
                }


                // A null LiveData, null data or null flag each yield false, leaving the switch
                // unchecked.
                viewModelAdaptiveLoudnessSupportedSafeUnboxViewModelAdaptiveLoudnessSupportedBooleanViewModelNotifyDynamicAudioUpdatedDynamicAudioDataViewModelNotifyDynamicAudioUpdatedBooleanFalse = ViewDataBinding.safeUnbox(viewModelNotifyDynamicAudioUpdatedDynamicAudioDataAdaptiveLoudnessGetValue);
            }
        }

        // Bit 64 is set only by the branch above when support is true, so the ready flag is
        // neither read nor registered while loudness is unsupported.
        if ((dirtyFlags & 64) != 0) {


            if (viewModel != null) {
                // read viewModel.valuesLoaded
                ViewModelValuesLoaded = viewModel.ready();
            }


            updateLiveDataRegistration(2, ViewModelValuesLoaded);


            if (ViewModelValuesLoaded != null) {
                // read viewModel.valuesLoaded.getValue()
                viewModelValuesLoadedGetValue = ViewModelValuesLoaded.getValue();
            }


            // A null ready value unboxes to false.
            viewModelNotifyDynamicAudioUpdatedDynamicAudioDataViewModelNotifyDynamicAudioUpdatedBoolean = ViewDataBinding.safeUnbox(viewModelValuesLoadedGetValue);
        }

        if ((dirtyFlags & 29) != 0) {

            if ((dirtyFlags & 29) != 0) {
                // Combines the two flags as support AND ready: support true with ready true gives
                // VISIBLE, support false gives GONE whatever ready holds, and support true with
                // ready null gives GONE.
                if (!viewModelAdaptiveLoudnessSupportedSafeUnboxViewModelAdaptiveLoudnessSupportedBooleanValue) {
                    viewModelNotifyDynamicAudioUpdatedDynamicAudioDataViewModelNotifyDynamicAudioUpdatedBoolean = false;
                }
            }
            if ((dirtyFlags & 29) != 0) {
                if (viewModelNotifyDynamicAudioUpdatedDynamicAudioDataViewModelNotifyDynamicAudioUpdatedBoolean) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            if (!viewModelNotifyDynamicAudioUpdatedDynamicAudioDataViewModelNotifyDynamicAudioUpdatedBoolean) {
                valuesLoadedBooleanValuesLoadedViewVISIBLEViewGONE = View.GONE;
            } else {
                valuesLoadedBooleanValuesLoadedViewVISIBLEViewGONE = View.VISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 26) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.loudnessSwitch, viewModelAdaptiveLoudnessSupportedSafeUnboxViewModelAdaptiveLoudnessSupportedBooleanViewModelNotifyDynamicAudioUpdatedDynamicAudioDataViewModelNotifyDynamicAudioUpdatedBooleanFalse);
        }
        // Bit 16 comes only from invalidateAll, so the switch listener and the disabled pager
        // swiping are set up per full invalidation, not on view-model changes. No inverse listener
        // is passed, so toggles reach the view model only through mCallback0, and because that
        // listener sees every checked change, a state applied to the switch by a pass also reaches
        // onLoudnessChanged.
        if ((dirtyFlags & 16) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setListeners(this.loudnessSwitch, (android.widget.CompoundButton.OnCheckedChangeListener) mCallback0, (androidx.databinding.InverseBindingListener) null);
            this.pager.setUserInputEnabled(false);
        }
        // Uses the same 29 mask as the visibility computation, so the group's visibility is
        // written only when it was recomputed.
        if ((dirtyFlags & 29) != 0) {
            // api target 1

            this.sectionGroup.setVisibility(valuesLoadedBooleanValuesLoadedViewVISIBLEViewGONE);
        }
    }


    // callback impls
    @Override
    public final void onItemChecked(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs.EQTabViewModel.Body viewModel = this.viewModel;
        // inputs viewModel != null
        boolean viewModelNonNull = false;


        // A toggle that arrives while no view model is set is dropped; sourceId is not checked
        // because mCallback0 is the only callback.
        viewModelNonNull = (viewModel) != (null);
        if (viewModelNonNull) {


            viewModel.onLoudnessChanged(callbackArg_1);
        }
    }
}
