/*
 * Binds the firmware-update progress screen to an OTAProgressViewModel.Body. It drives a dots
 * image, a status text and a seek bar from LiveData in the view model's outputs. mDirtyFlags uses
 * one bit per observed slot (0x1 update state, 0x2 dots, 0x4 and 0x8 the two progress reads), plus
 * 0x10 for the view model variable and 0x20 for a full invalidation. Each view has its own mask
 * (0x32 dots, 0x39 text, 0x34 seek bar), so a single LiveData change rebinds only the views that
 * depend on it. executeBindings takes and clears the bits under the lock, reads values per mask,
 * then applies them in a second set of checks.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class FragmentOtaProgressBindingImpl extends FragmentOtaProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the view pager carries no expression; it is found by id and stored in slot 4.
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings is true until the first binding pass clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentOtaProgressBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
                                          @NonNull final View root) {
        // Five slots: root 0, dots 1, progress text 2, seek bar 3, view pager 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentOtaProgressBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                           final Object[] bindings) {
        // Four observable slots, 0 to 3, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.SeekBar) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
        );
        // Tags are cleared on the root and the three bound views only, not on the view pager.
        this.dotsLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressText.setTag(null);
        this.updateProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is present in all three masks 0x32, 0x39 and 0x34, so the next pass rebinds
            // every view.
            mDirtyFlags = 0x20L;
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
        // 10 is the viewModel variable id; any other id is rejected with false.
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.ota.OTAProgressViewModel.Body) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.ota.OTAProgressViewModel.Body ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is also present in all three masks, so a new view model refreshes every view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers match the indexes passed to updateLiveDataRegistration: 0 state, 1 dots, 2
        // and 3 both progress reads.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOutputsGetFirmwareUpdateState((androidx.lifecycle.MutableLiveData<com.bramevel.bleprotocol.ota.IOTAService.UpdateState>) object, fieldId);
            case 1:
                return onChangeViewModelOutputsGetDots((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2:
                return onChangeViewModelOutputsGetFirmwareUpdateProgress((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
            case 3:
                return onChangeViewModelOutputsFirmwareUpdateProgress((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOutputsGetFirmwareUpdateState(androidx.lifecycle.MutableLiveData<com.bramevel.bleprotocol.ota.IOTAService.UpdateState> ViewModelOutputsGetFirmwareUpdateState, int fieldId) {
        // Each handler sets its own bit only for fieldId 0 and otherwise reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOutputsGetDots(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ViewModelOutputsGetDots, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOutputsGetFirmwareUpdateProgress(androidx.lifecycle.MutableLiveData<java.lang.Double> ViewModelOutputsGetFirmwareUpdateProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 sets 0x8, which feeds the text mask 0x39, while slot 2's 0x4 feeds the seek-bar mask
     * 0x34.
     */
    private boolean onChangeViewModelOutputsFirmwareUpdateProgress(androidx.lifecycle.MutableLiveData<java.lang.Double> ViewModelOutputsFirmwareUpdateProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.bramevel.bleprotocol.ota.IOTAService.UpdateState viewModelOutputsGetFirmwareUpdateState = null;
        androidx.lifecycle.MutableLiveData<java.lang.Double> viewModelOutputsFirmwareUpdateProgress1 = null;
        java.lang.Double viewModelOutputsFirmwareUpdateProgressGetValue = null;
        // androidx.databinding.safeUnbox(viewModelOutputsFirmwareUpdateProgress)
        int viewModelOutputsFirmwareUpdateProgressJavaLangObjectNull = 0;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> viewModelOutputsGetDots = null;
        androidx.lifecycle.MutableLiveData<com.bramevel.bleprotocol.ota.IOTAService.UpdateState> viewModelOutputsGetFirmwareUpdateState1 = null;
        java.lang.Double viewModelOutputsFirmwareUpdateProgress2 = null;
        android.graphics.drawable.Drawable viewModelOutputsDots1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Double> viewModelOutputsGetFirmwareUpdateProgress = null;
        com.bramevel.marshallbt.viewmodels.ota.OTAProgressViewModel.Outputs viewModelOutputs = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bramevel.marshallbt.viewmodels.ota.OTAProgressViewModel.Body viewModel = mViewModel;
        // outputs is read before any mask check because all three branches need it.
        if (viewModel != null) {
            // read viewModel.outputs
            viewModelOutputs = viewModel.outputs;
        }
        // For example, a state change (0x1) or a slot 3 progress change (0x8) lands here and
        // updates only the status text.
        if ((dirtyFlags & 0x39L) != 0) {


            if (viewModelOutputs != null) {
                // read viewModel.outputs.getFirmwareUpdateState()
                viewModelOutputsGetFirmwareUpdateState1 = viewModelOutputs.getFirmwareUpdateState();
                // read viewModel.outputs.getFirmwareUpdateProgress()
                viewModelOutputsFirmwareUpdateProgress1 = viewModelOutputs.getFirmwareUpdateProgress();
            }
            // Registering null (no view model or no outputs) removes the earlier observer from
            // slots 0 and 3.
            updateLiveDataRegistration(0, viewModelOutputsGetFirmwareUpdateState1);
            updateLiveDataRegistration(3, viewModelOutputsFirmwareUpdateProgress1);


            if (viewModelOutputsGetFirmwareUpdateState1 != null) {
                // read viewModel.outputs.getFirmwareUpdateState().getValue()
                viewModelOutputsGetFirmwareUpdateState = viewModelOutputsGetFirmwareUpdateState1.getValue();
            }
            if (viewModelOutputsFirmwareUpdateProgress1 != null) {
                // read viewModel.outputs.getFirmwareUpdateProgress().getValue()
                viewModelOutputsFirmwareUpdateProgressGetValue = viewModelOutputsFirmwareUpdateProgress1.getValue();
            }
        }
        // Only the dots bit, the view model bit or a full invalidation reach this read.
        if ((dirtyFlags & 0x32L) != 0) {


            if (viewModelOutputs != null) {
                // read viewModel.outputs.getDots()
                viewModelOutputsGetDots = viewModelOutputs.getDots();
            }
            updateLiveDataRegistration(1, viewModelOutputsGetDots);


            if (viewModelOutputsGetDots != null) {
                // read viewModel.outputs.getDots().getValue()
                viewModelOutputsDots1 = viewModelOutputsGetDots.getValue();
            }
        }
        // For example, dirtyFlags 0x4 gives 0x4 & 0x39 = 0 and 0x4 & 0x32 = 0 but 0x4 & 0x34 = 4,
        // so only the seek bar is set.
        if ((dirtyFlags & 0x34L) != 0) {


            if (viewModelOutputs != null) {
                // read viewModel.outputs.getFirmwareUpdateProgress()
                viewModelOutputsGetFirmwareUpdateProgress = viewModelOutputs.getFirmwareUpdateProgress();
            }
            // Slot 2 holds the result of its own getFirmwareUpdateProgress() call, separate from
            // the one in slot 3.
            updateLiveDataRegistration(2, viewModelOutputsGetFirmwareUpdateProgress);


            // The Double is later unboxed and cast to int, which truncates: 42.7 becomes 42, and
            // null becomes 0.
            if (viewModelOutputsGetFirmwareUpdateProgress != null) {
                // read viewModel.outputs.getFirmwareUpdateProgress().getValue()
                viewModelOutputsFirmwareUpdateProgress2 = viewModelOutputsGetFirmwareUpdateProgress.getValue();
            }


            // read androidx.databinding.safeUnbox(viewModel.outputs.getFirmwareUpdateProgress().getValue())
            viewModelOutputsFirmwareUpdateProgressJavaLangObjectNull = (int) androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsFirmwareUpdateProgress2);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Passes null when there is no view model or no dots value.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.dotsLayout, viewModelOutputsDots1);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // Receives the state and the raw, possibly null, progress value, without unboxing,
            // plus a false flag.
            com.bramevel.marshallbt.utils.BindingAdapterUtils.setOtaStatusText(this.progressText, viewModelOutputsGetFirmwareUpdateState, viewModelOutputsFirmwareUpdateProgressGetValue, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives the truncated int progress, which is 0 when no value exists.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.updateProgress, viewModelOutputsFirmwareUpdateProgressJavaLangObjectNull);
        }
    }

}
