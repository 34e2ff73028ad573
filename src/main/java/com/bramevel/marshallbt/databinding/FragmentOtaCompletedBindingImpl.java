/*
 * Binds the finished-update screen to an OTACompletedViewModel.Body. The done button gets a click
 * listener that forwards to the view model's inputs, and the image shows a resource id read from a
 * LiveData in the view model's outputs. Three bits in mDirtyFlags record what changed: 0x1 for the
 * LiveData value, 0x2 for the view model variable and 0x4 for a full invalidation. Setters and
 * change callbacks set these bits and request a rebind. executeBindings then takes a snapshot of
 * the bits, clears them under the lock, and updates only the views whose bits are set.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class FragmentOtaCompletedBindingImpl extends FragmentOtaCompletedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ota_completed_title, 3);
        sViewsWithIds.put(R.id.ota_completed_description, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener;
    /**
     * Starts as -1, so every bit is set and hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentOtaCompletedBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
                                           @NonNull final View root) {
        // 5 is the size of the bindings array: root 0, image 1, button 2, title 3, description 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentOtaCompletedBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                            final Object[] bindings) {
        // A localFieldCount of 1 reserves observable slot 0, which executeBindings fills with the
        // speaker-image LiveData.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (android.widget.Button) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otaCompletedDoneButton.setTag(null);
        this.otaCompletedImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because both the listener mask 0x6 and the image mask 0x7
            // include 0x4, so the next pass rebinds everything.
            mDirtyFlags = 0x4L;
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
        // 10 is the id for the viewModel variable, the same one passed to notifyPropertyChanged.
        // Any other id returns false to tell the caller it was not handled here.
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.ota.OTACompletedViewModel.Body) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.ota.OTACompletedViewModel.Body ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 falls inside both masks 0x6 and 0x7, so a new view model rebuilds the listener
            // and reloads the image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the only observed object. Returning true reports that dirty bits were set and
        // a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOutputsGetSpeakerImageResourceId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOutputsGetSpeakerImageResourceId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetSpeakerImageResourceId, int fieldId) {
        // Only fieldId 0 marks a change and sets 0x1; other ids leave the flags untouched and
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelOutputsSpeakerImageResourceIdJavaLangObjectNull = 0;
        com.bramevel.marshallbt.viewmodels.ota.OTACompletedViewModel.Inputs viewModelInputs = null;
        com.bramevel.marshallbt.viewmodels.ota.OTACompletedViewModel.Outputs viewModelOutputs = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetSpeakerImageResourceId = null;
        java.lang.Integer viewModelOutputsSpeakerImageResourceIdGetValue = null;
        OnClickListenerImpl viewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener = null;

        synchronized (this) {
            // The snapshot and clear happen together under the lock, so a change arriving mid-bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bramevel.marshallbt.viewmodels.ota.OTACompletedViewModel.Body viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // A LiveData change alone skips this block. For example, dirtyFlags 0x1 gives 0x1 &
            // 0x6 = 0, so the listener is kept, while 0x1 & 0x7 = 1 still updates the image.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.inputs
                    viewModelInputs = viewModel.inputs;
                }

                // The cached instance only has its target swapped; with null inputs the local
                // stays null.
                if (viewModelInputs != null) {
                    // the click listener instance is cached and reused across rebinds
                    viewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener = ((mViewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener).setValue(viewModelInputs);
                }
            }
            if (viewModel != null) {
                // read viewModel.outputs
                viewModelOutputs = viewModel.outputs;
            }
            if (viewModelOutputs != null) {
                // read viewModel.outputs.getSpeakerImageResourceId()
                viewModelOutputsGetSpeakerImageResourceId = viewModelOutputs.getSpeakerImageResourceId();
            }
            // Runs even when the LiveData is null, so a view model swap or missing outputs drops
            // the observer on the previous LiveData.
            updateLiveDataRegistration(0, viewModelOutputsGetSpeakerImageResourceId);


            // A missing LiveData or a null value leaves the boxed value null, which safeUnbox then
            // turns into 0.
            if (viewModelOutputsGetSpeakerImageResourceId != null) {
                // read viewModel.outputs.getSpeakerImageResourceId().getValue()
                viewModelOutputsSpeakerImageResourceIdGetValue = viewModelOutputsGetSpeakerImageResourceId.getValue();
            }


            // read androidx.databinding.safeUnbox(viewModel.outputs.getSpeakerImageResourceId().getValue())
            viewModelOutputsSpeakerImageResourceIdJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsSpeakerImageResourceIdGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no inputs the argument is null, which removes any listener set by an earlier
            // pass.
            this.otaCompletedDoneButton.setOnClickListener(viewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Covers every dirty bit, so a new value, a new view model or a full invalidation all
            // reset the image.
            this.otaCompletedImage.setImageResource(viewModelOutputsSpeakerImageResourceIdJavaLangObjectNull);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.bramevel.marshallbt.viewmodels.ota.OTACompletedViewModel.Inputs value;

        /**
         * Returns null for a null target so the caller attaches no listener; otherwise it returns
         * this same instance, which is reused across passes.
         */
        public OnClickListenerImpl setValue(com.bramevel.marshallbt.viewmodels.ota.OTACompletedViewModel.Inputs value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Dereferences value without a check; the listener is only attached after setValue
            // received a non-null target.
            this.value.onNextButtonClicked(arg0);
        }
    }

}
