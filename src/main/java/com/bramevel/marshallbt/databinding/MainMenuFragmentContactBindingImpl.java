/*
 * Wires the contact screen's two buttons to the inputs of a MainMenuContactViewModel.Body.
 * setViewModel stores the model, marks dirty bit 0x1 and requests a rebind; executeBindings later
 * takes and clears the dirty bits under the object lock, reads viewModel.inputs, and hands the
 * buttons listener objects that forward clicks to that inputs object. The two listener instances
 * are created once and reused, with setValue swapping the target inputs on each rebind. Bit 0x2
 * stands for a full invalidation, set by invalidateAll from the constructor, so the first binding
 * pass runs even before any view model is set.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.mainmenu.MainMenuContactViewModel;

public class MainMenuFragmentContactBindingImpl extends MainMenuFragmentContactBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The buttons at slots 1 and 2 and the root at slot 0 have no entry here; the constructor
        // clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contact_image, 3);
        sViewsWithIds.put(R.id.about_description_textview, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelInputsOnContactSupportButtonClickedAndroidViewViewOnClickListener;
    /**
     * Both listener fields start null and are created lazily in executeBindings the first time
     * inputs are non-null, then reused on every later pass.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelInputsOnGoToWebsiteButtonClickedAndroidViewViewOnClickListener;

    public MainMenuFragmentContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainMenuFragmentContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        this.contactGotoWebsiteButton.setTag(null);
        this.contactSupportButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial all-ones value becomes 0x2 and a pending
                // 0x1 is dropped; 0x2 still falls inside the 0x3 mask that executeBindings checks.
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
        // 10 is the id this binding uses for viewModel, the same one passed to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (10 == variableId) {
            setViewModel((MainMenuContactViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainMenuContactViewModel.Body ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x1 so an earlier full invalidation is kept; for example 0x2 after
            // construction becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setViewModel arriving during this
            // pass sets a fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainMenuContactViewModel.Body viewModel = mViewModel;
        // Both listeners default to null, so when the model or its inputs are null the buttons
        // below get a null click listener.
        OnClickListenerImpl1 viewModelInputsOnGoToWebsiteButtonClickedAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = null;
        OnClickListenerImpl viewModelInputsOnContactSupportButtonClickedAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = null;
        MainMenuContactViewModel.Inputs viewModelInputs = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelInputs = viewModel.inputs;
            }
            if (viewModelInputs != null) {
                // listeners are cached and rebound to the current inputs
                if (mViewModelInputsOnContactSupportButtonClickedAndroidViewViewOnClickListener == null) {
                    mViewModelInputsOnContactSupportButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the listener itself here, because inputs was checked non-null
                // just above.
                viewModelInputsOnContactSupportButtonClickedAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = mViewModelInputsOnContactSupportButtonClickedAndroidViewViewOnClickListener.setValue(viewModelInputs);
                if (mViewModelInputsOnGoToWebsiteButtonClickedAndroidViewViewOnClickListener == null) {
                    mViewModelInputsOnGoToWebsiteButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewModelInputsOnGoToWebsiteButtonClickedAndroidViewViewOnClickListenerAndroidViewViewOnClickListener = mViewModelInputsOnGoToWebsiteButtonClickedAndroidViewViewOnClickListener.setValue(viewModelInputs);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for either dirty bit, so a full invalidation reapplies both listeners even when
            // the model is unchanged.
            this.contactGotoWebsiteButton.setOnClickListener(viewModelInputsOnGoToWebsiteButtonClickedAndroidViewViewOnClickListenerAndroidViewViewOnClickListener);
            this.contactSupportButton.setOnClickListener(viewModelInputsOnContactSupportButtonClickedAndroidViewViewOnClickListenerAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MainMenuContactViewModel.Inputs value;
        /**
         * Returns null for null inputs so the caller can pass the result straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(MainMenuContactViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the inputs object set by the latest setValue.
            this.value.onContactSupportButtonClicked(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MainMenuContactViewModel.Inputs value;
        public OnClickListenerImpl1 setValue(MainMenuContactViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Same forwarding as OnClickListenerImpl, but to the website handler.
            this.value.onGoToWebsiteButtonClicked(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
