/*
 * Binds the save-data setup layout, whose root is a ConstraintLayout. The constructor maps the
 * view tree into a three-slot array, passes slots 1 and 2 (the progress bar and the text view) to
 * the parent type, and keeps slot 0 as the root. A SaveDataViewModel.Body can be supplied through
 * setViewModel or setVariable, but executeBindings never reads it, so a binding pass only resets
 * mDirtyFlags. Every read and write of the flags happens under this object's lock.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.setup.SaveDataViewModel;

public class FragmentSetupSaveDataBindingImpl extends FragmentSetupSaveDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the indexes cast in the private constructor.
        sViewsWithIds.put(R.id.progressSearchingConfiguredSpeakers, 1);
        sViewsWithIds.put(R.id.textSearchingConfiguredSpeakers, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentSetupSaveDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array, so it must be greater than the highest slot in
        // sViewsWithIds, which is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSetupSaveDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it; setRootTag then links this binding
        // to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Only variable id 10 is handled; any other id returns false.
        if (10 == variableId) {
            setViewModel((SaveDataViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SaveDataViewModel.Body ViewModel) {
        // No dirty bit is set and no rebind is requested, so a new model does not schedule a
        // binding pass.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Field initialisation sets every bit, and then the constructor's invalidateAll replaces the
     * value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
