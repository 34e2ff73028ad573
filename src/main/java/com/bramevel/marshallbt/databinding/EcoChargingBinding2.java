/*
 * Binds the eco-charging settings layout to an EcoChargingViewModel.Body. The switch's checked
 * state follows the body's viewState.enabled LiveData, and user toggles go back through
 * onItemChecked to the body's toggle listener. setBody and LiveData change callbacks OR bits into
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock and updates only the views those bits cover. The constructor maps the root's views
 * into a three-slot array, wraps itself in a checked-change callback with source id 1, and marks
 * everything for the first pass.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.EcoChargingViewModel;

public class EcoChargingBinding2 extends EcoChargingBinding implements com.bramevel.marshallbt.generated.callback.CheckedChangeListener.CheckedChangeHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Maps the description view's id to slot 2 of the bindings array, which the constructor
        // casts to TextView.
        viewIdMap.put(R.id.eco_charging_description, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener checkedListener;

    public EcoChargingBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-element array indexed as 0 root layout, 1 switch, 2 description;
        // the private constructor's casts rely on that order.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private EcoChargingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed-field slots; slot 0 holds the enabled LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (SwitchCompat) bindings[1]
            );
        this.ecoChargingSwitch.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The callback calls back into onItemChecked with source id 1; it is attached to the
        // switch only on the initial pass.
        this.checkedListener = new com.bramevel.marshallbt.generated.callback.CheckedChangeListener(this, 1);
        // The field initializer has already set dirtyFlags to -1; this replaces it with only the
        // initial-bindings bit 0x4 and schedules the first executeBindings.
        invalidateAll();
    }
    // 0x1: enabled state, 0x2: body, 0x4: initial bindings
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means at least one bit (enabled change, new body or initial pass) is
            // waiting for executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x4 falls within every mask executeBindings tests,
            // so the full pass runs and earlier bits need not be kept.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 19 is recognized and routed to setBody; any other id returns false and
        // leaves the binding unchanged.
        if (19 == variableId) {
            setBody((EcoChargingViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private boolean onEcoChargingEnabledChanged(androidx.lifecycle.LiveData<Boolean> body, int fieldId) {
        switch (fieldId) {
            // any property of the observed data changed
            case 0: {
                synchronized(this) {
                        // Field id 0 signals that the LiveData value changed; bit 0x1 makes the
                        // next pass re-read it, and returning true lets the base class schedule
                        // that pass.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the enabled LiveData slot registered in executeBindings, the only slot
        // since the field count is 1.
        switch (localFieldId) {
            case 0 :
                return onEcoChargingEnabledChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setBody(@Nullable EcoChargingViewModel.Body Body) {
        this.body = Body;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the body property changed before the rebind is
        // requested.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock, so changes arriving while views are updated
        // set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EcoChargingViewModel.Body body = this.body;
        EcoChargingViewModel.ChargingViewState viewState = null;
        boolean bodyViewStateEnabledGet = false;
        androidx.lifecycle.LiveData<Boolean> bodyViewStateEnabled = null;

        // Any bit re-reads the whole chain, since a new body means a different LiveData to
        // observe.
        if ((dirtyFlags & 0x7L) != 0) {
                if (body != null) {
                    // read body.viewState
                    viewState = body.getViewState();
                }
                if (viewState != null) {
                    // read body.viewState.enabled
                    bodyViewStateEnabled = viewState.getEnabled();
                }
                // Moves slot 0's observation to the current LiveData, or drops it when body or
                // viewState is null, so an old LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, bodyViewStateEnabled);

            // safeUnbox turns a null LiveData or null value into false; for example, with body
            // null the switch is set unchecked.
            bodyViewStateEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(bodyViewStateEnabled != null ? bodyViewStateEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ecoChargingSwitch, bodyViewStateEnabledGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on the initial pass, so the listener is attached once rather than on every
            // rebind.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.ecoChargingSwitch, this.checkedListener, null);
        }
    }

    @Override
    public final void onItemChecked(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Reads body at toggle time; with no body or no toggle listener the user's change is not
        // forwarded anywhere.
        EcoChargingViewModel.Body body = this.body;
        EcoChargingViewModel.ChargingToggleListener viewModelBodyToggleListener = null;

        boolean viewModelBodyJavaLangObjectNull = (body) != (null);
        if (viewModelBodyJavaLangObjectNull) {
            viewModelBodyToggleListener = body.getToggleListener();
            if (viewModelBodyToggleListener != null) {
                // callbackArg_1 is the switch's new checked state.
                viewModelBodyToggleListener.onEcoChargingToggled(callbackArg_1);
            }
        }
    }
}
