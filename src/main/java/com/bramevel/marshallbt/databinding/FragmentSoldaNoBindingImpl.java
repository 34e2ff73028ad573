/*
 * Keeps a room placement screen in step with its view model through a dirty-bit scheme.
 * setViewModel and the LiveData observers (reached through onFieldChange) only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes those bits, re-reads only the
 * affected outputs and writes them into the views. The constructor calls invalidateAll after it
 * creates the click callbacks, so the first pass sets the background and attaches the listeners.
 * Clicks arrive in _internalCallbackOnClick, which turns each button's source id into one input
 * call on the model.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.bramevel.marshallbt.R;

/**
 * Binds the room placement layout to a SoldaNoViewModel.Body. Six LiveData outputs drive the
 * two images, the two description texts and the checked state of five radio buttons. Clicks on
 * those buttons go back through the view model's inputs.
 */
public class FragmentSoldaNoBindingImpl extends FragmentSoldaNoBinding implements com.bramevel.marshallbt.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included, so mapBindings is given null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four views that have ids but no bound expressions to binding slots 10 to 13. The
     * private constructor hands them to the superclass as the two list headers and the two radio
     * groups.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.placement_correction_screen_list_header, 10);
        sViewsWithIds.put(R.id.room_placement_radio_group_edge, 11);
        sViewsWithIds.put(R.id.placement_correction_screen_secondary_list_header, 12);
        sViewsWithIds.put(R.id.room_placement_radio_group_wall, 13);
    }
    /**
     * The root and the five radio buttons are not fields of the superclass, so this class keeps
     * them itself. Slot 0 is the root, slots 3 and 4 are the edge pair and slots 6 to 8 are the
     * wall trio.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RadioButton mboundView3;
    @NonNull
    private final android.widget.RadioButton mboundView4;
    @NonNull
    private final android.widget.RadioButton mboundView6;
    @NonNull
    private final android.widget.RadioButton mboundView7;
    @NonNull
    private final android.widget.RadioButton mboundView8;

    /**
     * mapBindings walks the view tree into an array of 14 slots (indices 0 to 13), and the private
     * constructor reads that array by index.
     */
    public FragmentSoldaNoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSoldaNoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots and matches LiveData registrations 0 to 5 in
        // executeBindings. The casts must follow the order of the superclass constructor's
        // parameters, or a view lands in the wrong field or the cast fails.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioGroup) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find that view, so the tag is
        // not left on the view after binding.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.RadioButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RadioButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.RadioButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RadioButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RadioButton) bindings[8];
        this.mboundView8.setTag(null);
        this.placementCorrectionImage.setTag(null);
        this.placementCorrectionRoom.setTag(null);
        this.placementCorrectionScreenListDescription.setTag(null);
        this.placementCorrectionScreenSecondaryListDescription.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.bramevel.marshallbt.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.bramevel.marshallbt.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.bramevel.marshallbt.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.bramevel.marshallbt.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.bramevel.marshallbt.generated.callback.OnClickListener(this, 1);
        // This must come after the callbacks are assigned, because the pass it schedules runs the
        // 0x80 block that attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 10 is handled, the same id that setViewModel reports through
        // notifyPropertyChanged. Any other id returns false and changes nothing, and a non-null
        // value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.devicesettings.SoldaNoViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.devicesettings.SoldaNoViewModel.Body ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutputsSpeakerImageResourceId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelOutputsRoomImageResourceId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelOutputsCloseToEdgeDescriptionId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelOutputsNotifyCloseToEdge((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelOutputsCloseToWallDescriptionId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelOutputsNotifyCloseToWall((androidx.lifecycle.LiveData<com.bramevel.marshallbt.model.devicesettings.CloseToWall>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the output dirty. For any other fieldId nothing is recorded and false
     * is returned, and the five handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelOutputsSpeakerImageResourceId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOutputsSpeakerImageResourceId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsRoomImageResourceId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOutputsRoomImageResourceId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsCloseToEdgeDescriptionId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOutputsCloseToEdgeDescriptionId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds both edge buttons through the 0xc8 mask, so one change to the flag refreshes
     * both checked states together.
     */
    private boolean onChangeViewModelOutputsNotifyCloseToEdge(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsNotifyCloseToEdge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsCloseToWallDescriptionId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOutputsCloseToWallDescriptionId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is read only by the 0xe0 mask, so a change here refreshes just the three wall
     * buttons.
     */
    private boolean onChangeViewModelOutputsNotifyCloseToWall(androidx.lifecycle.LiveData<com.bramevel.marshallbt.model.devicesettings.CloseToWall> ViewModelOutputsNotifyCloseToWall, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits for a later pass and is not erased when the pass ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false. When a section's mask misses, its locals keep these
        // values, but the matching view write below uses the same mask and is skipped as well.
        java.lang.Integer viewModelOutputsSpeakerImageResourceIdGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsSpeakerImageResourceIdGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelOutputsSpeakerImageResourceId = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCloseToEdgeDescriptionIdGetValue = 0;
        boolean viewModelOutputsNotifyCloseToEdgeNotCloseToEdge = false;
        java.lang.Integer viewModelOutputsCloseToEdgeDescriptionIdGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelOutputsCloseToEdgeDescriptionId = null;
        com.bramevel.marshallbt.model.devicesettings.CloseToWall viewModelOutputsNotifyCloseToWallNotifyCloseToWallCloseToWall = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOutputsNotifyCloseToEdge = null;
        java.lang.Integer viewModelOutputsRoomImageResourceIdGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsRoomImageResourceIdGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCloseToWallDescriptionIdGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelOutputsCloseToWallDescriptionId = null;
        String viewModelOutputsCloseToEdgeDescriptionIdGetValueGetStringNoDefaultValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCloseToEdgeDescriptionIdGetValue = null;
        com.bramevel.marshallbt.viewmodels.devicesettings.SoldaNoViewModel.Outputs viewModelOutputs = null;
        // The model is read once, so a setViewModel call during this pass cannot mix two models
        // within one pass.
        com.bramevel.marshallbt.viewmodels.devicesettings.SoldaNoViewModel.Body viewModel = mViewModel;
        java.lang.Integer viewModelOutputsCloseToWallDescriptionIdGetValue = null;
        String viewModelOutputsCloseToWallDescriptionIdGetValueGetStringNoDefaultValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCloseToWallDescriptionIdGetValue = null;
        androidx.lifecycle.LiveData<com.bramevel.marshallbt.model.devicesettings.CloseToWall> viewModelOutputsNotifyCloseToWall = null;
        java.lang.Boolean viewModelOutputsNotifyCloseToEdgeGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsNotifyCloseToEdgeGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelOutputsRoomImageResourceId = null;

        // The mask 0xff covers every bit in the mapping, so any recorded change enters this block.
        if ((dirtyFlags & 0xffL) != 0) {


            // With a null model, outputs stays null, every LiveData local stays null, and each
            // registration below is given null.
            if (viewModel != null) {
                // read viewModel.outputs
                viewModelOutputs = viewModel.getOutputs();
            }


            // Mask 0xc1 combines this output's own bit 0x1 with 0x40 (model replaced) and 0x80
            // (full refresh). After setViewModel only 0x40 is set, and 0x40 & 0xc1 = 0x40, so this
            // section runs. After a change to roomImageResourceId only 0x2 is set, and 0x2 & 0xc1
            // = 0, so it is skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.speakerImageResourceId
                        viewModelOutputsSpeakerImageResourceId = viewModelOutputs.getSpeakerImageResourceId();
                    }
                    // Called even when the LiveData is null, so slot 0 is pointed at whatever the
                    // current model provides, and later changes come back as localFieldId 0.
                    updateLiveDataRegistration(0, viewModelOutputsSpeakerImageResourceId);


                    // A null LiveData or a null value reaches safeUnbox as null, which yields 0,
                    // so the speaker image is then given resource id 0.
                    if (viewModelOutputsSpeakerImageResourceId != null) {
                        // read viewModel.outputs.speakerImageResourceId.getValue()
                        viewModelOutputsSpeakerImageResourceIdGetValue = viewModelOutputsSpeakerImageResourceId.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.speakerImageResourceId.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsSpeakerImageResourceIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsSpeakerImageResourceIdGetValue);
            }
            // Room image section, following the same scheme with mask 0xc2 and slot 1.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.roomImageResourceId
                        viewModelOutputsRoomImageResourceId = viewModelOutputs.getRoomImageResourceId();
                    }
                    updateLiveDataRegistration(1, viewModelOutputsRoomImageResourceId);


                    if (viewModelOutputsRoomImageResourceId != null) {
                        // read viewModel.outputs.roomImageResourceId.getValue()
                        viewModelOutputsRoomImageResourceIdGetValue = viewModelOutputsRoomImageResourceId.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.roomImageResourceId.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsRoomImageResourceIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsRoomImageResourceIdGetValue);
            }
            // Edge description section, mask 0xc4 and slot 2. The id is unboxed (0 when unset) and
            // then passed with the root's context to translateViewKey, and the returned String is
            // the text that is shown.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.closeToEdgeDescriptionId
                        viewModelOutputsCloseToEdgeDescriptionId = viewModelOutputs.getCloseToEdgeDescriptionId();
                    }
                    updateLiveDataRegistration(2, viewModelOutputsCloseToEdgeDescriptionId);


                    if (viewModelOutputsCloseToEdgeDescriptionId != null) {
                        // read viewModel.outputs.closeToEdgeDescriptionId.getValue()
                        viewModelOutputsCloseToEdgeDescriptionIdGetValue = viewModelOutputsCloseToEdgeDescriptionId.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.closeToEdgeDescriptionId.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCloseToEdgeDescriptionIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsCloseToEdgeDescriptionIdGetValue);

                    // resolve the string id through Sydalio
                    viewModelOutputsCloseToEdgeDescriptionIdGetValueGetStringNoDefaultValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCloseToEdgeDescriptionIdGetValue =
                        com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getContext(), androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCloseToEdgeDescriptionIdGetValue);
            }
            // Edge flag section, mask 0xc8 and slot 3. It computes both the value and its
            // negation, one for each radio button. A null value unboxes to false, so the negation
            // is true and the second edge button is the one checked.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.notifyCloseToEdge
                        viewModelOutputsNotifyCloseToEdge = viewModelOutputs.getNotifyCloseToEdge();
                    }
                    updateLiveDataRegistration(3, viewModelOutputsNotifyCloseToEdge);


                    if (viewModelOutputsNotifyCloseToEdge != null) {
                        // read viewModel.outputs.notifyCloseToEdge.getValue()
                        viewModelOutputsNotifyCloseToEdgeGetValue = viewModelOutputsNotifyCloseToEdge.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.notifyCloseToEdge.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsNotifyCloseToEdgeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsNotifyCloseToEdgeGetValue);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.notifyCloseToEdge.getValue())
                    viewModelOutputsNotifyCloseToEdgeNotCloseToEdge = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsNotifyCloseToEdgeGetValue);
            }
            // Wall description section, mask 0xd0 and slot 4. It resolves the text the same way as
            // the edge description.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.closeToWallDescriptionId
                        viewModelOutputsCloseToWallDescriptionId = viewModelOutputs.getCloseToWallDescriptionId();
                    }
                    updateLiveDataRegistration(4, viewModelOutputsCloseToWallDescriptionId);


                    if (viewModelOutputsCloseToWallDescriptionId != null) {
                        // read viewModel.outputs.closeToWallDescriptionId.getValue()
                        viewModelOutputsCloseToWallDescriptionIdGetValue = viewModelOutputsCloseToWallDescriptionId.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.closeToWallDescriptionId.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCloseToWallDescriptionIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsCloseToWallDescriptionIdGetValue);

                    // resolve the string id through Sydalio
                    viewModelOutputsCloseToWallDescriptionIdGetValueGetStringNoDefaultValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCloseToWallDescriptionIdGetValue =
                        com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getContext(), androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCloseToWallDescriptionIdGetValue);
            }
            // Wall placement section, mask 0xe0 and slot 5. The CloseToWall value is kept as an
            // object without unboxing, and a null value is handled where the buttons are checked.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.notifyCloseToWall
                        viewModelOutputsNotifyCloseToWall = viewModelOutputs.getNotifyCloseToWall();
                    }
                    updateLiveDataRegistration(5, viewModelOutputsNotifyCloseToWall);


                    if (viewModelOutputsNotifyCloseToWall != null) {
                        // read viewModel.outputs.notifyCloseToWall.getValue()
                        viewModelOutputsNotifyCloseToWallNotifyCloseToWallCloseToWall = viewModelOutputsNotifyCloseToWall.getValue();
                    }
            }
        }
        // Only a full invalidate (bit 0x80) runs this block, so the background and listeners are
        // set once and not on each model change. For example, setViewModel sets 0x40, and 0x40 &
        // 0x80 = 0, so the listeners are not reattached.
        if ((dirtyFlags & 0x80L) != 0) {

            com.bramevel.marshallbt.utils.BindingAdapterUtils.setBackground(this.mboundView0, AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.hero_background));
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
            this.mboundView8.setOnClickListener(mCallback5);
        }
        // Exactly one edge button ends up checked: mboundView3 takes the flag and mboundView4
        // takes its negation.
        if ((dirtyFlags & 0xc8L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsNotifyCloseToEdgeGetValue);
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelOutputsNotifyCloseToEdgeNotCloseToEdge);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Each wall button is checked only when the value equals its own constant (FREE, WALL
            // or CORNER), and a null value unchecks all three.
            CompoundButtonBindingAdapter.setChecked(this.mboundView6, (null != viewModelOutputsNotifyCloseToWallNotifyCloseToWallCloseToWall) ? viewModelOutputsNotifyCloseToWallNotifyCloseToWallCloseToWall.equals(com.bramevel.marshallbt.model.devicesettings.CloseToWall.FREE) : false);
            CompoundButtonBindingAdapter.setChecked(this.mboundView7, (null != viewModelOutputsNotifyCloseToWallNotifyCloseToWallCloseToWall) ? viewModelOutputsNotifyCloseToWallNotifyCloseToWallCloseToWall.equals(com.bramevel.marshallbt.model.devicesettings.CloseToWall.WALL) : false);
            CompoundButtonBindingAdapter.setChecked(this.mboundView8, (null != viewModelOutputsNotifyCloseToWallNotifyCloseToWallCloseToWall) ? viewModelOutputsNotifyCloseToWallNotifyCloseToWallCloseToWall.equals(com.bramevel.marshallbt.model.devicesettings.CloseToWall.CORNER) : false);
        }
        // Receives the unboxed id, which is 0 when the model, its outputs or the value is missing.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.placementCorrectionImage.setImageResource(androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsSpeakerImageResourceIdGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.placementCorrectionRoom.setImageResource(androidxDatabindingViewDataBindingSafeUnboxViewModelOutputsRoomImageResourceIdGetValue);
        }
        // Writes the translated edge text. This write is guarded by the same 0xc4 mask that
        // computed the text.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placementCorrectionScreenListDescription, viewModelOutputsCloseToEdgeDescriptionIdGetValueGetStringNoDefaultValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCloseToEdgeDescriptionIdGetValue);
        }
        // Writes the translated wall text under the 0xd0 mask, matching the section that produced
        // it.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placementCorrectionScreenSecondaryListDescription, viewModelOutputsCloseToWallDescriptionIdGetValueGetStringNoDefaultValueAndroidxDatabindingViewDataBindingSafeUnboxViewModelOutputsCloseToWallDescriptionIdGetValue);
        }
    }
    /**
     * sourceId identifies which OnClickListener fired. The model and its inputs are read at click
     * time, not taken from the last binding pass.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel.outputs
        com.bramevel.marshallbt.viewmodels.devicesettings.SoldaNoViewModel.Outputs viewModelOutputs = null;
        // viewModel
        com.bramevel.marshallbt.viewmodels.devicesettings.SoldaNoViewModel.Body viewModel = mViewModel;
        // viewModel.inputs
        com.bramevel.marshallbt.viewmodels.devicesettings.SoldaNoViewModel.Inputs viewModelInputs = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.inputs != null
        boolean viewModelInputsJavaLangObjectNull = false;



        // A null model, null inputs or an unknown source id turns the click into a no-op. The
        // mapping is 1 to edge true, 2 to edge false, 3 to FREE, 4 to WALL and 5 to CORNER, which
        // pairs each button with the value that its checked state tests in executeBindings.
        switch(sourceId) {
            // Source 5 is attached to mboundView8, the button checked for CORNER.
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.inputs
                    viewModelInputs = viewModel.getInputs();
                    // viewModel.inputs != null
                    viewModelInputsJavaLangObjectNull = (viewModelInputs) != (null);
                    if (viewModelInputsJavaLangObjectNull) {

                        // viewModel.inputs.onSpeakerCloseToWallChanged( corner)
                        viewModelInputs.onSpeakerCloseToWallChanged(com.bramevel.marshallbt.model.devicesettings.CloseToWall.CORNER);
                    }
                }
                break;
            }
            // Source 4 is attached to mboundView7, the button checked for WALL.
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.inputs
                    viewModelInputs = viewModel.getInputs();
                    // viewModel.inputs != null
                    viewModelInputsJavaLangObjectNull = (viewModelInputs) != (null);
                    if (viewModelInputsJavaLangObjectNull) {

                        // viewModel.inputs.onSpeakerCloseToWallChanged( wall)
                        viewModelInputs.onSpeakerCloseToWallChanged(com.bramevel.marshallbt.model.devicesettings.CloseToWall.WALL);
                    }
                }
                break;
            }
            // Source 3 is attached to mboundView6, the button checked for FREE.
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.inputs
                    viewModelInputs = viewModel.getInputs();
                    // viewModel.inputs != null
                    viewModelInputsJavaLangObjectNull = (viewModelInputs) != (null);
                    if (viewModelInputsJavaLangObjectNull) {

                        // viewModel.inputs.onSpeakerCloseToWallChanged( free)
                        viewModelInputs.onSpeakerCloseToWallChanged(com.bramevel.marshallbt.model.devicesettings.CloseToWall.FREE);
                    }
                }
                break;
            }
            // Source 2 is attached to mboundView4, whose checked state is the negated edge flag,
            // so this case sends false.
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.inputs
                    viewModelInputs = viewModel.getInputs();
                    // viewModel.inputs != null
                    viewModelInputsJavaLangObjectNull = (viewModelInputs) != (null);
                    if (viewModelInputsJavaLangObjectNull) {

                        // viewModel.inputs.onSpeakerCloseToEdgeChanged( false)
                        viewModelInputs.onSpeakerCloseToEdgeChanged(false);
                    }
                }
                break;
            }
            // Source 1 is attached to mboundView3, whose checked state is the edge flag itself, so
            // this case sends true.
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.inputs
                    viewModelInputs = viewModel.getInputs();
                    // viewModel.inputs != null
                    viewModelInputsJavaLangObjectNull = (viewModelInputs) != (null);
                    if (viewModelInputsJavaLangObjectNull) {

                        // viewModel.inputs.onSpeakerCloseToEdgeChanged( true)
                        viewModelInputs.onSpeakerCloseToEdgeChanged(true);
                    }
                }
                break;
            }
        }
    }
    // callbacks
    private final com.bramevel.marshallbt.generated.callback.OnClickListener mCallback4;
    /**
     * Like mCallback4 above it, each callback is created once in the constructor and attached in
     * the 0x80 pass, and every later model is reached through these same instances.
     */
    private final com.bramevel.marshallbt.generated.callback.OnClickListener mCallback2;
    private final com.bramevel.marshallbt.generated.callback.OnClickListener mCallback5;
    private final com.bramevel.marshallbt.generated.callback.OnClickListener mCallback3;
    private final com.bramevel.marshallbt.generated.callback.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.outputs.speakerImageResourceId
        flag 1 (0x2L): viewModel.outputs.roomImageResourceId
        flag 2 (0x4L): viewModel.outputs.closeToEdgeDescriptionId
        flag 3 (0x8L): viewModel.outputs.notifyCloseToEdge
        flag 4 (0x10L): viewModel.outputs.closeToWallDescriptionId
        flag 5 (0x20L): viewModel.outputs.notifyCloseToWall
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
