/*
 * Binds the forget-device dialog layout to a ForgetDeviceState, keeping subtitleText in step with
 * that state's title LiveData. Three dirty bits feed executeBindings: bit 1 when the title
 * LiveData changes, bit 2 when setViewModel replaces the state, and bit 4 from invalidateAll. When
 * any of the three is set, executeBindings re-registers the observer on the current title LiveData
 * and writes its value to the text view.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.management.forget.ForgetDeviceDialogViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;

public class ForgetDeviceDialogBindingImpl extends ForgetDeviceDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Puts the views with ids forget_device_body, forget_forget and forget_cancel into binding
     * slots 2, 3 and 4. Slots 0 and 1, the root and subtitleText, are found through layout tags
     * instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayoutCompat mRootLayout;
    /**
     * Bit 1 means the title changed, 2 the state was replaced, 4 a full rebind. Zero means nothing
     * is pending.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.forget_device_body, 2);
        sViewsWithIds.put(R.id.forget_forget, 3);
        sViewsWithIds.put(R.id.forget_cancel, 4);
    }

    public ForgetDeviceDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the slot array, indexes 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ForgetDeviceDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, namely the title LiveData under id 0. Slot 4
        // (forget_cancel) becomes the outlined button and slot 3 (forget_forget) the default
        // button.
        super(bindingComponent, root, 1, (OutlinedButton) bindings[4], (DefaultButton) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        // All bits are set while the constructor runs. invalidateAll below then overwrites the
        // value with 4.
        this.mDirtyFlags = -1L;
        this.subtitleText.setTag(null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[0];
        this.mRootLayout = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 4 already falls inside mask 7, so the next pass
            // rebinds the text whatever else was pending.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInfoString((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelInfoString(LiveData<String> viewModelDeviceInfoString, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the binding dirty. Any other
        // id is reported as not handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 19 is the only variable this binding accepts, the same id setViewModel announces. Any
        // other id returns false, so the caller can try elsewhere.
        if (19 != variableId) {
            return false;
        }
        // A variable of any other type throws ClassCastException here.
        setViewModel((ForgetDeviceDialogViewModel.ForgetDeviceState) variable);
        return true;
    }

    @Override // com.bramevel.marshallbt.databinding.ForgetDeviceDialogBinding
    public void setViewModel(@Nullable ForgetDeviceDialogViewModel.ForgetDeviceState viewModel) {
        // A null state is allowed. The next pass then drops the LiveData observer and clears the
        // subtitle.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String viewModelInfoStringValue;
        LiveData<String> viewModelInfo;
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and reset under the lock. A change that arrives while binding runs
            // sets new bits and so triggers another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ForgetDeviceDialogViewModel.ForgetDeviceState forgetDeviceState = this.viewModel;
        String viewModelInfoStringValue2 = null;
        if ((7 & dirtyFlags) != 0) {
            if (forgetDeviceState != null) {
                viewModelInfo = forgetDeviceState.getTitle();
            } else {
                viewModelInfo = null;
            }
            // Moves the slot-0 observer to the current title LiveData, or removes it when there is
            // none. This way later title changes set bit 1 again.
            updateLiveDataRegistration(0, viewModelInfo);
            if (viewModelInfo != null) {
                viewModelInfoStringValue2 = viewModelInfo.getValue();
            }
        }
        // Uses the same mask as above, so the text is either the fetched title (possibly null) or
        // untouched.
        if ((dirtyFlags & 7) != 0) {
            String viewModelInfoStringValue3 = viewModelInfoStringValue2;
            viewModelInfoStringValue = viewModelInfoStringValue3;
        } else {
            viewModelInfoStringValue = null;
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelInfoStringValue);
        }
    }
}
