/*
 * Shows text derived from a party-mode body. executeBindings reads the body's status-text
 * LiveData, observes it in field slot 0, and writes its current value into deviceNameText after
 * passing it through translateViewFormatted with R.string.party_mode_hint. Three dirty bits can
 * trigger a pass: 0x1 when the LiveData changes, 0x2 from setBody and 0x4 from invalidateAll. Any
 * of them, tested with the mask 0x7, reruns the same full pass.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.BR;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel;

public class PartyModeBindingImpl2 extends PartyModeBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // A null map means no view is looked up by id; both views are found through their tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout partyModeLayout;
    @NonNull
    private final android.widget.TextView deviceNameText;
    private long dirtyFlags = -1L;

    public PartyModeBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the array: the root LinearLayout in slot 0 and the text view in slot
        // 1.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding
                .mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PartyModeBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Reserves one observed-field slot, which holds the LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1);
        this.partyModeLayout = (android.widget.LinearLayout) bindings[0];
        this.partyModeLayout.setTag(null);
        this.deviceNameText = (android.widget.TextView) bindings[1];
        this.deviceNameText.setTag(null);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; changes reported for any other slot are ignored and
        // do not mark anything dirty.
        switch (localFieldId) {
            case 0:
                return onDeviceNameChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onDeviceNameChanged(androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentDeviceName,
            int fieldId) {
        // Only a whole-value change (BR._all), which is what a LiveData update reports, sets bit
        // 0x1; returning true lets the framework schedule a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setBody((PartyModeViewModel.Body) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBody(@Nullable PartyModeViewModel.Body viewModel) {
        this.body = viewModel;
        synchronized (this) {
            // OR-ing keeps any pending LiveData or invalidateAll bit; for example, 0x1 becomes
            // 0x3.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> DeviceNameViewModelDeviceName = null;
        PartyModeViewModel.Body body = this.body;
        java.lang.String bodyDeviceNameValueAndroidXTabLayoutTabUnselectedValue = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The LiveData comes from getStatusText.
            if (body != null) {
                // read body.deviceName

                DeviceNameViewModelDeviceName = body.getStatusText();
            }
            // Re-registering on every pass replaces the previously observed LiveData; passing null
            // when there is no body drops the old observer, so an earlier body's updates stop
            // reaching this view.
            updateLiveDataRegistration(0, DeviceNameViewModelDeviceName);

            // With no body, or no LiveData, the value stays null, and that null is what reaches
            // the formatter.
            if (DeviceNameViewModelDeviceName != null) {
                // read body.deviceName.getValue()
                bodyDeviceNameValueAndroidXTabLayoutTabUnselectedValue = DeviceNameViewModelDeviceName.getValue();
            }

            // Formatting runs even for a null value, so every dirty pass passes the hint string id
            // to the formatter.
            bodyDeviceNameValueAndroidXTabLayoutTabUnselectedValue = com.sydalio.android.ViewTranslationBridge.translateViewFormatted(this.deviceNameText.getResources(), R.string.party_mode_hint, bodyDeviceNameValueAndroidXTabLayoutTabUnselectedValue
            );
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Applies the formatted string through the standard TextView adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameText, bodyDeviceNameValueAndroidXTabLayoutTabUnselectedValue);
        }
    }
}
