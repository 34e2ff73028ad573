/*
 * Keeps one device row of the home list in step with a DeviceItemViewModel.Body. Eleven
 * MutableLiveData values read from its outputs drive images, texts, visibility and connection
 * state, and three callbacks on its inputs become the row's click listeners. Each LiveData is
 * observed in its own slot, 0 to 10. An emission reaches onFieldChange, which sets that slot's bit
 * in mDirtyFlags and returns true so the base class schedules a rebind. executeBindings then takes
 * and clears the bits under the object lock, and re-reads and re-applies only the groups whose
 * bits are set. setViewModel (bit 0x800) and invalidateAll (bit 0x1000) belong to every group
 * mask, so either one refreshes every view and every listener.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.utils.BindingAdapterUtils;
import com.bramevel.marshallbt.viewmodels.homescreen.DeviceItemViewModel;
import com.bramevel.marshallbt.viewmodels.homescreen.MainListConnectionState;

/**
 * Concrete binding for the row. The view fields it fills are declared in ListItemHomeDeviceBinding
 * and are handed to that constructor in a fixed order out of the bindings array.
 */
public class ListItemHomeDeviceBindingImpl extends ListItemHomeDeviceBinding  {

    /**
     * Null because the row has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps four view ids to the array indices 18 to 21, so mapBindings can place those views
        // in the bindings array by id. The lower indices are placed by mapBindings without this
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_visualization, 18);
        sViewsWithIds.put(R.id.left_audio_bar, 19);
        sViewsWithIds.put(R.id.middle_audio_bar, 20);
        sViewsWithIds.put(R.id.right_audio_bar, 21);
    }
    // listeners
    private OnClickListenerImpl mViewModelInputsOnItemClickedAndroidViewViewOnClickListener;
    /**
     * These listener objects, and the one in the field above, are created on the first bind that
     * has inputs and are then reused. A later bind only points them at the current inputs object
     * through setValue.
     */
    private OnClickListenerImpl1 mViewModelInputsOnDeviceMenuOpenedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelInputsOnConnectClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated row and returns an array of 22 slots, one for each view that
     * the constructor below casts and hands to the superclass.
     */
    public ListItemHomeDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The 11 tells the base class to reserve eleven observer slots, one per LiveData registered in
     * executeBindings and dispatched by onFieldChange, so this count must grow with any new
     * observed value. Each cast fixes the view type the layout must hold at that index. A mismatch
     * fails with ClassCastException while the row is being bound.
     */
    private ListItemHomeDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[6]
            , (ImageView) bindings[9]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (ImageView) bindings[13]
            , (TextView) bindings[17]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[19]
            , (ImageView) bindings[3]
            , (View) bindings[20]
            , (ImageView) bindings[4]
            , (TextView) bindings[15]
            , (View) bindings[21]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[16]
            );
        // Resets the tag of each view this binding updates to null once mapBindings has used it to
        // find the view. The views listed in sViewsWithIds were located by id instead.
        this.audioVisualisationBars.setTag(null);
        this.batteryImage.setTag(null);
        this.batteryImageLeft.setTag(null);
        this.batteryImageRight.setTag(null);
        this.batteryLevel.setTag(null);
        this.batteryLevelEarbuds.setTag(null);
        this.batteryText.setTag(null);
        this.batteryTextLeft.setTag(null);
        this.batteryTextRight.setTag(null);
        this.checkMark.setTag(null);
        this.connectButton.setTag(null);
        this.couplingState.setTag(null);
        this.deviceItemContainer.setTag(null);
        this.menuIcon.setTag(null);
        this.otaIndicator.setTag(null);
        this.playInformationTextView.setTag(null);
        this.speakerImageView.setTag(null);
        this.textSpeakerName.setTag(null);
        // setRootTag links the root view to this binding, so a later bind lookup on that view can
        // find it. invalidateAll then schedules the first full pass; until that pass runs, the
        // views show only what the layout sets.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending bits are dropped. Nothing is lost because 0x1000
        // is in every mask of executeBindings. In the constructor this also replaces the all-ones
        // starting value of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the flag writers use, so a bit set by onFieldChange or
        // setViewModel on another thread is seen. Any set bit means executeBindings still has work
        // to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 10, the viewModel, belongs to this row. Other ids return false so the
        // caller can tell the variable was not applied, and a value that is not a
        // DeviceItemViewModel.Body fails the cast with ClassCastException.
        boolean variableSet = true;
        // 10: viewModel variable id
        if (10 == variableId) {
            setViewModel((DeviceItemViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceItemViewModel.Body ViewModel) {
        // Null is accepted. The next pass then reads no outputs or inputs, empties all eleven
        // observer slots and clears the click listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is part of every group mask in executeBindings, so a new view model makes
            // the next pass re-read and re-apply everything.
            mDirtyFlags |= 0x800L;
        }
        // Reports a change of property 10, the same id setVariable accepts, to callbacks
        // registered on this binding before the rebind is requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered in by updateLiveDataRegistration, so
        // each case casts back to the type stored in that slot. An unknown slot returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutputsCouplingActive((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOutputsMainListConnectionState((MutableLiveData<MainListConnectionState>) object, fieldId);
            case 2 :
                return onChangeViewModelOutputsOtaAvailable((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelOutputsBatteryLevelRight((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelOutputsBatteryLevelLeft((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelOutputsBatteryLevel((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelOutputsGetSpeakerImageResourceId((MutableLiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelOutputsBatteryImageLeftId((MutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelOutputsDeviceName((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelOutputsBatteryImageId((MutableLiveData<Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelOutputsBatteryImageRightId((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one rule. Only fieldId 0 counts as a change: it sets bit 1
     * shifted left by the slot number and returns true so a rebind is scheduled. Any other fieldId
     * returns false and leaves the flags as they are.
     */
    private boolean onChangeViewModelOutputsCouplingActive(MutableLiveData<Boolean> ViewModelOutputsCouplingActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Set under the lock because executeBindings copies and clears mDirtyFlags
                    // under the same lock. An unlocked OR could be lost between that copy and the
                    // clear.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsMainListConnectionState(MutableLiveData<MainListConnectionState> ViewModelOutputsMainListConnectionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsOtaAvailable(MutableLiveData<Boolean> ViewModelOutputsOtaAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsBatteryLevelRight(MutableLiveData<String> ViewModelOutputsBatteryLevelRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsBatteryLevelLeft(MutableLiveData<String> ViewModelOutputsBatteryLevelLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsBatteryLevel(MutableLiveData<String> ViewModelOutputsBatteryLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsGetSpeakerImageResourceId(MutableLiveData<Integer> ViewModelOutputsGetSpeakerImageResourceId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsBatteryImageLeftId(MutableLiveData<Integer> ViewModelOutputsBatteryImageLeftId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: a new device name in slot 8 sets 0x100. In the next pass only the masks containing
     * that bit, 0x1fff and 0x1900, match, so the name text is the only view updated.
     */
    private boolean onChangeViewModelOutputsDeviceName(MutableLiveData<String> ViewModelOutputsDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsBatteryImageId(MutableLiveData<Integer> ViewModelOutputsBatteryImageId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsBatteryImageRightId(MutableLiveData<Integer> ViewModelOutputsBatteryImageRightId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing together under the lock means a bit set while the pass below runs is
        // not wiped. It stays in mDirtyFlags, and its own rebind request leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if setViewModel
        // replaces it meanwhile. That replacement sets 0x800 again for the next pass.
        DeviceItemViewModel.Body viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelOutputsCouplingActive = null;
        Boolean viewModelOutputsCouplingActiveGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCouplingActive = false;
        MutableLiveData<String> viewModelOutputsBatteryLevelRight = null;
        Integer viewModelOutputsBatteryImageRightIdGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsBatteryImageRightId = 0;
        MutableLiveData<String> viewModelOutputsBatteryLevel = null;
        Boolean viewModelOutputsOtaAvailableGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsOtaAvailable = false;
        MutableLiveData<Boolean> viewModelOutputsOtaAvailable = null;
        MutableLiveData<String> viewModelOutputsDeviceName = null;
        MutableLiveData<MainListConnectionState> viewModelOutputsMainListConnectionState = null;
        MainListConnectionState viewModelOutputsMainListConnectionStateGetValue = null;
        MutableLiveData<Integer> viewModelOutputsBatteryImageLeftId = null;
        Integer viewModelOutputsBatteryImageLeftIdGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsBatteryImageLeftId = 0;
        MutableLiveData<String> viewModelOutputsBatteryLevelLeft = null;
        DeviceItemViewModel.Body viewModelOutputs = null;
        int viewModelOutputsCouplingActiveViewVISIBLEViewGONE = 0;
        MutableLiveData<Integer> viewModelOutputsGetSpeakerImageResourceId = null;
        Integer viewModelOutputsGetSpeakerImageResourceIdGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsGetSpeakerImageResourceId = 0;
        MutableLiveData<Integer> viewModelOutputsBatteryImageRightId = null;
        View.OnClickListener viewModelInputsOnItemClickedAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelInputsOnDeviceMenuOpenedAndroidViewViewOnClickListener = null;
        String viewModelOutputsBatteryLevelRightGetValue = null;
        DeviceItemViewModel.Body viewModelInputs = null;
        int viewModelOtaAvailableViewVISIBLEViewINVISIBLE = 0;
        String viewModelOutputsBatteryLevelLeftGetValue = null;
        MutableLiveData<Integer> viewModelOutputsBatteryImageId = null;
        Integer viewModelOutputsBatteryImageIdGetValue = null;
        String viewModelOutputsBatteryLevelGetValue = null;
        View.OnClickListener viewModelInputsOnConnectClickedAndroidViewViewOnClickListener = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsBatteryImageId = 0;
        String viewModelOutputsDeviceNameGetValue = null;

        // 0x1fff covers bits 0 to 12, which are the eleven value bits plus 0x800 and 0x1000. When
        // none of them is set, nothing is read and every later check fails too.
        if ((dirtyFlags & 0x1fffL) != 0) {


                // With a null view model the outputs stay null, so every LiveData local below
                // stays null and each value falls back to null, false or 0.
                if (viewModel != null) {
                    // read viewModel.outputs
                    viewModelOutputs = viewModel.getOutputs();
                }

            // Each group mask is its own slot bit plus 0x800 and 0x1000. Here 0x1801 = 0x1 + 0x800
            // + 0x1000, so coupling is re-read when its LiveData emits, when the view model
            // changes, or on invalidateAll.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.couplingActive
                        viewModelOutputsCouplingActive = viewModelOutputs.getCouplingActive();
                    }
                    // Keeps slot 0 observing the LiveData the current outputs return. A different
                    // instance replaces the old observer, and null leaves the slot without one, so
                    // a discarded view model no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelOutputsCouplingActive);


                    // A LiveData that has never been set returns null from getValue. safeUnbox
                    // below turns that null into false, so the coupling view is then GONE.
                    if (viewModelOutputsCouplingActive != null) {
                        // read viewModel.outputs.couplingActive.getValue()
                        viewModelOutputsCouplingActiveGetValue = viewModelOutputsCouplingActive.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.couplingActive.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCouplingActive = ViewDataBinding.safeUnbox(viewModelOutputsCouplingActiveGetValue);
                if((dirtyFlags & 0x1801L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCouplingActive) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.outputs.couplingActive.getValue() ? View.VISIBLE : View.GONE
                    viewModelOutputsCouplingActiveViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCouplingActive) ? (View.VISIBLE) : (View.GONE));
            }
            // The connection state is not unboxed. A null value, from a missing view model or an
            // unset LiveData, is passed to BindingAdapterUtils.setConnectionState as it is.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.mainListConnectionState
                        viewModelOutputsMainListConnectionState = viewModelOutputs.getMainListConnectionState();
                    }
                    updateLiveDataRegistration(1, viewModelOutputsMainListConnectionState);


                    if (viewModelOutputsMainListConnectionState != null) {
                        // read viewModel.outputs.mainListConnectionState.getValue()
                        viewModelOutputsMainListConnectionStateGetValue = viewModelOutputsMainListConnectionState.getValue();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.otaAvailable
                        viewModelOutputsOtaAvailable = viewModelOutputs.getOtaAvailable();
                    }
                    updateLiveDataRegistration(2, viewModelOutputsOtaAvailable);


                    // If otaAvailable is unset or null, safeUnbox gives false and the indicator
                    // becomes INVISIBLE, keeping its place in the layout. The coupling view above
                    // uses GONE instead and gives its space up.
                    if (viewModelOutputsOtaAvailable != null) {
                        // read viewModel.outputs.otaAvailable.getValue()
                        viewModelOutputsOtaAvailableGetValue = viewModelOutputsOtaAvailable.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.otaAvailable.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsOtaAvailable = ViewDataBinding.safeUnbox(viewModelOutputsOtaAvailableGetValue);
                if((dirtyFlags & 0x1804L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsOtaAvailable) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.outputs.otaAvailable.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelOtaAvailableViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsOtaAvailable) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // The three battery texts (right here, left and overall below) are strings passed to
            // TextViewBindingAdapter.setText exactly as read, so a null value reaches the view as
            // null text.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.batteryLevelRight
                        viewModelOutputsBatteryLevelRight = viewModelOutputs.getBatteryLevelRight();
                    }
                    updateLiveDataRegistration(3, viewModelOutputsBatteryLevelRight);


                    if (viewModelOutputsBatteryLevelRight != null) {
                        // read viewModel.outputs.batteryLevelRight.getValue()
                        viewModelOutputsBatteryLevelRightGetValue = viewModelOutputsBatteryLevelRight.getValue();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.batteryLevelLeft
                        viewModelOutputsBatteryLevelLeft = viewModelOutputs.getBatteryLevelLeft();
                    }
                    updateLiveDataRegistration(4, viewModelOutputsBatteryLevelLeft);


                    if (viewModelOutputsBatteryLevelLeft != null) {
                        // read viewModel.outputs.batteryLevelLeft.getValue()
                        viewModelOutputsBatteryLevelLeftGetValue = viewModelOutputsBatteryLevelLeft.getValue();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.batteryLevel
                        viewModelOutputsBatteryLevel = viewModelOutputs.getBatteryLevel();
                    }
                    updateLiveDataRegistration(5, viewModelOutputsBatteryLevel);


                    if (viewModelOutputsBatteryLevel != null) {
                        // read viewModel.outputs.batteryLevel.getValue()
                        viewModelOutputsBatteryLevelGetValue = viewModelOutputsBatteryLevel.getValue();
                    }
            }
            // Resource ids are unboxed with safeUnbox, so a null or unset value becomes 0 and
            // setImageResource later receives 0. The three battery image groups below follow the
            // same rule.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.speakerImageResourceId
                        viewModelOutputsGetSpeakerImageResourceId = viewModelOutputs.getSpeakerImageResourceId();
                    }
                    updateLiveDataRegistration(6, viewModelOutputsGetSpeakerImageResourceId);


                    if (viewModelOutputsGetSpeakerImageResourceId != null) {
                        // read viewModel.outputs.getSpeakerImageResourceId().getValue()
                        viewModelOutputsGetSpeakerImageResourceIdGetValue = viewModelOutputsGetSpeakerImageResourceId.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.getSpeakerImageResourceId().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsGetSpeakerImageResourceId = ViewDataBinding.safeUnbox(viewModelOutputsGetSpeakerImageResourceIdGetValue);
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.batteryImageLeftId
                        viewModelOutputsBatteryImageLeftId = viewModelOutputs.getBatteryImageLeftId();
                    }
                    updateLiveDataRegistration(7, viewModelOutputsBatteryImageLeftId);


                    if (viewModelOutputsBatteryImageLeftId != null) {
                        // read viewModel.outputs.batteryImageLeftId.getValue()
                        viewModelOutputsBatteryImageLeftIdGetValue = viewModelOutputsBatteryImageLeftId.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.batteryImageLeftId.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsBatteryImageLeftId = ViewDataBinding.safeUnbox(viewModelOutputsBatteryImageLeftIdGetValue);
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.deviceName
                        viewModelOutputsDeviceName = viewModelOutputs.getDeviceName();
                    }
                    updateLiveDataRegistration(8, viewModelOutputsDeviceName);


                    if (viewModelOutputsDeviceName != null) {
                        // read viewModel.outputs.deviceName.getValue()
                        viewModelOutputsDeviceNameGetValue = viewModelOutputsDeviceName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.batteryImageId
                        viewModelOutputsBatteryImageId = viewModelOutputs.getBatteryImageId();
                    }
                    updateLiveDataRegistration(9, viewModelOutputsBatteryImageId);


                    if (viewModelOutputsBatteryImageId != null) {
                        // read viewModel.outputs.batteryImageId.getValue()
                        viewModelOutputsBatteryImageIdGetValue = viewModelOutputsBatteryImageId.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.batteryImageId.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsBatteryImageId = ViewDataBinding.safeUnbox(viewModelOutputsBatteryImageIdGetValue);
            }
            // Right battery image uses slot 10, so its mask is 0x1c00 = 0x400 + 0x800 + 0x1000.
            // This is the highest slot and is covered by the constructor's count of 11.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.batteryImageRightId
                        viewModelOutputsBatteryImageRightId = viewModelOutputs.getBatteryImageRightId();
                    }
                    updateLiveDataRegistration(10, viewModelOutputsBatteryImageRightId);


                    if (viewModelOutputsBatteryImageRightId != null) {
                        // read viewModel.outputs.batteryImageRightId.getValue()
                        viewModelOutputsBatteryImageRightIdGetValue = viewModelOutputsBatteryImageRightId.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.batteryImageRightId.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsBatteryImageRightId = ViewDataBinding.safeUnbox(viewModelOutputsBatteryImageRightIdGetValue);
            }
            // Inputs are not LiveData and have no slot, so the click targets are refreshed only on
            // 0x800 or 0x1000. A different object returned by getInputs is picked up only after
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputs
                        viewModelInputs = viewModel.getInputs();
                    }


                    // The listener objects are made once and kept in fields, and setValue points
                    // them at the current inputs. If inputs are null the locals stay null, so the
                    // views below get a null listener and lose any previous click handler.
                    if (viewModelInputs != null) {
                        // read viewModel::onItemClicked
                        viewModelInputsOnItemClickedAndroidViewViewOnClickListener = (((mViewModelInputsOnItemClickedAndroidViewViewOnClickListener == null) ? (mViewModelInputsOnItemClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelInputsOnItemClickedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                        // read viewModel::onDeviceMenuOpened
                        viewModelInputsOnDeviceMenuOpenedAndroidViewViewOnClickListener = (((mViewModelInputsOnDeviceMenuOpenedAndroidViewViewOnClickListener == null) ? (mViewModelInputsOnDeviceMenuOpenedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelInputsOnDeviceMenuOpenedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                        // read viewModel::onConnectClicked
                        viewModelInputsOnConnectClickedAndroidViewViewOnClickListener = (((mViewModelInputsOnConnectClickedAndroidViewViewOnClickListener == null) ? (mViewModelInputsOnConnectClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelInputsOnConnectClickedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                    }
            }
        }
        // All ten views receive the same state in one place under 0x1802, so a connection change
        // alone runs no other setter in this method.
        if ((dirtyFlags & 0x1802L) != 0) {

            BindingAdapterUtils.setConnectionState(this.audioVisualisationBars, viewModelOutputsMainListConnectionStateGetValue);
            BindingAdapterUtils.setConnectionState(this.batteryLevel, viewModelOutputsMainListConnectionStateGetValue);
            BindingAdapterUtils.setConnectionState(this.batteryLevelEarbuds, viewModelOutputsMainListConnectionStateGetValue);
            BindingAdapterUtils.setConnectionState(this.checkMark, viewModelOutputsMainListConnectionStateGetValue);
            BindingAdapterUtils.setConnectionState(this.connectButton, viewModelOutputsMainListConnectionStateGetValue);
            BindingAdapterUtils.setConnectionState(this.deviceItemContainer, viewModelOutputsMainListConnectionStateGetValue);
            BindingAdapterUtils.setConnectionState(this.menuIcon, viewModelOutputsMainListConnectionStateGetValue);
            BindingAdapterUtils.setConnectionState(this.playInformationTextView, viewModelOutputsMainListConnectionStateGetValue);
            BindingAdapterUtils.setConnectionState(this.speakerImageView, viewModelOutputsMainListConnectionStateGetValue);
            BindingAdapterUtils.setConnectionState(this.textSpeakerName, viewModelOutputsMainListConnectionStateGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // Each apply block uses exactly the mask of the group that read its value. Here 0x1a00
            // is bit 9 with 0x800 and 0x1000, so the id applied was computed in this same pass and
            // is never a stale default.
            this.batteryImage.setImageResource(androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsBatteryImageId);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.batteryImageLeft.setImageResource(androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsBatteryImageLeftId);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            this.batteryImageRight.setImageResource(androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsBatteryImageRightId);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // The text setters reuse the read masks as well: 0x1820 for the overall level, 0x1810
            // for the left one, 0x1808 for the right one.
            TextViewBindingAdapter.setText(this.batteryText, viewModelOutputsBatteryLevelGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            TextViewBindingAdapter.setText(this.batteryTextLeft, viewModelOutputsBatteryLevelLeftGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            TextViewBindingAdapter.setText(this.batteryTextRight, viewModelOutputsBatteryLevelRightGetValue);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            // These three run on 0x1800 only, the same condition under which the listeners were
            // rebuilt, so a LiveData emission never re-assigns a listener.
            this.connectButton.setOnClickListener(viewModelInputsOnConnectClickedAndroidViewViewOnClickListener);
            this.deviceItemContainer.setOnClickListener(viewModelInputsOnItemClickedAndroidViewViewOnClickListener);
            this.menuIcon.setOnClickListener(viewModelInputsOnDeviceMenuOpenedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // Applied under the same 0x1801 mask as the read, so the visibility of couplingState
            // changes only with coupling, a new view model or a full refresh.
            this.couplingState.setVisibility(viewModelOutputsCouplingActiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            this.otaIndicator.setVisibility(viewModelOtaAvailableViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            this.speakerImageView.setImageResource(androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsGetSpeakerImageResourceId);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            TextViewBindingAdapter.setText(this.textSpeakerName, viewModelOutputsDeviceNameGetValue);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The inputs object this listener forwards to. It is replaced on every pass that re-reads
         * inputs, while the same listener object stays attached to the view.
         */
        private DeviceItemViewModel.Body value;
        /**
         * Returns this when given a value and null otherwise, so a null inputs object results in
         * no listener being attached rather than one with nothing to call.
         */
        public OnClickListenerImpl setValue(DeviceItemViewModel.Body value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the clicked view to onItemClicked on the stored inputs. executeBindings
            // attaches this listener to deviceItemContainer.
            this.value.onItemClicked(view);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onDeviceMenuOpened. executeBindings
     * attaches it to menuIcon.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private DeviceItemViewModel.Body value;
        public OnClickListenerImpl1 setValue(DeviceItemViewModel.Body value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onDeviceMenuOpened(view);
        }
    }
    /**
     * Same pattern again, forwarding to onConnectClicked. executeBindings attaches it to
     * connectButton.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private DeviceItemViewModel.Body value;
        public OnClickListenerImpl2 setValue(DeviceItemViewModel.Body value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onConnectClicked(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.outputs.couplingActive
        flag 1 (0x2L): viewModel.outputs.mainListConnectionState
        flag 2 (0x4L): viewModel.outputs.otaAvailable
        flag 3 (0x8L): viewModel.outputs.batteryLevelRight
        flag 4 (0x10L): viewModel.outputs.batteryLevelLeft
        flag 5 (0x20L): viewModel.outputs.batteryLevel
        flag 6 (0x40L): viewModel.outputs.speakerImageResourceId
        flag 7 (0x80L): viewModel.outputs.batteryImageLeftId
        flag 8 (0x100L): viewModel.outputs.deviceName
        flag 9 (0x200L): viewModel.outputs.batteryImageId
        flag 10 (0x400L): viewModel.outputs.batteryImageRightId
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): invalidateAll
        flag 13 (0x2000L): viewModel.outputs.otaAvailable ? View.VISIBLE : View.INVISIBLE (false)
        flag 14 (0x4000L): viewModel.outputs.otaAvailable ? View.VISIBLE : View.INVISIBLE (true)
        flag 15 (0x8000L): viewModel.outputs.couplingActive ? View.VISIBLE : View.GONE (false)
        flag 16 (0x10000L): viewModel.outputs.couplingActive ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
