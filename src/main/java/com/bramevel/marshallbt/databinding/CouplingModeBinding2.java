/*
 * Binds a coupling-mode screen to a CouplingModeViewModel.Body. The body's outputs supply a
 * LiveData<Integer> whose value goes to BindingAdapters.setTextFromResId on
 * ambientModeDescription, and the body's inputs receive buttonNext clicks through one reused
 * ModeClickListener. setBody, invalidateAll and the LiveData observer each raise a bit in
 * mDirtyFlags (0x2, 0x4 and 0x1). executeBindings takes and clears those bits under the object
 * lock, then updates only the views whose bits are set. setBody and LiveData changes only schedule
 * work; the views change when the framework later runs executeBindings.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.BR;
import com.bramevel.marshallbt.R;

public class CouplingModeBinding2 extends CouplingModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without binding expressions go to slots 3 to 9 of the array built by mapBindings;
        // slots 0 to 2 are filled from the root and the two bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBarCoupleMode, 3);
        sViewsWithIds.put(R.id.modeSurroundContainer, 4);
        sViewsWithIds.put(R.id.modeSurroundLabel, 5);
        sViewsWithIds.put(R.id.modeSurroundImage, 6);
        sViewsWithIds.put(R.id.modeStereoContainer, 7);
        sViewsWithIds.put(R.id.modeStereoLabel, 8);
        sViewsWithIds.put(R.id.modeStereoImage, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private CouplingModeBinding2.ModeClickListener modeClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x4
     * before any binding pass.
     */
    private long mDirtyFlags = -1L;

    public CouplingModeBinding2(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Walks the view tree once into a 10-slot array, one slot per index used in the mapping
        // table and in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CouplingModeBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the count of observable slots: slot 0 is the mode-description LiveData
        // registered in executeBindings. The casts follow slot numbers, not argument order; for
        // example, slot 6 is passed as the surround image.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
        // Clears the tags on the bound views and the root once the array is filled; setRootTag
        // then ties the root view back to this binding.
        this.ambientModeDescription.setTag(null);
        this.buttonNext.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets both the description text and the click
        // listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (19 == variableId) {
            setBody((com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode.CouplingModeViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBody(@Nullable final com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode.CouplingModeViewModel.Body ViewModel) {
        this.mBody = ViewModel;
        synchronized (this) {
            // Bit 0x2 covers both body-derived values. A pass with only this bit set (0x2 & 0x7
            // and 0x2 & 0x6 both non-zero) refreshes the text and the listener.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 19 changed, then asks for a pass instead
        // of binding at once.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: 0x4 alone satisfies both masks used in executeBindings,
            // so older bits add nothing.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field; it is registered with
            // updateLiveDataRegistration(0, ...).
            case 0:
                return onChangeModeDescription((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModeDescription(final androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOutputsGetModeDescription, final int fieldId) {
        // LiveData changes arrive with fieldId BR._all. Only then is bit 0x1 set and true
        // returned, so the framework schedules a pass.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a change that lands during this
            // pass sets fresh bits and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer modeDescriptionGetValue = null;
        com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode.CouplingModeViewModel.CouplingModeInputs bodyInputs = null;
        com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode.CouplingModeViewModel.Body body = mBody;
        androidx.lifecycle.LiveData<java.lang.Integer> modeDescription = null;
        com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode.CouplingModeViewModel.CouplingModeOutputs bodyOutputs = null;
        com.bramevel.marshallbt.databinding.CouplingModeBinding2.ModeClickListener modeClickListenerAndroidViewViewOnClickListenerNull = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Inputs are re-read only for a body change or a full invalidation. A pass triggered
            // by the LiveData alone (flags 0x1, and 0x1 & 0x6 = 0) leaves the listener variable
            // null and skips the setOnClickListener call below.
            if ((dirtyFlags & 0x6L) != 0) {

                    // read body != null ? body.inputs : null
                    bodyInputs = (body != null) ? body.inputs : null;
                // One ModeClickListener is created on first need and kept in modeClickListener;
                // later passes just point it at the newest inputs.
                if (bodyInputs != null) {
                    // read modeClickListener == null ? modeClickListener = new com.bramevel.marshallbt.databinding.CouplingModeBinding2.ModeClickListener() : modeClickListener
                    modeClickListenerAndroidViewViewOnClickListenerNull = (((modeClickListener) == null) ? (modeClickListener = new com.bramevel.marshallbt.databinding.CouplingModeBinding2.ModeClickListener()) : modeClickListener);

                    // withMode returns the same listener while the inputs are non-null.
                    modeClickListenerAndroidViewViewOnClickListenerNull = modeClickListenerAndroidViewViewOnClickListenerNull.withMode(bodyInputs);
                }
            }
                // read body != null ? body.outputs : null
                bodyOutputs = (body != null) ? body.outputs : null;


                if (bodyOutputs != null) {
                    // read Outputs.getModeDescription()
                    modeDescription = bodyOutputs.getModeDescription();
                }
                // Re-registers slot 0 on every pass so the observer follows the current LiveData;
                // when the body or its outputs are null, null is passed here.
                updateLiveDataRegistration(0, modeDescription);


                // getValue may return null before the LiveData holds a value; that null is handed
                // straight to the adapter.
                if (modeDescription != null) {
                    // read Outputs.getModeDescription().getValue()
                    modeDescriptionGetValue = modeDescription.getValue();
                }
        }
        // Runs on any of the three bits, so the text is reapplied after a LiveData change, a new
        // body or a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {

            com.bramevel.marshallbt.utils.BindingAdapters.setTextFromResId(this.ambientModeDescription, modeDescriptionGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no inputs the variable is still null, so any earlier listener is removed from
            // buttonNext.
            this.buttonNext.setOnClickListener(modeClickListenerAndroidViewViewOnClickListenerNull);
        }
    }
    // Listener Stub Implementations
    public static class ModeClickListener implements android.view.View.OnClickListener {
        private com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode.CouplingModeViewModel.CouplingModeInputs mode;
        /**
         * Stores the inputs and returns this, or returns null when given null so the button ends
         * up with no listener.
         */
        public ModeClickListener withMode(com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode.CouplingModeViewModel.CouplingModeInputs mode) {
            this.mode = mode;
            return (mode) == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the stored inputs' onDoneClick.
            this.mode.onDoneClick(arg0);
        }
    }
}
