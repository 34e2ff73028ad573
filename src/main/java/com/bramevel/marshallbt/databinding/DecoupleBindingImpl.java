/*
 * Connects a decouple view-model body to the decouple button. setBody stores the body and marks it
 * dirty; executeBindings then runs later and routes button clicks to body.onClick through a cached
 * listener. Bit 0x1 is set by setBody and bit 0x2 by invalidateAll, and both are tested together
 * with the mask 0x3. dirtyFlags is read and cleared under the same lock that setters use, so a
 * change made during a pass is not lost.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.decouple.DecoupleViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public class DecoupleBindingImpl extends DecoupleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 is absent because the button is found through its tag, which is why the
        // constructor clears that tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.decouple_title, 2);
        sViewsWithIds.put(R.id.decoupling_spinner, 3);
        sViewsWithIds.put(R.id.progress_decoupling_speakers, 4);
        sViewsWithIds.put(R.id.text_decoupling, 5);
    }

    /**
     * Created the first time a non-null body is bound and reused for every later body, so a rebind
     * does not allocate a new listener.
     */
    private OnClickListenerImpl bodyOnClickListener;
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public DecoupleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the array: the root in slot 0, the button in slot 1, and the four id'd
        // views in slots 2 to 5.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DecoupleBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (DefaultButton) bindings[1], (TextView) bindings[2],
                (LinearLayout) bindings[3], (ProgressBar) bindings[4], (TextView) bindings[5]);
        this.buttonDecouple.setTag(null);
        // The root has no public field; it is kept here only so its mapping tag can be cleared.
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Sets only bit 0x2 and drops any pending 0x1; both bits pass the same mask, so the
            // next pass does the same work either way.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 19 is the only variable id accepted; any other id returns false so the caller knows
        // nothing was stored, and a value of the wrong type throws ClassCastException.
        if (19 == variableId) {
            setBody((DecoupleViewModel.Body) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBody(@Nullable DecoupleViewModel.Body viewModel) {
        this.body = viewModel;
        synchronized (this) {
            // OR-ing keeps a pending invalidateAll bit; for example, flags 0x2 become 0x3.
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id that setVariable accepts, then asks for a
        // rebind that will run executeBindings.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so a setBody arriving mid-pass
        // sets a fresh bit and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnClickListenerImpl bodyOnClickAndroidViewViewOnClick = null;

        DecoupleViewModel.Body body = this.body;

        // For example, after only setBody the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null body the local listener stays null, and the button below receives a null
            // listener, which removes its click handling.
            if (body != null) {
                // read body::onClick, reusing the cached listener
                bodyOnClickAndroidViewViewOnClick = (((this.bodyOnClickListener == null)
                        ? (this.bodyOnClickListener = new DecoupleBindingImpl
                                .OnClickListenerImpl())
                        : this.bodyOnClickListener)).setValue(body);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A non-null body always yields the same cached listener instance; only the body
            // stored inside it changes.
            this.buttonDecouple.setOnClickListener(bodyOnClickAndroidViewViewOnClick);
        }
    }

    /**
     * Forwards clicks to the stored body. setValue returns this for a non-null body and null
     * otherwise, so its result can be passed straight to setOnClickListener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private DecoupleViewModel.Body value;
        public OnClickListenerImpl setValue(DecoupleViewModel.Body value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Uses whichever body the most recent setValue call stored.
            this.value.onClick(arg0);
        }
    }
}
