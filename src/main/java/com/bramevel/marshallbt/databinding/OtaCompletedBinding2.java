/*
 * Concrete binding for the OTA completed screen whose only data-driven behavior is the done
 * button's click handler. setBody stores the Body and sets bit 0x1, invalidateAll sets bit 0x2,
 * and executeBindings takes and clears the flags under a lock. If either bit was set,
 * executeBindings reads the Body's back listener, wraps it in one cached CompletedClickListener
 * that is reused across passes, and installs the wrapper on the done button, or removes the
 * button's listener when there is no handler. The constructor maps five view slots, clears the
 * tags it used, and schedules the first pass.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedViewModel;

public class OtaCompletedBinding2 extends OtaCompletedBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are found by id; slot 0 (the root) and slot 1 (the done button) are found
        // through tags, which the constructor clears.
        viewsWithIds.put(R.id.progressText, 2);
        viewsWithIds.put(R.id.progressTitle, 3);
        viewsWithIds.put(R.id.ota_completed_image, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created lazily the first time a handler exists and then reused, so each rebind swaps the
     * action instead of allocating a new listener.
     */
    private OtaCompletedBinding2.CompletedClickListener clickListener;

    public OtaCompletedBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private OtaCompletedBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent's parameter order: 3, 1, 4, 2.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[2]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.otaCompletedDoneButton.setTag(null);
        setRootTag(root);
        // Starts the first pass, so a click listener is set or cleared even before setBody is
        // called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 19, the Body, is handled; any other id returns false.
        if (19 == variableId) {
            setBody((com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBody(@androidx.annotation.Nullable OTACompletedViewModel.Body Body) {
        // The Body is stored before the flag is raised, so the next pass always sees it.
        this.mBody = Body;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 19 matches the id checked in setVariable.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observable fields to react to.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot and clear happen under the lock, so a setBody during the pass raises
            // new bits instead of being lost.
            this.dirtyFlags = 0;
        }
        OTACompletedViewModel.Body body = this.mBody;
        OtaCompletedBinding2.CompletedClickListener backClickListener = null;
        com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedViewModel.BackClickListener bodyBackClickListener = null;

        // The mask 0x3 matches either a Body change or a full refresh; for example, flags 0x2
        // after invalidateAll give 0x2 & 0x3 = 0x2, so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                if (body != null) {
                    // read body.backClickListener
                    bodyBackClickListener = body.backClickListener;
                }


                // wrap the handler in the cached click listener, or clear it when there is none
                backClickListener = ((bodyBackClickListener) != null) ? ((this.clickListener == null) ? (this.clickListener = new OtaCompletedBinding2.CompletedClickListener()) : this.clickListener).setAction(bodyBackClickListener) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When backClickListener is null this removes any earlier listener from the button.
            this.otaCompletedDoneButton.setOnClickListener(backClickListener);
        }
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    // Listener Stub Implementations
    public static class CompletedClickListener implements android.view.View.OnClickListener{
        private OTACompletedViewModel.BackClickListener action;

        /**
         * Returns null for a null action, so the caller can pass the result straight to
         * setOnClickListener and clear the listener.
         */
        public OtaCompletedBinding2.CompletedClickListener setAction(OTACompletedViewModel.BackClickListener action) {
            this.action = action;
            return action == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The action is set before the listener is installed and is non-null whenever this
            // object is attached.
            this.action.onBackClicked(arg0);
        }
    }
}
