/*
 * Concrete binding for the timer running layout: it locates twelve views by mapping the inflated
 * tree into slots keyed by id, passes them to the base fields, and tracks a single dirty flag for
 * the data-binding runtime. The layout has no variables and no observed fields, so executing
 * bindings only clears the flag and leaves every view untouched.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class FragmentTimerRunningBindingImpl extends FragmentTimerRunningBinding {

    /**
     * Null since the layout includes no other layouts and mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to a slot; slot 0 is reserved for the root, so the eleven ids use 1 to 11 and
     * the array holds 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.timerDescription_running, 1);
        sViewsWithIds.put(R.id.timerDescription_ready, 2);
        sViewsWithIds.put(R.id.hourPicker, 3);
        sViewsWithIds.put(R.id.hoursDescription, 4);
        sViewsWithIds.put(R.id.minutePicker, 5);
        sViewsWithIds.put(R.id.minutesDescription, 6);
        sViewsWithIds.put(R.id.hour_text, 7);
        sViewsWithIds.put(R.id.blinking_dots, 8);
        sViewsWithIds.put(R.id.minutes_text, 9);
        sViewsWithIds.put(R.id.timerButton, 10);
        sViewsWithIds.put(R.id.timerSpinner, 11);
    }

    private FragmentTimerRunningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots come from the table above, e.g. R.id.timerSpinner was put at 11, so bindings[11]
        // becomes timerSpinner; the root container sits at slot 0. The 0 is the number of observed
        // local fields.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[8]
                , (android.widget.NumberPicker) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.NumberPicker) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.Button) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ProgressBar) bindings[11]
        );
        // After mapping has located the root, its layout marker tag is cleared so the tag is left
        // unset.
        this.timerContainer.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding can return it for that
        // view.
        setRootTag(root);
        // Marks the binding dirty from the start, so hasPendingBindings is true until
        // executeBindings runs once.
        invalidateAll();
    }

    public FragmentTimerRunningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings places the root at index 0 and every view in sViewsWithIds at its mapped
        // index in a 12-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for a later pass instead of running it inline.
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
        // Reports success for any variable id while storing nothing, as the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever requires rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock as invalidateAll so hasPendingBindings sees a consistent
            // value; nothing else needs applying.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
