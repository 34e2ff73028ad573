/*
 * Concrete binding for the ongoing-pairing layout. It maps ten view ids into array slots 1 to 10,
 * with the root in slot 0, and passes the resolved views to the parent constructor. It keeps a
 * dirty-flag word under the instance lock to answer hasPendingBindings. executeBindings writes
 * nothing to the views, so the view model never reaches the screen through this class.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class FragmentPairingOngoingBindingImpl extends FragmentPairingOngoingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is taken by the root view, so the ten ids fill slots 1 to 10 of the eleven-entry
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enable_pairing_title, 1);
        sViewsWithIds.put(R.id.pairing_title_small, 2);
        sViewsWithIds.put(R.id.pairing_description, 3);
        sViewsWithIds.put(R.id.enable_pairing_step1_description, 4);
        sViewsWithIds.put(R.id.enable_pairing_step2_description, 5);
        sViewsWithIds.put(R.id.enable_pairing_step3_description, 6);
        sViewsWithIds.put(R.id.enable_pairing_step4_description, 7);
        sViewsWithIds.put(R.id.pairing_continue_button, 8);
        sViewsWithIds.put(R.id.pairing_go_to_settings, 9);
        sViewsWithIds.put(R.id.pairing_go_back, 10);
    }

    public FragmentPairingOngoingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the views under root into eleven slots; the null sIncludes means no included
        // layout is looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPairingOngoingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots out of numeric order, for example slot 4 goes second and slot 2
        // goes last, so the id table and this argument list must change together; the 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bramevel.marshallbt.ui.customviews.NumberedTextView) bindings[4]
            , (com.bramevel.marshallbt.ui.customviews.NumberedTextView) bindings[5]
            , (com.bramevel.marshallbt.ui.customviews.NumberedTextView) bindings[6]
            , (com.bramevel.marshallbt.ui.customviews.NumberedTextView) bindings[7]
            , (com.bramevel.marshallbt.ui.view.text.ResizableTextView) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Drops the layout tag from the root, then stores this binding as the root's tag.
        this.enablePairingContainer.setTag(null);
        setRootTag(root);
        // Starts every new binding dirty with a rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 10 is the only variable handled; its value is cast, so a wrongly typed object throws
        // ClassCastException, and other ids return false.
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.autopairing.PairingViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.autopairing.PairingViewModel.Body ViewModel) {
        // Assigning the field alone triggers no rebind and marks nothing dirty.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero ends the pending state; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
