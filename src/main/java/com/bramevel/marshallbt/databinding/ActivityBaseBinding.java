/*
 * Binds an error screen layout to an ErrorFlow.ErrorViewModel. The view model's actions object is
 * wrapped in three reusable click listeners for the back, primary and secondary buttons, and the
 * root layout gets a rounded background drawable. Setters record what changed as bits in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views the set bits cover. Bit 1 marks a new view model and bit 2
 * a full invalidation.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.activity.base.ErrorFlow;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;
import com.bramevel.marshallbt.utils.BindingAdapters;

import resources.ResourceHelper;

public class ActivityBaseBinding extends ErrorScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two layout ids that carry no binding expression to slots 4 and 5 of the six-entry
     * bindings array, so mapBindings can find those views by id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heroBackground, 4);
        sViewsWithIds.put(R.id.errorTitle, 5);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * pass runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mLayout;

    public ActivityBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: index 0 is the root layout, 1 to 3 are the tagged
        // buttons and image, and 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityBaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable field slots this binding tracks; the casts fix which
        // array slot feeds each view field of the parent class.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[5]
                , (ResizableTextView) bindings[4]
                , (DefaultButton) bindings[1]
                , (OutlinedButton) bindings[2]
        );
        // Clears the binding tags that mapBindings used to locate these views, and setRootTag then
        // ties the root view to this binding.
        this.backButton.setTag(null);
        this.mLayout = (ConstraintLayout) bindings[0];
        this.mLayout.setTag(null);
        this.primaryActionButton.setTag(null);
        this.secondaryActionButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the full-invalidation bit, so the background and listeners
        // are applied once even if no view model is ever set.
        invalidateAll();
    }

    /**
     * Accepts only variable id 19, cast to ErrorFlow.ErrorViewModel; any other id returns false
     * and changes nothing, and a value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setViewModel((ErrorFlow.ErrorViewModel) variable);
            return true;
        } else variableSet = false;
        return variableSet;
    }


    /**
     * Reports pending work while any dirty bit is still set, that is between a setter or
     * invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * No observable field is registered here, so change notifications never mark anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return
                false;
    }

    /**
     * Stores the view model and sets bit 1, so the next pass rebuilds the click listeners but not
     * the background; null is accepted and clears all three listeners.
     */
    @Override
    public void setViewModel(@Nullable ErrorFlow.ErrorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and zeroed in one locked step, so a setter that runs during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ErrorFlow.ErrorViewModel viewModel = this.viewModel;
        ErrorFlow.ErrorActions actions = null;
        CompoundClickListenerImpl javaLangObjectNullViewModelNullViewModelActionsOnPrimaryActionActivityBindingUtilErrorKtViewOnClickListener = null;
        SecondListenerImpl viewModelActionsOnSecondaryActionKotlinxAndroidSyntheticPrivateBindGenActivityBindingUtilErrorKtViewUnwrappedFieldNullViewModelNullViewModelActionsOnPrimaryActionActivityBindingUtilErrorKtView = null;
        ThirdListenerImpl viewModelActionsOnBatteryAlertActionKotlinxAndroidSyntheticPrivateBindGenActivityBindingUtilErrorKtViewUnwrappedFieldViewModelActionsOnSecondaryActionKotlinxAndroidSyntheticPrivateBindGenActivityBindingUtilErrorKtViewUnwrappedFieldNullViewModelNullViewModelActionsOnPrimaryActionActivityBindingUtilErrorKtView = null;


        // 3 covers both the view-model bit and the full-invalidation bit; for example a pass after
        // setViewModel sees flags 1, and 1 & 3 is non-zero.
        long viewModelFlag = dirtyFlags & 3;
        if (viewModelFlag != 0) {


            if (viewModel != null) {
                // read viewModel.actions
                actions = viewModel.actions;
            }


            if ((dirtyFlags & 3) != 0) {
                // Listeners are built only for a non-null actions object; otherwise the three
                // locals stay null and the buttons lose their click listeners below.
                if (actions != null) {
                    // read viewModel.actions::onBatteryLowAction
                    if (mCompoundOnClick0 == null) {
                        // Each listener object is created once and reused, with setValue swapping
                        // in the current actions.
                        mCompoundOnClick0 = new CompoundClickListenerImpl();
                    }
                    javaLangObjectNullViewModelNullViewModelActionsOnPrimaryActionActivityBindingUtilErrorKtViewOnClickListener = mCompoundOnClick0.setValue(actions);
                    // read viewModel.actions::onPrimaryAction
                    if (mSecondOnClick1 == null) {
                        mSecondOnClick1 = new SecondListenerImpl();
                    }
                    viewModelActionsOnSecondaryActionKotlinxAndroidSyntheticPrivateBindGenActivityBindingUtilErrorKtViewUnwrappedFieldNullViewModelNullViewModelActionsOnPrimaryActionActivityBindingUtilErrorKtView = mSecondOnClick1.setValue(actions);
                    // read viewModel.actions::onSecondaryAction
                    if (mThirdOnClick2 == null) {
                        mThirdOnClick2 = new ThirdListenerImpl();
                    }
                    viewModelActionsOnBatteryAlertActionKotlinxAndroidSyntheticPrivateBindGenActivityBindingUtilErrorKtViewUnwrappedFieldViewModelActionsOnSecondaryActionKotlinxAndroidSyntheticPrivateBindGenActivityBindingUtilErrorKtViewUnwrappedFieldNullViewModelNullViewModelActionsOnPrimaryActionActivityBindingUtilErrorKtView = mThirdOnClick2.setValue(actions);
                }
            }
        }


        // By the listener classes below, the back button calls onSecondaryAction, the primary
        // button onPrimaryAction and the secondary button onBatteryLowAction.
        if ((dirtyFlags & 3) != 0) {
            // api target 1

            this.backButton.setOnClickListener(viewModelActionsOnBatteryAlertActionKotlinxAndroidSyntheticPrivateBindGenActivityBindingUtilErrorKtViewUnwrappedFieldViewModelActionsOnSecondaryActionKotlinxAndroidSyntheticPrivateBindGenActivityBindingUtilErrorKtViewUnwrappedFieldNullViewModelNullViewModelActionsOnPrimaryActionActivityBindingUtilErrorKtView);
            this.primaryActionButton.setOnClickListener(viewModelActionsOnSecondaryActionKotlinxAndroidSyntheticPrivateBindGenActivityBindingUtilErrorKtViewUnwrappedFieldNullViewModelNullViewModelActionsOnPrimaryActionActivityBindingUtilErrorKtView);
            this.secondaryActionButton.setOnClickListener(javaLangObjectNullViewModelNullViewModelActionsOnPrimaryActionActivityBindingUtilErrorKtViewOnClickListener);
        }
        // Bit 2 is set only by invalidateAll, so the background drawable is applied on a full
        // invalidation and not when only the view model changes.
        if ((dirtyFlags & 2) != 0) {

            BindingAdapters.setHeroBackground(this.mLayout, ResourceHelper.getDrawable(this.mLayout.getContext(), com.bramevel.marshallbt.R.drawable.bottom_navigation_view_rounded_corners_background));
        }
    }
    // Listener Stub Implementations
    public static class CompoundClickListenerImpl implements android.view.View.OnClickListener {
        private ErrorFlow.ErrorActions value;

        /**
         * Returns null for a null value so the caller can pass the result straight to
         * setOnClickListener; within this class it is only called with non-null actions, so
         * onClick has a value.
         */
        public CompoundClickListenerImpl setValue(ErrorFlow.ErrorActions value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to whichever actions object the last setValue stored.
            value.onBatteryLowAction(arg0);
        }
    }

    public static class SecondListenerImpl implements android.view.View.OnClickListener {
        private ErrorFlow.ErrorActions value;

        public SecondListenerImpl setValue(ErrorFlow.ErrorActions value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as above, delegating to onPrimaryAction.
            value.onPrimaryAction(arg0);
        }
    }

    public static class ThirdListenerImpl implements android.view.View.OnClickListener {
        private ErrorFlow.ErrorActions value;

        public ThirdListenerImpl setValue(ErrorFlow.ErrorActions value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern, delegating to onSecondaryAction; this listener is the one set on the
            // back button.
            value.onSecondaryAction(arg0);
        }
    }
    // Listeners
    private CompoundClickListenerImpl mCompoundOnClick0;
    private SecondListenerImpl mSecondOnClick1;
    private ThirdListenerImpl mThirdOnClick2;
}
