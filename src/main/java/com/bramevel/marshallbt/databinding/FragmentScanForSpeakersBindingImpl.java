/*
 * Binds a speaker-scan screen whose root is a RelativeLayout. The constructor scans the view tree
 * once into a four-slot array: slot 0 is the root, and slots 1 to 3 hold the progress bar and two
 * text views listed in sViewsWithIds. A DeviceListViewModel can be stored through
 * setScanForSpeakers or setVariable, but no view property is read from it, and executeBindings
 * only clears the dirty flags. mDirtyFlags is read and written only under this object's lock.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.homescreen.DeviceListViewModel;

public class FragmentScanForSpeakersBindingImpl extends FragmentScanForSpeakersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings indexes that the private constructor casts,
        // or a view would be cast to the wrong type.
        sViewsWithIds.put(R.id.progressSearchingConfiguredSpeakers, 1);
        sViewsWithIds.put(R.id.textSearchingConfiguredSpeakers, 2);
        sViewsWithIds.put(R.id.textNoConfiguredSpeakersFound, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentScanForSpeakersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array, so it must be greater than the highest slot in
        // sViewsWithIds, which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentScanForSpeakersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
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
        // Only variable id 7 is accepted; any other id returns false and changes nothing.
        if (7 == variableId) {
            setScanForSpeakers((DeviceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScanForSpeakers(@Nullable DeviceListViewModel ScanForSpeakers) {
        // Stores the model only: no dirty bit is set and no rebind is requested.
        this.mScanForSpeakers = ScanForSpeakers;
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
     * Starts with every bit set, but field initialisation runs before the constructor body, so the
     * constructor's invalidateAll overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
