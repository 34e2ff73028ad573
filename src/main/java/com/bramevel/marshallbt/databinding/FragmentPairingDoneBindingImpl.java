/*
 * Binds the pairing-finished screen to a PairingViewModel.Body. Only the description text depends
 * on the view model: it is filled from a formatted string resource that takes the device name from
 * the outputs. The other views are located by id and receive no values. mDirtyFlags has two bits,
 * 0x1 for a new view model and 0x2 for a full invalidation. Either bit reformats the description
 * on the next executeBindings pass. The layout observes no LiveData, so onFieldChange never marks
 * anything dirty.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class FragmentPairingDoneBindingImpl extends FragmentPairingDoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Nine views without expressions map to slots 2 to 10. Slot 0 is the container and slot 1
        // is the description, the two views whose tags the constructor clears.
        sViewsWithIds.put(R.id.enable_pairing_title, 2);
        sViewsWithIds.put(R.id.pairing_title_small, 3);
        sViewsWithIds.put(R.id.enable_pairing_step1_description, 4);
        sViewsWithIds.put(R.id.enable_pairing_step2_description, 5);
        sViewsWithIds.put(R.id.enable_pairing_step3_description, 6);
        sViewsWithIds.put(R.id.enable_pairing_step4_description, 7);
        sViewsWithIds.put(R.id.pairing_continue_button, 8);
        sViewsWithIds.put(R.id.pairing_go_to_settings, 9);
        sViewsWithIds.put(R.id.pairing_go_back, 10);
    }

    /**
     * -1 sets all bits, so a rebind is pending from construction onward.
     */
    private long mDirtyFlags = -1L;

    public FragmentPairingDoneBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
                                          @NonNull final View root) {
        // 11 slots: container 0, description 1, and the nine id-mapped views 2 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentPairingDoneBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                           final Object[] bindings) {
        // localFieldCount 0 reserves no observable slots, which matches onFieldChange rejecting
        // every field.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.bramevel.marshallbt.ui.customviews.NumberedTextView) bindings[4]
                , (com.bramevel.marshallbt.ui.customviews.NumberedTextView) bindings[5]
                , (com.bramevel.marshallbt.ui.customviews.NumberedTextView) bindings[6]
                , (com.bramevel.marshallbt.ui.customviews.NumberedTextView) bindings[7]
                , (com.bramevel.marshallbt.ui.view.text.ResizableTextView) bindings[2]
                , (android.widget.Button) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.Button) bindings[10]
                , (android.widget.Button) bindings[9]
                , (android.widget.TextView) bindings[3]
        );
        this.enablePairingContainer.setTag(null);
        this.pairingDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the mask 0x3, so the description is rebuilt on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10 is the viewModel variable id; any other id returns false.
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.autopairing.PairingViewModel.Body) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.autopairing.PairingViewModel.Body ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 also lies inside 0x3, so a new view model reformats the description.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because this binding observes no objects.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String pairingDescriptionJavaLangObjectNullViewModelOutputsDeviceNameJavaLangString = null;
        java.lang.String viewModelOutputsDeviceName = null;
        com.bramevel.marshallbt.viewmodels.autopairing.PairingViewModel.Outputs viewModelOutputs = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together under the lock keeps a change made during
            // binding pending for a later pass.
            mDirtyFlags = 0;
        }
        com.bramevel.marshallbt.viewmodels.autopairing.PairingViewModel.Body viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null view model or null outputs, the device name stays null.
            if (viewModel != null) {
                // read viewModel.outputs
                viewModelOutputs = viewModel.outputs;
            }
            // The device name becomes the format argument for
            // R.string.pairing_screen_finished_subtitle, resolved through pairingDescription's
            // resources.
            if (viewModelOutputs != null) {
                // read viewModel.outputs.getDeviceName()
                viewModelOutputsDeviceName = viewModelOutputs.getDeviceName();
            }


            // read ViewTranslationBridge.translateViewFormatted(pairingDescription.getResources(), R.string.pairing_screen_finished_subtitle, viewModel.outputs.getDeviceName())
            pairingDescriptionJavaLangObjectNullViewModelOutputsDeviceNameJavaLangString = com.sydalio.android.ViewTranslationBridge.translateViewFormatted(pairingDescription.getResources(), R.string.pairing_screen_finished_subtitle, viewModelOutputsDeviceName);
        }
        // Same mask as above, so the text is set exactly when it was recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pairingDescription, pairingDescriptionJavaLangObjectNullViewModelOutputsDeviceNameJavaLangString);
        }
    }

}
