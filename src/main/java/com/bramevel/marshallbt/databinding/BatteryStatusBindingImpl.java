/*
 * Keeps a battery status layout in step with a view-model Body that has a left and a right side,
 * each with an image, a text value and a visibility, all held in LiveData. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. LiveData changes arrive through
 * onFieldChange, which maps each observed slot (0 to 5) to its own bit. executeBindings later
 * takes and clears those bits under the object's lock. It then re-reads only the values whose bits
 * are set, re-registers their LiveData observers and pushes the results into the views, using the
 * bit layout listed in the flag mapping at the end of the class.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BatteryStatusBindingImpl extends BatteryStatusBinding  {

    /**
     * Both tables are null, so mapBindings gets no included-layout table and no extra ID lookup
     * table for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root LinearLayout, taken from bindings[0]. The base class has no field for it, so it is
     * kept here to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BatteryStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is told to expect 7 views. Index 0 is the root, and indexes 1 to 6 go to the
        // base constructor in the order it declares them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BatteryStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the local field count: the six LiveData slots, 0 to 5, used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared once mapBindings has located each view, so the views no longer carry
        // the markers used to find them.
        this.batteryImageLeft.setTag(null);
        this.batteryImageRight.setTag(null);
        this.batteryStatusLeft.setTag(null);
        this.batteryStatusRight.setTag(null);
        this.batteryTextLeft.setTag(null);
        this.batteryTextRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding, so later lookups from that view return this object.
        setRootTag(root);
        // Replaces the all-ones initial value with 0x80 alone. Every mask tested in
        // executeBindings contains 0x80, so the first pass refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x80 already triggers every block, so any
                // other pending bits would add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x80 left by invalidateAll, means executeBindings has not
            // yet run for a pending change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ID 10 is handled, the same ID setViewModel reports through notifyPropertyChanged.
        // Any other ID returns false, telling the caller this layout has no such variable.
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.battery.BatteryStatusViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.battery.BatteryStatusViewModel.Body ViewModel) {
        // Bit 0x40 is in every mask of executeBindings, so a new or null view-model makes every
        // value be re-read and every observer re-pointed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // The property change under ID 10 is reported before the rebind is scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // and each slot sets its own bit; for example, slot 3 (right image id) sets 0x8. Unknown
        // slots return false and mark nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRightBatteryVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelOutputsLeftBatteryImageId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLeftBatteryValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOutputsRightBatteryImageId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelRightBatteryValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLeftBatteryVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRightBatteryVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRightBatteryVisibility, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, sets the bit. Returning true
        // signals that a rebind is needed; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsLeftBatteryImageId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOutputsLeftBatteryImageId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftBatteryValue(androidx.lifecycle.LiveData<java.lang.String> ViewModelLeftBatteryValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsRightBatteryImageId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOutputsRightBatteryImageId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBatteryValue(androidx.lifecycle.LiveData<java.lang.String> ViewModelRightBatteryValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftBatteryVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLeftBatteryVisibility, int fieldId) {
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
        // The bits are copied and cleared under the lock. A change that lands while the views are
        // being written sets fresh bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts as null or 0 and stays so when its block is skipped. The view writes
        // below repeat the same masks, so these defaults are never written to a view whose inputs
        // were not read.
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRightBatteryVisibility = null;
        java.lang.String viewModelLeftBatteryValueGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelOutputsLeftBatteryImageId = null;
        java.lang.Integer viewModelOutputsRightBatteryImageIdGetValue = null;
        int viewModelOutputsRightBatteryImageIdGetValueSafeUnboxViewModelOutputsRightBatteryImageIdGetValue1 = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLeftBatteryValue = null;
        java.lang.String viewModelRightBatteryValueGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLeftBatteryVisibility = null;
        com.bramevel.marshallbt.viewmodels.battery.BatteryStatusViewModel.Outputs viewModelOutputs = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelOutputsRightBatteryImageId = null;
        int viewModelLeftBatteryVisibilityGetValueSafeUnboxViewModelLeftBatteryVisibilityGetValue1 = 0;
        java.lang.Integer viewModelOutputsLeftBatteryImageIdGetValue = null;
        int viewModelOutputsLeftBatteryImageIdGetValueSafeUnboxViewModelOutputsLeftBatteryImageIdGetValue1 = 0;
        java.lang.Integer viewModelRightBatteryVisibilityGetValue = null;
        int viewModelRightBatteryVisibilityGetValueSafeUnboxViewModelRightBatteryVisibilityGetValue1 = 0;
        java.lang.Integer viewModelLeftBatteryVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRightBatteryValue = null;

        // 0xff covers all eight bits; if none are set, nothing is read or written.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xca is 0x80, 0x40, 0x8 and 0x2 combined, so outputs is read only on invalidate all,
            // a new view-model, or a change to either image id.
            if ((dirtyFlags & 0xcaL) != 0) {
                    // With a null view-model, outputs stays null and both image ids end up as 0.
                    if (mViewModel != null) {
                        // read ViewModel.outputs
                        viewModelOutputs = mViewModel.getOutputs();
                    }


                    // 0xc2 leaves out 0x8. For example, dirtyFlags 0x8 gives 0x8 & 0xca = 0x8, so
                    // outputs is read, but 0x8 & 0xc2 = 0, so the left image block is skipped.
                    if ((dirtyFlags & 0xc2L) != 0) {

                            if (viewModelOutputs != null) {
                                // read ViewModel.outputs.leftBatteryImageId
                                viewModelOutputsLeftBatteryImageId = viewModelOutputs.getLeftBatteryImageId();
                            }
                            // Slot 1 is pointed at the current LiveData, which may be a new
                            // instance after setViewModel, so its later changes reach
                            // onChangeViewModelOutputsLeftBatteryImageId.
                            updateLiveDataRegistration(1, viewModelOutputsLeftBatteryImageId);


                            // getValue can be null before the LiveData holds a value; safeUnbox
                            // then turns null into 0.
                            if (viewModelOutputsLeftBatteryImageId != null) {
                                // read ViewModel.outputs.leftBatteryImageId.getValue()
                                viewModelOutputsLeftBatteryImageIdGetValue = viewModelOutputsLeftBatteryImageId.getValue();
                            }


                            // read safeUnbox(ViewModel.outputs.leftBatteryImageId.getValue())
                            viewModelOutputsLeftBatteryImageIdGetValueSafeUnboxViewModelOutputsLeftBatteryImageIdGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsLeftBatteryImageIdGetValue);
                    }
                    if ((dirtyFlags & 0xc8L) != 0) {

                            if (viewModelOutputs != null) {
                                // read ViewModel.outputs.rightBatteryImageId
                                viewModelOutputsRightBatteryImageId = viewModelOutputs.getRightBatteryImageId();
                            }
                            // Slot 3 does for the right image id what slot 1 does for the left.
                            updateLiveDataRegistration(3, viewModelOutputsRightBatteryImageId);


                            if (viewModelOutputsRightBatteryImageId != null) {
                                // read ViewModel.outputs.rightBatteryImageId.getValue()
                                viewModelOutputsRightBatteryImageIdGetValue = viewModelOutputsRightBatteryImageId.getValue();
                            }


                            // read safeUnbox(ViewModel.outputs.rightBatteryImageId.getValue())
                            viewModelOutputsRightBatteryImageIdGetValueSafeUnboxViewModelOutputsRightBatteryImageIdGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsRightBatteryImageIdGetValue);
                    }
            }
            // 0xc1 is 0x80, 0x40 and 0x1 combined: invalidate all, a new view-model, or a right
            // visibility change from slot 0.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (mViewModel != null) {
                        // read ViewModel.rightBatteryVisibility
                        viewModelRightBatteryVisibility = mViewModel.getRightBatteryVisibility();
                    }
                    updateLiveDataRegistration(0, viewModelRightBatteryVisibility);


                    // A missing or unset visibility unboxes to 0, which is View.VISIBLE, so the
                    // right status is shown by default.
                    if (viewModelRightBatteryVisibility != null) {
                        // read ViewModel.rightBatteryVisibility.getValue()
                        viewModelRightBatteryVisibilityGetValue = viewModelRightBatteryVisibility.getValue();
                    }


                    // read safeUnbox(ViewModel.rightBatteryVisibility.getValue())
                    viewModelRightBatteryVisibilityGetValueSafeUnboxViewModelRightBatteryVisibilityGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRightBatteryVisibilityGetValue);
            }
            // The text values stay as String with no unboxing, so a null value is passed on to
            // setText unchanged.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (mViewModel != null) {
                        // read ViewModel.leftBatteryValue
                        viewModelLeftBatteryValue = mViewModel.getLeftBatteryValue();
                    }
                    updateLiveDataRegistration(2, viewModelLeftBatteryValue);


                    if (viewModelLeftBatteryValue != null) {
                        // read ViewModel.leftBatteryValue.getValue()
                        viewModelLeftBatteryValueGetValue = viewModelLeftBatteryValue.getValue();
                    }
            }
            // 0xd0 is 0x80, 0x40 and 0x10, where 0x10 is the right text from slot 4.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (mViewModel != null) {
                        // read ViewModel.rightBatteryValue
                        viewModelRightBatteryValue = mViewModel.getRightBatteryValue();
                    }
                    updateLiveDataRegistration(4, viewModelRightBatteryValue);


                    if (viewModelRightBatteryValue != null) {
                        // read ViewModel.rightBatteryValue.getValue()
                        viewModelRightBatteryValueGetValue = viewModelRightBatteryValue.getValue();
                    }
            }
            // 0xe0 is 0x80, 0x40 and 0x20, where 0x20 is the left visibility from slot 5.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (mViewModel != null) {
                        // read ViewModel.leftBatteryVisibility
                        viewModelLeftBatteryVisibility = mViewModel.getLeftBatteryVisibility();
                    }
                    updateLiveDataRegistration(5, viewModelLeftBatteryVisibility);


                    if (viewModelLeftBatteryVisibility != null) {
                        // read ViewModel.leftBatteryVisibility.getValue()
                        viewModelLeftBatteryVisibilityGetValue = viewModelLeftBatteryVisibility.getValue();
                    }


                    // read safeUnbox(ViewModel.leftBatteryVisibility.getValue())
                    viewModelLeftBatteryVisibilityGetValueSafeUnboxViewModelLeftBatteryVisibilityGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLeftBatteryVisibilityGetValue);
            }
        }
        // Each write uses the same mask as its read block, so only the views whose inputs were
        // just re-read are touched.
        if ((dirtyFlags & 0xc2L) != 0) {

            // The resource id is 0 whenever the view-model, its outputs or the LiveData value is
            // missing.
            this.batteryImageLeft.setImageResource(viewModelOutputsLeftBatteryImageIdGetValueSafeUnboxViewModelOutputsLeftBatteryImageIdGetValue1);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.batteryImageRight.setImageResource(viewModelOutputsRightBatteryImageIdGetValueSafeUnboxViewModelOutputsRightBatteryImageIdGetValue1);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The unboxed Integer is used as the visibility constant as it is, with 0 meaning
            // View.VISIBLE.
            this.batteryStatusLeft.setVisibility(viewModelLeftBatteryVisibilityGetValueSafeUnboxViewModelLeftBatteryVisibilityGetValue1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.batteryStatusRight.setVisibility(viewModelRightBatteryVisibilityGetValueSafeUnboxViewModelRightBatteryVisibilityGetValue1);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // This uses TextViewBindingAdapter.setText, which compares the new text with the
            // current one before setting it, rather than calling TextView.setText directly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryTextLeft, viewModelLeftBatteryValueGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryTextRight, viewModelRightBatteryValueGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rightBatteryVisibility
        flag 1 (0x2L): viewModel.outputs.leftBatteryImageId
        flag 2 (0x4L): viewModel.leftBatteryValue
        flag 3 (0x8L): viewModel.outputs.rightBatteryImageId
        flag 4 (0x10L): viewModel.rightBatteryValue
        flag 5 (0x20L): viewModel.leftBatteryVisibility
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
      flag mapping end*/
}
