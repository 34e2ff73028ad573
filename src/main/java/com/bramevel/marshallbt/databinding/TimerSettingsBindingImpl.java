/*
 * Finds the twelve timer settings views and keeps the dirty-flag bookkeeping for a layout without
 * variables. The static viewIds table gives each child view id a slot from 1 to 11, mapBindings
 * fills a twelve-entry array whose slot 0 is the root, and the private constructor casts each slot
 * into the matching base parameter. invalidateAll marks the binding dirty and requests a rebind,
 * and executeBindings only clears that flag.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public class TimerSettingsBindingImpl extends TimerSettingsBinding2 {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each number is the slot the private constructor reads for that view, so the two must
        // change together.
        viewIds.put(R.id.timer_description_running, 1); // timerDescriptionRunning
        viewIds.put(R.id.timer_description_ready, 2); // timerDescriptionReady
        viewIds.put(R.id.hour_picker, 3); // hourPicker
        viewIds.put(R.id.hours_description, 4); // hoursDescription
        viewIds.put(R.id.minute_picker, 5); // minutePicker
        viewIds.put(R.id.minutes_description, 6); // minutesDescription
        viewIds.put(R.id.hour_text, 7); // hourText
        viewIds.put(R.id.blinking_dots, 8); // blinkingDots
        viewIds.put(R.id.minutes_text, 9); // minutesText
        viewIds.put(R.id.timer_button, 10); // timerButton
        viewIds.put(R.id.timer_spinner, 11); // timerSpinner
    }

    private long dirtyFlags = -1L;

    public TimerSettingsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Twelve slots: the root at 0 and eleven child ids.
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12,
                        includes, viewIds));
    }

    private TimerSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parameter order, not the slot order: blinkingDots comes first but is
        // slot 8 because R.id.blinking_dots maps to 8, and timerContainer takes slot 0, the root.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (NumberPicker) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (NumberPicker) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (DefaultButton) bindings[10]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ProgressBar) bindings[11]
        );
        // Only the root container's tag is cleared; the children are found by id through viewIds.
        this.timerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for any id and stores nothing, as there are no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because executeBindings has no per-variable work; it resets
            // the flag to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock pairs with the synchronized read in hasPendingBindings,
            // which then reports false.
            this.dirtyFlags = 0;
        }
    }
}
