/*
 * Binds a night-mode settings row: a switch that shows and changes the night-mode state, a symbol
 * image whose tint follows a value, and a title found by id. The Body variable supplies a
 * night-mode source with two LiveData values, plus a setter. executeBindings reads both LiveData
 * values, keeps them registered as observed slots 0 and 1, and pushes the checked state and the
 * tint into the views. The flags decide which views are refreshed: 0x1 means the enabled value
 * changed, 0x2 the tint value, 0x4 a new Body, and 0x8 a full invalidation. A switch toggle comes
 * back through onItemChecked, which hands the new state to the Body's setter.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.ui.fragment.device.settings.nightmode.NightModeViewModel;

public class NightModeSettingsBinding extends NightModeBinding implements com.bramevel.marshallbt.generated.callback.CheckedChangeListener.CheckedChangeHandler {


    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by id. The root, the image and the switch (slots 0, 1 and 2) are
        // located by their binding tags.
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.night_mode_title, 3);
    }
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final ImageView symbolImage;
    @androidx.annotation.Nullable
    private final CompoundButton.OnCheckedChangeListener nightModeListener;

    public NightModeSettingsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NightModeSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (SwitchCompat) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.symbolImage = (ImageView) bindings[1];
        this.symbolImage.setTag(null);
        this.nightModeSwitch.setTag(null);
        setRootTag(root);
        // The listener is built once with callback id 1 and is installed on the switch only in a
        // pass where bit 0x8 is set.
        this.nightModeListener = new com.bramevel.marshallbt.generated.callback.CheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x8 and clearing the other bits still runs every branch, because 0x8 is part
            // of both 0xd and 0xe.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the id of the body variable
        if (19 == variableId) {
            setBody((NightModeViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the enabled LiveData and slot 1 the tint LiveData, as registered in
                // executeBindings; each cast relies on that slot assignment.
                return onNotifyNightModeEnabledChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onNotifyNightModeSymbolTintChanged((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onNotifyNightModeEnabledChanged(androidx.lifecycle.LiveData<Boolean> NotifyNightModeEnabled, int fieldId) {
        // fieldId 0 is a whole-value change from the LiveData. It sets 0x1 so that the next pass
        // rereads only the switch state.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNotifyNightModeSymbolTintChanged(androidx.lifecycle.LiveData<Integer> NotifyNightModeSymbolTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NightModeViewModel.Body body = this.body;
        boolean notifyNightModeEnabledUnboxed = false;
        androidx.lifecycle.LiveData<Integer> notifyNightModeSymbolTint = null;
        int notifyNightModeSymbolTintAndroidDatabindingDerivedUnboxedInteger = 0;
        androidx.lifecycle.LiveData<Boolean> notifyNightModeEnabled = null;
        NightModeViewModel.NightModeSource nightModeSource = null;

        // 0xf covers all four flags, so any change reaches the reads below. nightModeSource stays
        // null when body is null.
        if ((dirtyFlags & 0xfL) != 0) {


                if (body != null) {
                    // read body.nightModeSource
                    nightModeSource = body.getNightModeSource();
                }


                // 0xd combines the enabled-value, Body and full-invalidation bits. For example,
                // flags of 0x2 from a tint emission give 0x2 & 0xd = 0, so the switch value is
                // neither reread nor reapplied.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (nightModeSource != null) {
                            // read body.nightModeSource.nightMode
                            notifyNightModeEnabled = nightModeSource.getNightMode();
                        }
                        // Points slot 0 at the current LiveData, so that a new Body's source is
                        // observed and its later emissions reach onFieldChange with localFieldId
                        // 0.
                        updateLiveDataRegistration(0, notifyNightModeEnabled);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(body.nightModeSource.nightMode.getValue())
                    notifyNightModeEnabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(notifyNightModeEnabled != null ? notifyNightModeEnabled.getValue() : null);
                }
                // 0xe combines the tint-value, Body and full-invalidation bits, mirroring the
                // check above for the image tint. A null LiveData or a null value unboxes to 0.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (nightModeSource != null) {
                            // read body.nightModeSource.symbolTint
                            notifyNightModeSymbolTint = nightModeSource.notifyNightModeSymbolTint();
                        }
                        updateLiveDataRegistration(1, notifyNightModeSymbolTint);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(body.nightModeSource.symbolTint.getValue())
                    notifyNightModeSymbolTintAndroidDatabindingDerivedUnboxedInteger = androidx.databinding.ViewDataBinding.safeUnbox(notifyNightModeSymbolTint != null ? notifyNightModeSymbolTint.getValue() : null);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.bramevel.marshallbt.utils.BindingAdapters.setTint(this.symbolImage, notifyNightModeSymbolTintAndroidDatabindingDerivedUnboxedInteger);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.nightModeSwitch, notifyNightModeEnabledUnboxed);
        }
        // The listener needs wiring only on a full invalidation; value changes alone never attach
        // it again.
        if ((dirtyFlags & 0x8L) != 0) {

            // The null InverseBindingListener means checked changes reach only onItemChecked, with
            // no two-way write-back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.nightModeSwitch, nightModeListener, null);
        }
    }
    /**
     * Runs when the switch is toggled and passes the new checked state to
     * body.getNightModeSetter().setNightMode. Nothing happens when body or its setter is null.
     * Only one callback id exists, so sourceId is not inspected.
     */
    @Override
    public final void onItemChecked(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // body
        NightModeViewModel.Body body = this.body;
        // body != null
        boolean bodyJavaLangObjectNull = false;
        // body.nightModeSetter
        NightModeViewModel.NightModeSetter bodyNightModeSetter = null;
        // body.nightModeSetter != null
        boolean bodyNightModeSetterJavaLangObjectNull = false;



        bodyJavaLangObjectNull = (body) != (null);
        if (bodyJavaLangObjectNull) {


            bodyNightModeSetter = body.getNightModeSetter();

            bodyNightModeSetterJavaLangObjectNull = (bodyNightModeSetter) != (null);
            if (bodyNightModeSetterJavaLangObjectNull) {


                bodyNightModeSetter.setNightMode(callbackArg_1);
            }
        }
    }
    @Override
    public void setBody(@androidx.annotation.Nullable NightModeViewModel.Body Body) {
        this.body = Body;
        synchronized(this) {
            // 0x4 makes the next pass reread both LiveData values from the new Body and register
            // them again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
}
