/*
 * Keeps the two level controls of the noise_control layout in step with a
 * NoiseControlViewModel.Body. A new body, or a change in any of its four observed LiveData, sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later snapshots the bits, re-reads
 * only the values those bits cover and writes them into the views. The body's LiveData are
 * registered under local field ids 0 to 3, the ids onFieldChange switches on, so a change in slot
 * n raises bit n. All flag reads and writes happen under the instance lock.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.BR;
import com.bramevel.marshallbt.R;

public class NoiseControlBindingImpl extends NoiseControlBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings works from the tagged views alone, with no included
        // layouts and no extra id lookups.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NoiseControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for 3 tagged views and returns them in an array. Index 0 is
        // the root ConstraintLayout, and 1 and 2 are the cancelling and transparency controls, the
        // order the private constructor casts by.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NoiseControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots this binding observes, matching ids 0 to 3 in
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (com.bramevel.uicomponents.levelcontrol.LevelControl) bindings[1]
            , (com.bramevel.uicomponents.levelcontrol.LevelControl) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags mapBindings used to find these views are cleared once the views are captured.
        this.mboundView0.setTag(null);
        this.ancCancelling.setTag(null);
        this.ancTransparency.setTag(null);
        // setRootTag ties this binding to its root view, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR: pending bits are replaced by bit 5 alone. That
                // is enough, because every block in executeBindings tests a mask containing 0x20,
                // so all values are read and all views written.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a pass is still owed; the lock keeps this read consistent with
            // setters and change callbacks.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the same id setBody sends to notifyPropertyChanged. Any other id returns false so
        // the caller learns this layout has no such variable, and the value is not stored.
        if (19 == variableId) {
            setBody((com.bramevel.marshallbt.ui.fragment.device.noisecontrol.NoiseControlViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. An
        // unknown slot returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onAncCancellingSupportedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onAncTransparencySupportedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onTransparencyDescriptionChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onTransparencyStepsSupportedChangedDispatch((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onAncCancellingSupportedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> BodyAncCancellingState, int fieldId) {
        switch (fieldId) {
            // Only BR._all, the id reported when the LiveData value changes as a whole, marks bit
            // 0. Returning true tells the base class to schedule executeBindings.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds transparencySupportedState, so its changes raise bit 1 and end in
     * ancTransparency's visibility.
     */
    private boolean onAncTransparencySupportedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> BodyTransparencySupportedState, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds body.getStatusText(), so this sets bit 2, which executeBindings maps to
     * ancTransparency's value description.
     */
    private boolean onTransparencyDescriptionChanged(androidx.lifecycle.LiveData<java.lang.String> BodyStatusText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds transparencyFourLevelState. Its bit 3 re-derives the min value, postfix and
     * discrete levels of both controls and the start value of ancTransparency.
     */
    private boolean onTransparencyStepsSupportedChangedDispatch(androidx.lifecycle.LiveData<java.lang.Boolean> BodyTransparencyFourLevelState, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBody(@Nullable com.bramevel.marshallbt.ui.fragment.device.noisecontrol.NoiseControlViewModel.Body Body) {
        // The field is written before the flag is raised, so the pass requested below reads the
        // new body.
        this.mBody = Body;
        synchronized(this) {
            // Bit 4 is in all four block masks (0x31, 0x32, 0x34, 0x38). A new body therefore
            // re-reads every LiveData and moves each observer slot to the new body's LiveData.
            mDirtyFlags |= 0x10L;
        }
        // Listeners on the bindable body property are told of the change under the same id 19 that
        // setVariable accepts.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step. A change that arrives mid-pass sets
            // fresh bits and earns another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxBodyAncCancellingStateGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxBodyTransparencySupportedStateGetValue = false;
        java.lang.String bodyStatusTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> bodyAncCancellingState = null;
        java.lang.Boolean bodyAncCancellingStateGetValue = null;
        int body_ancCancellingStateGetValueViewVISIBLEViewGONE = 0;
        java.lang.Boolean bodyTransparencyFourLevelStateGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue1 = null;
        int androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue2 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue3 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> bodyTransparencySupportedState = null;
        java.lang.Boolean bodyTransparencySupportedStateGetValue = null;
        int body_transparencySupportedStateGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> bodyTransparencyFourLevelState = null;
        androidx.lifecycle.LiveData<java.lang.String> bodyStatusText = null;
        // mBody is read once per pass. A null body leaves every LiveData null, and safeUnbox turns
        // each missing Boolean into false.
        com.bramevel.marshallbt.ui.fragment.device.noisecontrol.NoiseControlViewModel.Body body = mBody;

        // 0x3f covers bits 0 to 5; with none of them set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 is bit 0 (this LiveData), bit 4 (body) and bit 5 (full rebind). The other
            // read blocks follow the same pattern with bits 1, 2 and 3.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (body != null) {
                        // read body.ancCancellingState
                        bodyAncCancellingState = body.getAncCancellingState();
                    }
                    // Registering in slot 0 makes later value changes arrive at onFieldChange as
                    // localFieldId 0. With a null body, null is passed here.
                    updateLiveDataRegistration(0, bodyAncCancellingState);


                    if (bodyAncCancellingState != null) {
                        // read body.ancCancellingState.getValue()
                        bodyAncCancellingStateGetValue = bodyAncCancellingState.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(body.ancCancellingState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxBodyAncCancellingStateGetValue = ViewDataBinding.safeUnbox(bodyAncCancellingStateGetValue);
            if((dirtyFlags & 0x31L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxBodyAncCancellingStateGetValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read ViewDataBinding.safeUnbox(body.ancCancellingState.getValue()) ? View.VISIBLE : View.GONE
                body_ancCancellingStateGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxBodyAncCancellingStateGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (body != null) {
                        // read body.transparencySupportedState
                        bodyTransparencySupportedState = body.getTransparencySupportedState();
                    }
                    // Slot 1 feeds onFieldChange case 1, which raises bit 1 for the next pass.
                    updateLiveDataRegistration(1, bodyTransparencySupportedState);


                    if (bodyTransparencySupportedState != null) {
                        // read body.transparencySupportedState.getValue()
                        bodyTransparencySupportedStateGetValue = bodyTransparencySupportedState.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(body.transparencySupportedState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxBodyTransparencySupportedStateGetValue = ViewDataBinding.safeUnbox(bodyTransparencySupportedStateGetValue);
            if((dirtyFlags & 0x32L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxBodyTransparencySupportedStateGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read ViewDataBinding.safeUnbox(body.transparencySupportedState.getValue()) ? View.VISIBLE : View.GONE
                body_transparencySupportedStateGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxBodyTransparencySupportedStateGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // For example, a statusText change sets only 0x4. Of the four masks only 0x34 matches,
            // so only this read runs and later only ancTransparency's value description is
            // written.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (body != null) {
                        // read body.statusText
                        bodyStatusText = body.getStatusText();
                    }
                    // The string is passed on unchanged, null included, to setValueDescription.
                    updateLiveDataRegistration(2, bodyStatusText);


                    if (bodyStatusText != null) {
                        // read body.statusText.getValue()
                        bodyStatusTextGetValue = bodyStatusText.getValue();
                    }
            }
            // For example, with transparencyFourLevelState true the pass yields postfix "", min 0,
            // start 66 and discrete levels on. With false or null it yields "%", 10, 50 and
            // discrete levels off.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (body != null) {
                        // read body.transparencyFourLevelState
                        bodyTransparencyFourLevelState = body.getTransparencyFourLevelState();
                    }
                    // Slot 3 feeds onFieldChange case 3.
                    updateLiveDataRegistration(3, bodyTransparencyFourLevelState);


                    if (bodyTransparencyFourLevelState != null) {
                        // read body.transparencyFourLevelState.getValue()
                        bodyTransparencyFourLevelStateGetValue = bodyTransparencyFourLevelState.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(body.transparencyFourLevelState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue = ViewDataBinding.safeUnbox(bodyTransparencyFourLevelStateGetValue);
            if((dirtyFlags & 0x38L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue) {
                        dirtyFlags |= 0x8880L;
                }
                else {
                        dirtyFlags |= 0x4440L;
                }
            }
                // read ViewDataBinding.safeUnbox(body.transparencyFourLevelState.getValue()) ? "" : "%"
                androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue1 = ((androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue) ? ("") : ("%"));
                // read ViewDataBinding.safeUnbox(body.transparencyFourLevelState.getValue()) ? 0 : 10
                androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue2 = ((androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue) ? (0) : (10));
                // read ViewDataBinding.safeUnbox(body.transparencyFourLevelState.getValue()) ? 66 : 50
                androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue3 = ((androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue) ? (66) : (50));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // The control is VISIBLE only when ancCancellingState holds true; false or null gives
            // GONE, which also frees its space in the layout.
            this.ancCancelling.setVisibility(body_ancCancellingStateGetValueViewVISIBLEViewGONE);
        }
        // In the apply phase each write repeats its read block's mask, so a view is touched only
        // when a value it shows was recomputed in this pass.
        if ((dirtyFlags & 0x38L) != 0) {

            this.ancCancelling.setMinValue(androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue2);
            this.ancCancelling.setValuePostfix(androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue1);
            this.ancCancelling.setDiscreteLevels(androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue);
            this.ancTransparency.setMinValue(androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue2);
            this.ancTransparency.setStartValue(androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue3);
            this.ancTransparency.setValuePostfix(androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue1);
            this.ancTransparency.setDiscreteLevels(androidxDatabindingViewDataBindingSafeUnboxBodyTransparencyFourLevelStateGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // This description comes from a string resource resolved with the control's resources
            // and depends on no body value. It is set only on a full rebind (bit 5), not by
            // setBody or LiveData changes.
            this.ancCancelling.setValueDescription(com.sydalio.android.ViewTranslationBridge.translateViewKey(ancCancelling.getResources(), R.string.noise_control_anc_cancelling_low));
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Same VISIBLE or GONE rule as ancCancelling, driven by transparencySupportedState.
            this.ancTransparency.setVisibility(body_transparencySupportedStateGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Only bits 2, 4 or 5 lead here, so a new body or a statusText change refreshes this
            // text.
            this.ancTransparency.setValueDescription(bodyStatusTextGetValue);
        }
    }

    // dirty flag
    // bits 0-3: observed LiveData fields, bit 4: body, bit 5: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
