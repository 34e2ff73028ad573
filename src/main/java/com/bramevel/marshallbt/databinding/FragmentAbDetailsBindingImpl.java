/*
 * Binds a touch-controls settings screen to a TouchControlsViewModel.Body. Four radio buttons pick
 * an ABActionType, three check boxes toggle noise-control modes, and a description text and two
 * sections show or hide depending on the selection. Seven LiveData values reached through the view
 * model are observed, and each change sets one bit in mDirtyFlags. executeBindings later reads
 * those bits, re-reads only the values they cover, and pushes the results into the views. User
 * input goes the other way: seven callback objects route clicks and checked changes by source id
 * to the view model's listener, and every read or write of mDirtyFlags happens under the instance
 * lock.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevel.marshallbt.R;

/**
 * Implements both callback listener interfaces so one object receives every view event; events are
 * told apart by the source id each callback object is given in the constructor.
 */
public class FragmentAbDetailsBindingImpl extends FragmentAbDetailsBinding implements com.bramevel.marshallbt.generated.callback.OnClickListener.Listener, com.bramevel.marshallbt.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 11 to 17 of the bindings array, for views that have an id but no
        // bound expression; slots 0 to 10 are filled by mapBindings from the layout's binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_section, 11);
        sViewsWithIds.put(R.id.action_group, 12);
        sViewsWithIds.put(R.id.ancName, 13);
        sViewsWithIds.put(R.id.ancDescription, 14);
        sViewsWithIds.put(R.id.transparencyName, 15);
        sViewsWithIds.put(R.id.transparencyDescription, 16);
        sViewsWithIds.put(R.id.offName, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Radio button 1 gets its checked state from noiseControlSelected, but clicking it selects
     * NOISE_CONTROL_OFF_ANC_TRA. Buttons 2, 3 and 4 are both checked from and select EQUALIZER,
     * DEFAULT_VOICE_ASSISTANT and NONE.
     */
    @NonNull
    private final android.widget.RadioButton mboundView1;
    @NonNull
    private final android.widget.RadioButton mboundView2;
    @NonNull
    private final android.widget.RadioButton mboundView3;
    @NonNull
    private final android.widget.RadioButton mboundView4;
    /**
     * Check boxes 7, 8 and 9 show and toggle the ANC, transparency and off states, matching the
     * NoiseControlTypes their callbacks send.
     */
    @NonNull
    private final android.widget.CheckBox mboundView7;
    @NonNull
    private final android.widget.CheckBox mboundView8;
    @NonNull
    private final android.widget.CheckBox mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each callback field carries a source id from 1 to 7, set in the constructor. The numeric
     * suffix of the field name does not match that id: for example, mCallback8 has id 1 and
     * mCallback12 has id 5.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback14;
    private final android.view.View.OnClickListener mCallback10;

    /**
     * Builds a bindings array of 18 slots, indexes 0 to 17, one per tagged or id-mapped view, and
     * hands it to the private constructor.
     */
    public FragmentAbDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAbDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 as the local field count, one slot per observed LiveData (ids 0 to 6 in
        // onFieldChange), along with the views the parent class exposes as public fields.
        super(bindingComponent, root, 7
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags that were used to locate bound views, now that each view is held in a
        // field.
        this.customActionDescription.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RadioButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RadioButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.CheckBox) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.CheckBox) bindings[9];
        this.mboundView9.setTag(null);
        this.noiseControlGroup.setTag(null);
        this.noiseControlSection.setTag(null);
        // Marks the root view with this binding so a later lookup of the binding from the same
        // view can find it.
        setRootTag(root);
        // listeners
        mCallback11 = new com.bramevel.marshallbt.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.bramevel.marshallbt.generated.callback.OnCheckedChangeListener(this, 5);
        mCallback9 = new com.bramevel.marshallbt.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.bramevel.marshallbt.generated.callback.OnCheckedChangeListener(this, 6);
        mCallback8 = new com.bramevel.marshallbt.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.bramevel.marshallbt.generated.callback.OnCheckedChangeListener(this, 7);
        mCallback10 = new com.bramevel.marshallbt.generated.callback.OnClickListener(this, 3);
        // Requests a first full bind. mViewModel is still null at this point, so that pass shows
        // the null-state values (no action radio checked, sections visible, boxes unchecked and
        // not clickable) until setViewModel is called.
        invalidateAll();
    }

    /**
     * Replaces all flags with bit 8 instead of OR-ing it in. Bit 8 is in every mask that
     * executeBindings tests, so the next pass recomputes every value and also attaches the click
     * and checked listeners, which only this bit triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set. executeBindings sets the field to zero at its start, and
     * derived bits 9 and above are only ever set in its local copy.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 10; any other id returns false and changes nothing. The cast throws
     * ClassCastException for an object of the wrong type, while null passes through and clears the
     * view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the id of the viewModel variable
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model before marking bit 7. Because bit 7 is in every read mask, the next
     * pass re-fetches all seven LiveData values from the new view model and moves each observer
     * registration to them. notifyPropertyChanged(10) tells observers of this binding that the
     * variable changed.
     */
    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData reports a change. localFieldId is the slot given to
     * updateLiveDataRegistration; for example, slot 3 is the action description and maps to bit
     * 0x8. Returning true asks for a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutputsActionSelected((androidx.lifecycle.LiveData<com.bramevel.marshallbt.model.devicesettings.ABActionType>) object, fieldId);
            case 1 :
                return onChangeViewModelOutputsOffSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelOutputsAncSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelOutputsActionDescription((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelOutputsTransparencySelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelOutputsSectionDescription((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelNoiseControlSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole value changed. Only then is the slot's bit set and true returned;
     * the six handlers below follow the same pattern with bits 0x2 to 0x40.
     */
    private boolean onChangeViewModelOutputsActionSelected(androidx.lifecycle.LiveData<com.bramevel.marshallbt.model.devicesettings.ABActionType> ViewModelOutputsActionSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsOffSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsOffSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsAncSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsAncSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsActionDescription(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOutputsActionDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsTransparencySelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsTransparencySelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsSectionDescription(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOutputsSectionDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoiseControlSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNoiseControlSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so changes that arrive during the pass set
     * fresh bits for the next pass instead of being lost. The method then works in two stages:
     * reads from the view model into locals, then writes to views, each guarded by a mask that
     * combines one source bit with bits 7 and 8. Locals start as false, null or 0, and those are
     * the values the views get when the view model or a LiveData is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelOutputsActionDescriptionGetValue = null;
        boolean viewModelOutputsTransparencySelectedGetValue = false;
        java.lang.Integer viewModelOutputsSectionDescriptionGetValue = null;
        int viewModelNoiseControlVisibilityVisible = 0;
        boolean viewModelOutputsAncSelectedGetValue = false;
        boolean viewModelOutputsOffSelectedGetValue = false;
        com.bramevel.marshallbt.model.devicesettings.ABActionType viewModelOutputsActionSelectedGetValue = null;
        // This int starts at 0, which equals View.VISIBLE, but it is only applied inside the 0x181
        // block that also computes it.
        int viewModelOutputsActionNONEViewModelOutputsActionSelectedGetValueInt8IntVisible = 0;
        boolean isViewModelOutputsActionsDEFAULTVOICEASSISTANT = false;
        boolean isViewModelOutputsActionsNotNONE = false;
        boolean isViewModelOutputsActionsNONE = false;
        boolean isViewModelOutputsActionsEQUALIZER = false;
        boolean viewModelOutputsActionACTIONSViewModelOutputsActionNOISECONTROLOFFANCTRA = false;
        boolean viewModelNoiseControlSelectedGetValue = false;
        boolean isViewModelOutputsActionsNOISECONTROLOFFANC = false;
        boolean isViewModelOutputsActionsNOISECONTROLANCTRA = false;
        boolean isViewModelOutputsActionsNOISECONTROLOFFTRA = false;
        boolean mboundView7Clickable = false;
        boolean mboundView8Clickable = false;
        boolean mboundView9Clickable = false;
        androidx.lifecycle.LiveData<com.bramevel.marshallbt.model.devicesettings.ABActionType> viewModelOutputsActionSelected = null;
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.TouchControlsStateSource viewModelOutputs = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOutputsTransparencySelected = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNoiseControlSelected = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelOutputsActionDescription = null;
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelOutputsSectionDescription = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOutputsAncSelected = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOutputsOffSelected = null;

        // 0x1ff covers bits 0 to 8, every source bit; derived bits 9 and above exist only in the
        // local copy.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x1bf is every source bit except bit 6, the one value read from viewModel directly
            // rather than through its outputs. The outputs object is therefore fetched only when
            // one of its six values, the view model, or everything changed.
            if ((dirtyFlags & 0x1bfL) != 0) {
                    // read viewModel.outputs
                viewModelOutputs = ((viewModel != null) ? viewModel.getDeviceSettings() : null);

                // Example: a change to actionSelected sets bit 0, so 0x181 matches while 0x182
                // through 0x1a0 do not. Only this block and the action-related view writes run.
                if ((dirtyFlags & 0x181L) != 0) {

                        // read viewModel.outputs.actionSelected
                    viewModelOutputsActionSelected = ((viewModelOutputs != null) ? viewModelOutputs.getSelectedActionType() : null);
                    // Registers an observer on this LiveData under slot 0, so its changes come
                    // back through onFieldChange. Passing a different or null LiveData drops the
                    // previous registration for that slot.
                    updateLiveDataRegistration(0, viewModelOutputsActionSelected);


                    if((dirtyFlags & 0x181L) != 0) {
                        // With no LiveData the selected type stays null. That makes every equality
                        // test below false and the not-NONE test true.
                        if(viewModelOutputsActionSelected != null) {
                            // read viewModel.outputs.actionSelected.getValue()
                            viewModelOutputsActionSelectedGetValue = viewModelOutputsActionSelected.getValue();
                        }


                            // read (viewModel.outputs.actionSelected.getValue()) == (ABActionType.DEFAULT_VOICE_ASSISTANT)
                        isViewModelOutputsActionsDEFAULTVOICEASSISTANT = (viewModelOutputsActionSelectedGetValue) == (com.bramevel.marshallbt.model.devicesettings.ABActionType.DEFAULT_VOICE_ASSISTANT);
                            // read (viewModel.outputs.actionSelected.getValue()) != (ABActionType.NONE)
                        isViewModelOutputsActionsNotNONE = (viewModelOutputsActionSelectedGetValue) != (com.bramevel.marshallbt.model.devicesettings.ABActionType.NONE);
                            // read (viewModel.outputs.actionSelected.getValue()) == (ABActionType.EQUALIZER)
                        isViewModelOutputsActionsEQUALIZER = (viewModelOutputsActionSelectedGetValue) == (com.bramevel.marshallbt.model.devicesettings.ABActionType.EQUALIZER);
                            // read (viewModel.outputs.actionSelected.getValue()) == (ABActionType.NOISE_CONTROL_OFF_ANC_TRA)
                        viewModelOutputsActionACTIONSViewModelOutputsActionNOISECONTROLOFFANCTRA = (viewModelOutputsActionSelectedGetValue) == (com.bramevel.marshallbt.model.devicesettings.ABActionType.NOISE_CONTROL_OFF_ANC_TRA);
                            // read (viewModel.outputs.actionSelected.getValue()) == (ABActionType.NONE)
                        isViewModelOutputsActionsNONE = (viewModelOutputsActionSelectedGetValue) == (com.bramevel.marshallbt.model.devicesettings.ABActionType.NONE);
                        // Derived bits record which branch the not-NONE test took: 0x1000 for any
                        // type other than NONE, including null, and 0x800 for NONE.
                        if((dirtyFlags & 0x181L) != 0) {
                            if(isViewModelOutputsActionsNotNONE) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                        if((dirtyFlags & 0x181L) != 0) {
                            // When the type is not NOISE_CONTROL_OFF_ANC_TRA, bits 0x200, 0x8000
                            // and 0x20000 are set so that the three narrower comparisons further
                            // down are evaluated. When it is, those comparisons are skipped,
                            // because the clickable results are already true.
                            if(viewModelOutputsActionACTIONSViewModelOutputsActionNOISECONTROLOFFANCTRA) {
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x10000L;
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x8000L;
                                    dirtyFlags |= 0x20000L;
                            }
                        }


                            // read (isViewModelOutputsActionsNotNONE) ? (View.VISIBLE) : (View.GONE)
                        viewModelOutputsActionNONEViewModelOutputsActionSelectedGetValueInt8IntVisible = ((isViewModelOutputsActionsNotNONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                }

                // safeUnbox turns a null LiveData or a null value into false, so the off box then
                // shows unchecked; the ANC and transparency reads below behave the same way.
                if ((dirtyFlags & 0x182L) != 0) {

                        // read viewModel.outputs.offSelected
                    viewModelOutputsOffSelected = ((viewModelOutputs != null) ? viewModelOutputs.getOffEnabled() : null);
                    updateLiveDataRegistration(1, viewModelOutputsOffSelected);


                    if((dirtyFlags & 0x182L) != 0) {
                            // read viewModel.outputs.offSelected.getValue()
                        viewModelOutputsOffSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(((viewModelOutputsOffSelected != null) ? viewModelOutputsOffSelected.getValue() : null));
                    }
                }
                if ((dirtyFlags & 0x184L) != 0) {

                        // read viewModel.outputs.ancSelected
                    viewModelOutputsAncSelected = ((viewModelOutputs != null) ? viewModelOutputs.getAncEnabled() : null);
                    updateLiveDataRegistration(2, viewModelOutputsAncSelected);


                    if((dirtyFlags & 0x184L) != 0) {
                            // read viewModel.outputs.ancSelected.getValue()
                        viewModelOutputsAncSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(((viewModelOutputsAncSelected != null) ? viewModelOutputsAncSelected.getValue() : null));
                    }
                }
                // Holds a string resource id that stays null when the LiveData or its value is
                // null; setTextFromResId receives it as is.
                if ((dirtyFlags & 0x188L) != 0) {

                        // read viewModel.outputs.actionDescription
                    viewModelOutputsActionDescription = ((viewModelOutputs != null) ? viewModelOutputs.getSettingsDescriptionRes() : null);
                    updateLiveDataRegistration(3, viewModelOutputsActionDescription);


                    if((dirtyFlags & 0x188L) != 0) {
                        if(viewModelOutputsActionDescription != null) {
                            // read viewModel.outputs.actionDescription.getValue()
                            viewModelOutputsActionDescriptionGetValue = viewModelOutputsActionDescription.getValue();
                        }
                    }
                }
                if ((dirtyFlags & 0x190L) != 0) {

                        // read viewModel.outputs.transparencySelected
                    viewModelOutputsTransparencySelected = ((viewModelOutputs != null) ? viewModelOutputs.getTransparencyEnabled() : null);
                    updateLiveDataRegistration(4, viewModelOutputsTransparencySelected);


                    if((dirtyFlags & 0x190L) != 0) {
                            // read viewModel.outputs.transparencySelected.getValue()
                        viewModelOutputsTransparencySelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(((viewModelOutputsTransparencySelected != null) ? viewModelOutputsTransparencySelected.getValue() : null));
                    }
                }
                // getSettingsLabelRes supplies the text for noiseControlSection, not for
                // customActionDescription.
                if ((dirtyFlags & 0x1a0L) != 0) {

                        // read viewModel.outputs.sectionDescription
                    viewModelOutputsSectionDescription = ((viewModelOutputs != null) ? viewModelOutputs.getSettingsLabelRes() : null);
                    updateLiveDataRegistration(5, viewModelOutputsSectionDescription);


                    if((dirtyFlags & 0x1a0L) != 0) {
                        if(viewModelOutputsSectionDescription != null) {
                            // read viewModel.outputs.sectionDescription.getValue()
                            viewModelOutputsSectionDescriptionGetValue = viewModelOutputsSectionDescription.getValue();
                        }
                    }
                }
            }
            // noiseControlSelected comes from the view model itself, so this block sits outside
            // the outputs block and runs on bit 6, 7 or 8.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    // read viewModel.noiseControlSelected
                viewModelNoiseControlSelected = ((viewModel != null) ? viewModel.getNoiseControlsSelected() : null);
                updateLiveDataRegistration(6, viewModelNoiseControlSelected);


                if((dirtyFlags & 0x1c0L) != 0) {
                        // read viewModel.noiseControlSelected.getValue()
                    viewModelNoiseControlSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(((viewModelNoiseControlSelected != null) ? viewModelNoiseControlSelected.getValue() : null));
                    if((dirtyFlags & 0x1c0L) != 0) {
                        // Bits 0x4000 and 0x2000 mark the true and false branches. True gives
                        // VISIBLE for noiseControlGroup, and false, including a null value, gives
                        // GONE.
                        if(viewModelNoiseControlSelectedGetValue) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read viewModelNoiseControlSelected.getValue() ? View.VISIBLE : View.GONE
                    viewModelNoiseControlVisibilityVisible = ((viewModelNoiseControlSelectedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }

        // Runs only when the action block took the not-NOISE_CONTROL_OFF_ANC_TRA branch; otherwise
        // the flag stays false and mboundView8Clickable does not read it.
        if ((dirtyFlags & 0x8000L) != 0) {
                // read (viewModel.outputs.actionSelected.getValue()) == (ABActionType.NOISE_CONTROL_OFF_ANC)
            isViewModelOutputsActionsNOISECONTROLOFFANC = (viewModelOutputsActionSelectedGetValue) == (com.bramevel.marshallbt.model.devicesettings.ABActionType.NOISE_CONTROL_OFF_ANC);
        }
        if ((dirtyFlags & 0x20000L) != 0) {
                // read (viewModel.outputs.actionSelected.getValue()) == (ABActionType.NOISE_CONTROL_ANC_TRA)
            isViewModelOutputsActionsNOISECONTROLANCTRA = (viewModelOutputsActionSelectedGetValue) == (com.bramevel.marshallbt.model.devicesettings.ABActionType.NOISE_CONTROL_ANC_TRA);
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // read (viewModel.outputs.actionSelected.getValue()) == (ABActionType.NOISE_CONTROL_OFF_TRA)
            isViewModelOutputsActionsNOISECONTROLOFFTRA = (viewModelOutputsActionSelectedGetValue) == (com.bramevel.marshallbt.model.devicesettings.ABActionType.NOISE_CONTROL_OFF_TRA);
        }

        // Worked cases: NOISE_CONTROL_OFF_ANC_TRA makes all three boxes clickable;
        // NOISE_CONTROL_OFF_TRA makes only box 7 clickable, NOISE_CONTROL_OFF_ANC only box 8, and
        // NOISE_CONTROL_ANC_TRA only box 9. Any other type, or null, makes none clickable, for
        // example EQUALIZER gives false, false, false.
        if ((dirtyFlags & 0x181L) != 0) {

                // read NOISE_CONTROL_OFF_ANC_TRA ? true : NOISE_CONTROL_OFF_TRA
            mboundView7Clickable = ((viewModelOutputsActionACTIONSViewModelOutputsActionNOISECONTROLOFFANCTRA?(true):(isViewModelOutputsActionsNOISECONTROLOFFTRA)));
            // read NOISE_CONTROL_OFF_ANC_TRA ? true : NOISE_CONTROL_OFF_ANC
            mboundView8Clickable = ((viewModelOutputsActionACTIONSViewModelOutputsActionNOISECONTROLOFFANCTRA?(true):(isViewModelOutputsActionsNOISECONTROLOFFANC)));
            // read NOISE_CONTROL_OFF_ANC_TRA ? true : NOISE_CONTROL_ANC_TRA
            mboundView9Clickable = ((viewModelOutputsActionACTIONSViewModelOutputsActionNOISECONTROLOFFANCTRA?(true):(isViewModelOutputsActionsNOISECONTROLANCTRA)));
        }

        if ((dirtyFlags & 0x188L) != 0) {

            com.bramevel.marshallbt.utils.BindingAdapters.setTextFromResId(this.customActionDescription, viewModelOutputsActionDescriptionGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // customActionDescription and noiseControlSection share one visibility value, which is
            // GONE only when the selected type is NONE.
            this.customActionDescription.setVisibility(viewModelOutputsActionNONEViewModelOutputsActionSelectedGetValueInt8IntVisible);
            // Radio buttons 2 to 4 are checked by equality with the selected type, so with a null
            // type none is checked. This adapter calls setChecked only when the state differs from
            // the view's current one.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, isViewModelOutputsActionsEQUALIZER);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, isViewModelOutputsActionsDEFAULTVOICEASSISTANT);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, isViewModelOutputsActionsNONE);
            this.mboundView7.setClickable(mboundView7Clickable);
            this.mboundView8.setClickable(mboundView8Clickable);
            this.mboundView9.setClickable(mboundView9Clickable);
            this.noiseControlSection.setVisibility(viewModelOutputsActionNONEViewModelOutputsActionSelectedGetValueInt8IntVisible);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Radio button 1 follows noiseControlSelected rather than the action type, and
            // noiseControlGroup is shown only while that value is true.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelNoiseControlSelectedGetValue);
            this.noiseControlGroup.setVisibility(viewModelNoiseControlVisibilityVisible);
        }
        // Listeners are attached only on a full rebind (bit 8), which the constructor triggers;
        // later passes leave them in place.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView1.setOnClickListener(mCallback8);
            this.mboundView2.setOnClickListener(mCallback9);
            this.mboundView3.setOnClickListener(mCallback10);
            this.mboundView4.setOnClickListener(mCallback11);
            // Only the checked-change listener is attached. With a null inverse listener, no
            // two-way binding writes the state back into the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView7, mCallback12, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView8, mCallback13, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView9, mCallback14, (androidx.databinding.InverseBindingListener)null);
        }
        // These writes run after the listeners are attached in the same pass.
        // CompoundButton.setChecked notifies its OnCheckedChangeListener when the state changes,
        // so a state change pushed from the view model also reaches onNoiseControlChanged.
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, viewModelOutputsAncSelectedGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, viewModelOutputsTransparencySelectedGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewModelOutputsOffSelectedGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.bramevel.marshallbt.utils.BindingAdapters.setTextFromResId(this.noiseControlSection, viewModelOutputsSectionDescriptionGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackView) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body viewModel = mViewModel;
        // viewModel.inputs != null
        boolean viewModelInputsJavaLangObjectNull = false;
        // viewModel.inputs
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.TouchControlsListener viewModelInputs = null;



        // Source ids 1 to 4 match the click callbacks built in the constructor: radio buttons 1 to
        // 4 select NOISE_CONTROL_OFF_ANC_TRA, EQUALIZER, DEFAULT_VOICE_ASSISTANT and NONE. A null
        // view model or a null listener makes the click do nothing here.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The listener is fetched at click time, so whatever getListener returns at
                    // that moment receives the call.
                    viewModelInputs = viewModel.getListener();
                    // viewModel.inputs != null
                    viewModelInputsJavaLangObjectNull = (viewModelInputs) != (null);
                    if (viewModelInputsJavaLangObjectNull) {




                        viewModelInputs.onActionSelected(com.bramevel.marshallbt.model.devicesettings.ABActionType.NOISE_CONTROL_OFF_ANC_TRA);
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelInputs = viewModel.getListener();
                    // viewModel.inputs != null
                    viewModelInputsJavaLangObjectNull = (viewModelInputs) != (null);
                    if (viewModelInputsJavaLangObjectNull) {




                        viewModelInputs.onActionSelected(com.bramevel.marshallbt.model.devicesettings.ABActionType.EQUALIZER);
                    }
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelInputs = viewModel.getListener();
                    // viewModel.inputs != null
                    viewModelInputsJavaLangObjectNull = (viewModelInputs) != (null);
                    if (viewModelInputsJavaLangObjectNull) {




                        viewModelInputs.onActionSelected(com.bramevel.marshallbt.model.devicesettings.ABActionType.DEFAULT_VOICE_ASSISTANT);
                    }
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelInputs = viewModel.getListener();
                    // viewModel.inputs != null
                    viewModelInputsJavaLangObjectNull = (viewModelInputs) != (null);
                    if (viewModelInputsJavaLangObjectNull) {




                        viewModelInputs.onActionSelected(com.bramevel.marshallbt.model.devicesettings.ABActionType.NONE);
                    }
                }
                break;
            }
        }
    }
    /**
     * Routes checked changes by source id: ids 5, 6 and 7 belong to boxes 7, 8 and 9 and report
     * ANC, TRANSPARENCY and OFF with the new checked state. Any other id is ignored, as is an
     * event when the view model or its listener is null.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackButton, boolean isChecked) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.inputs != null
        boolean viewModelInputsJavaLangObjectNull = false;
        // viewModel
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body viewModel = mViewModel;
        // viewModel.inputs
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.TouchControlsListener viewModelInputs = null;



        switch(sourceId) {
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelInputs = viewModel.getListener();
                    viewModelInputsJavaLangObjectNull = (viewModelInputs) != (null);

                    if (viewModelInputsJavaLangObjectNull) {



                        // isChecked is passed through unchanged, so unchecking sends false for the
                        // same type.
                        viewModelInputs.onNoiseControlChanged(isChecked, com.bramevel.marshallbt.model.devicesettings.NoiseControlTypes.ANC);
                    }
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelInputs = viewModel.getListener();
                    viewModelInputsJavaLangObjectNull = (viewModelInputs) != (null);

                    if (viewModelInputsJavaLangObjectNull) {



                        viewModelInputs.onNoiseControlChanged(isChecked, com.bramevel.marshallbt.model.devicesettings.NoiseControlTypes.TRANSPARENCY);
                    }
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelInputs = viewModel.getListener();
                    viewModelInputsJavaLangObjectNull = (viewModelInputs) != (null);

                    if (viewModelInputsJavaLangObjectNull) {



                        viewModelInputs.onNoiseControlChanged(isChecked, com.bramevel.marshallbt.model.devicesettings.NoiseControlTypes.OFF);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.outputs.actionSelected
        flag 1 (0x2L): viewModel.outputs.offSelected
        flag 2 (0x4L): viewModel.outputs.ancSelected
        flag 3 (0x8L): viewModel.outputs.actionDescription
        flag 4 (0x10L): viewModel.outputs.transparencySelected
        flag 5 (0x20L): viewModel.outputs.sectionDescription
        flag 6 (0x40L): viewModel.noiseControlSelected
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): actionSelected != NOISE_CONTROL_OFF_ANC_TRA, checks NOISE_CONTROL_OFF_TRA
        flag 10 (0x400L): actionSelected == NOISE_CONTROL_OFF_ANC_TRA
        flag 11 (0x800L): actionSelected == NONE
        flag 12 (0x1000L): actionSelected != NONE
        flag 13 (0x2000L): noiseControlSelected is false
        flag 14 (0x4000L): noiseControlSelected is true
        flag 15 (0x8000L): actionSelected != NOISE_CONTROL_OFF_ANC_TRA, checks NOISE_CONTROL_OFF_ANC
        flag 16 (0x10000L): actionSelected == NOISE_CONTROL_OFF_ANC_TRA
        flag 17 (0x20000L): actionSelected != NOISE_CONTROL_OFF_ANC_TRA, checks NOISE_CONTROL_ANC_TRA
        flag 18 (0x40000L): actionSelected == NOISE_CONTROL_OFF_ANC_TRA
    flag mapping end*/
}
