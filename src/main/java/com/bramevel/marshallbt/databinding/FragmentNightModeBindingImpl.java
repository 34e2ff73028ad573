/*
 * Binds the night-mode fragment layout, whose root ConstraintLayout holds an included
 * hdmi_settings layout that has its own binding. The one bound value is the view model body.
 * setViewModel marks it dirty and schedules a rebind, and executeBindings hands the model down to
 * the included binding, then runs that binding's pending work in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach the included binding, which keeps parent and
 * child in step.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.devicesettings.NightModeViewModel;

public class FragmentNightModeBindingImpl extends FragmentNightModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are two binding slots: index 0 is the root layout, and its include of
        // hdmi_settings becomes slot 1, which the constructor reads as the contained binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"hdmi_settings"}, new int[]{1}, new int[]{R.layout.hdmi_settings});
        sViewsWithIds = null;
    }

    @NonNull
    private final HdmiSettingsBinding container;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The all-ones start value is
     * replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentNightModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentNightModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (HdmiSettingsBinding) bindings[1];
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(container);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        container.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either this binding or the included binding counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (container.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 10 is accepted. Any other id returns false, so the caller knows the
        // value was not applied.
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.devicesettings.NightModeViewModel.Body) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.devicesettings.NightModeViewModel.Body viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so any LiveData observed by the included binding follows the same
        // lifecycle as this binding.
        container.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NightModeViewModel.Body viewModel = mViewModel;


        // Mask 0x3 covers both bits, so either a new view model or invalidateAll pushes the model
        // into the include. For example, setViewModel leaves the flags at 0x1, and 0x1 & 0x3 is
        // non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

                this.container.setViewModel(viewModel);
        }
        // Runs the included binding's own pending bindings now, so its views reflect the model
        // within this same pass.
        executeBindingsOn(container);
    }

}
