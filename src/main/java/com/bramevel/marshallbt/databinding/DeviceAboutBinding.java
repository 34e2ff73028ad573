/*
 * Keeps one TextView of a pairing screen in step with an OtaUpdateContract view model. The pairing
 * name LiveData from the view model's outputs is observed, passed with a description string
 * resource through ViewTranslationBridge.translateViewFormatted, and the result is set as the
 * description text. Setting the view model, a LiveData change and invalidateAll each put a bit
 * into mDirtyFlags and request a rebind. executeBindings then takes and clears those flags under
 * the object lock and refreshes the text. The constructor maps the view tree into five slots and
 * ends with invalidateAll, so the first pass has a flag to act on.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.about.OtaUpdateContract;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public class DeviceAboutBinding extends PairingInfoBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_settings_image, 2);
        sViewsWithIds.put(R.id.pairing_info_title, 3);
        sViewsWithIds.put(R.id.pairing_info_go_to_settings, 4);
    }

    /**
     * Bit 1 marks a pairing-name change, bit 2 a new view model and bit 4 an invalidateAll;
     * starting at -1 makes hasPendingBindings report true until the constructor resets it.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    public DeviceAboutBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a five-element array: slot 0 holds the root, slot 1 the tagged
        // TextView, and slots 2 to 4 the views listed in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange when the LiveData registered in slot 0 reports. Only field id
     * 0 marks bit 1 and returns true; any other id returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelDevicePairingName(androidx.lifecycle.LiveData<String> pairingName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
            // Only variable id 19 is accepted, and a value of another type fails the cast with
            // ClassCastException; any other id returns false so the caller knows nothing was set.
            if (19 == variableId) {
                setViewModel((OtaUpdateContract.OtaUpdateViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Any bit still set, including the initial -1, means executeBindings has work
                // left.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops bits 1 and 2, but bit 4 lies inside the 7 mask
                // that executeBindings tests, so every value is recomputed anyway.
                mDirtyFlags = 4L;
            }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the count 1 passed to the superclass
        // constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDevicePairingName((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable OtaUpdateContract.OtaUpdateViewModel ViewModel) {
        // The field is written before the flag is raised so the scheduled pass reads the new view
        // model; notifyPropertyChanged then tells this binding's observers that property 19
        // changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 2L;
            }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OtaUpdateContract.OtaUpdateViewModel ViewModel = mViewModel;
        androidx.lifecycle.LiveData<String> ViewModelDevicePairingName = null;
        OtaUpdateContract.OtaUpdateOutputs ViewModelOutputs = null;
        java.lang.String stringViewPairingDescriptionResourcesTranslateViewFormatted2131887768 = null;

        // With only three bits in use, any pending bit runs this block, e.g. flags 2 after
        // setViewModel or 1 after a pairing-name update.
        if ((dirtyFlags & 7L) != 0) {

                    // A null view model or null outputs leaves the LiveData null; the registration
                    // below then drops any earlier observer, and the text step receives a null
                    // name.
                    if (ViewModel != null) {
                        ViewModelOutputs = ViewModel.outputs;
                    }
                    if (ViewModelOutputs != null) {
                        ViewModelDevicePairingName = ViewModelOutputs.getPairingName2();
                    }
                    // Registering on every pass moves the observer onto the current LiveData, so a
                    // replaced view model stops driving this view.
                    updateLiveDataRegistration(0, ViewModelDevicePairingName);


                    if (ViewModelDevicePairingName != null) {
                        stringViewPairingDescriptionResourcesTranslateViewFormatted2131887768 = ViewModelDevicePairingName.getValue();
                    }
                    // The name, possibly null, is handed with the view's resources and the
                    // description string id to ViewTranslationBridge.translateViewFormatted, and
                    // its return value becomes the text to show.
                    stringViewPairingDescriptionResourcesTranslateViewFormatted2131887768 = com.sydalio.android.ViewTranslationBridge.translateViewFormatted(pairingDescription.getResources(), R.string.simple_pairing_settings_description, stringViewPairingDescriptionResourcesTranslateViewFormatted2131887768);
        }
        if ((dirtyFlags & 7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pairingDescription, stringViewPairingDescriptionResourcesTranslateViewFormatted2131887768);
        }
    }

    private DeviceAboutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (DefaultButton) bindings[4]
            , (TextView) bindings[3]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views;
        // setRootTag then records this binding on the root.
        this.pairingDescription.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll comes last so that the first rebind sees fully assigned fields.
        invalidateAll();
    }
}
