/*
 * Binds the firmware-update progress screen to an OtaProgressContract.OtaProgressViewModel,
 * reading its stateSource for the update state, a progress value and an image. The state and
 * progress drive a status text, the progress also sets the seek bar, and the image fills the dots
 * view. Four LiveData slots feed onFieldChange, each setting one dirty bit. executeBindings
 * applies each view only when a bit in its mask is set: 57 for the status text, 50 for the image
 * and 52 for the seek bar.
 */
package com.bramevel.marshallbt.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bramevel.bleprotocol.ota.IOTAService;
import com.bramevel.marshallbt.BR;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.ota.progress.OtaProgressContract;
import com.bramevel.marshallbt.utils.BindingAdapters;

public class OtaProgressBinding2 extends OtaProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // view_pager has no binding expression and is looked up by id into slot 4 of the
        // five-entry bindings array.
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    /**
     * Bits: 1 update state, 2 image, 4 progress in slot 2, 8 progress in slot 3, 16 new view
     * model, 32 full invalidation; all bits start set until the constructor's invalidateAll
     * replaces them with 32.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mLayout;

    public OtaProgressBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OtaProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable field slots; getProgress() is registered twice, in slot 2 for the seek bar
        // and slot 3 for the status text, so each view has its own dirty bit.
        super(bindingComponent, root, 4
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (SeekBar) bindings[3]
                , (ViewPager) bindings[4]
        );
        // Clears the binding tags used by mapBindings to locate these views; setRootTag then ties
        // the root to this binding.
        this.dotsLayout.setTag(null);
        this.mLayout = (ConstraintLayout) bindings[0];
        this.mLayout.setTag(null);
        this.progressText.setTag(null);
        this.updateProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 19 is accepted, cast to OtaProgressContract.OtaProgressViewModel; other ids
        // return false.
        if (19 == variableId) {
            setViewModel((OtaProgressContract.OtaProgressViewModel) variable);
            return true;
        } else variableSet = false;
        return variableSet;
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Slots 0 to 3 map to bits 0x1, 0x2, 0x4 and 0x8, each only for whole-object changes; an
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFirmwareUpdateState(((androidx.lifecycle.MutableLiveData<IOTAService.UpdateState>) object), fieldId);
            case 1:
                return onChangeDots(((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object), fieldId);
            case 2:
                return onChangeGetFirmwareUpdateProgress(((androidx.lifecycle.MutableLiveData<Double>) object), fieldId);
            case 3:
                return onChangeFirmwareUpdateProgress(((androidx.lifecycle.MutableLiveData<Double>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeFirmwareUpdateState(androidx.lifecycle.MutableLiveData<IOTAService.UpdateState> ViewModelOutputsGetFirmwareUpdateState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDots(androidx.lifecycle.MutableLiveData<Drawable> ViewModelOutputsGetDots, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGetFirmwareUpdateProgress(androidx.lifecycle.MutableLiveData<Double> ViewModelOutputsGetFirmwareUpdateProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirmwareUpdateProgress(androidx.lifecycle.MutableLiveData<Double> ViewModelOutputsFirmwareUpdateProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OtaProgressContract.OtaProgressViewModel ViewModel) {
        // Bit 16 is in all three masks, so a new view model refreshes every view.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        android.graphics.drawable.Drawable dotsGetValue = null;
        androidx.lifecycle.LiveData<IOTAService.UpdateState> ViewModelOutputsGetFirmwareUpdateState = null;
        androidx.lifecycle.LiveData<Drawable> viewModelOutputsGetDots = null;
        IOTAService.UpdateState firmwareUpdateStateGetValue = null;
        int getFirmwareUpdateProgressSafeUnboxGetFirmwareUpdateProgress = 0;
        java.lang.Double firmwareUpdateProgressGetValue = null;
        androidx.lifecycle.LiveData<Double> ViewModelOutputsGetFirmwareUpdateProgress = null;
        androidx.lifecycle.LiveData<Double> ViewModelOutputsFirmwareUpdateProgress = null;
        java.lang.Double getFirmwareUpdateProgressGetValue = null;
        OtaProgressContract.OtaProgressSource viewModelOutputs = null;
        // Reading and zeroing the flags together keeps any change made during this pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OtaProgressContract.OtaProgressViewModel viewModel = this.viewModel;


        // 63 is every bit this binding uses, so the cast to int loses nothing, and any dirty bit
        // enters this block.
        int viewModelFlag = (int) (dirtyFlags & 63);
        if (viewModelFlag != 0) {


            if (viewModel != null) {
                // read viewModel.outputs
                viewModelOutputs = viewModel.stateSource;
            }

            // 57 is bits 1, 8, 16 and 32: the status text needs both the state and the slot-3
            // progress, so a change to either reads both again.
            if ((dirtyFlags & 57) != 0) {


                if (viewModelOutputs != null) {
                    // read viewModel.outputs.getFirmwareUpdateState
                    ViewModelOutputsGetFirmwareUpdateState = viewModelOutputs.getUpdateState();
                    // read viewModel.outputs.getFirmwareUpdateProgress
                    ViewModelOutputsGetFirmwareUpdateProgress = viewModelOutputs.getProgress();
                }


                // Registrations follow the current source; with no view model or no stateSource
                // the locals are null and the slots' observers are dropped.
                updateLiveDataRegistration(0, ViewModelOutputsGetFirmwareUpdateState);
                updateLiveDataRegistration(3, ViewModelOutputsGetFirmwareUpdateProgress);


                if (ViewModelOutputsGetFirmwareUpdateState != null) {
                    // read viewModel.outputs.getFirmwareUpdateState.getValue()
                    firmwareUpdateStateGetValue = ViewModelOutputsGetFirmwareUpdateState.getValue();
                }
                if (ViewModelOutputsGetFirmwareUpdateProgress != null) {
                    // read viewModel.outputs.getFirmwareUpdateProgress.getValue()
                    firmwareUpdateProgressGetValue = ViewModelOutputsGetFirmwareUpdateProgress.getValue();
                }
            }
            // 50 is bits 2, 16 and 32: only an image change, a new view model or a full
            // invalidation reads the image again.
            if ((dirtyFlags & 50) != 0) {


                if (viewModelOutputs != null) {
                    // read viewModel.outputs.getDots
                    viewModelOutputsGetDots = viewModelOutputs.getImage();
                }


                updateLiveDataRegistration(1, viewModelOutputsGetDots);


                if (viewModelOutputsGetDots != null) {
                    // read viewModel.outputs.getDots.getValue()
                    dotsGetValue = viewModelOutputsGetDots.getValue();
                }
            }

            // 52 is bits 4, 16 and 32, covering the seek-bar progress only.
            if ((dirtyFlags & 52) != 0) {


                if (viewModelOutputs != null) {
                    // read viewModel.outputs.getFirmwareUpdateProgress
                    ViewModelOutputsFirmwareUpdateProgress = viewModelOutputs.getProgress();
                }


                updateLiveDataRegistration(2, ViewModelOutputsFirmwareUpdateProgress);


                if (ViewModelOutputsFirmwareUpdateProgress != null) {
                    // read viewModel.outputs.getFirmwareUpdateProgress.getValue()
                    getFirmwareUpdateProgressGetValue = ViewModelOutputsFirmwareUpdateProgress.getValue();
                }


                // A null progress becomes 0 and the cast truncates the double, so 42.9 gives 42.
                getFirmwareUpdateProgressSafeUnboxGetFirmwareUpdateProgress = (int) ViewDataBinding.safeUnbox(getFirmwareUpdateProgressGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 50) != 0) {
            // api target 1

            ImageViewBindingAdapter.setImageDrawable(this.dotsLayout, dotsGetValue);
        }
        // The status text receives the raw Double, which may be null, alongside the state; when
        // the source is missing both arguments are null.
        if ((dirtyFlags & 57) != 0) {
            // api target 1

            BindingAdapters.setOtaStatusText(this.progressText, firmwareUpdateStateGetValue, firmwareUpdateProgressGetValue, false);
        }
        // The seek bar gets the truncated int from slot 2, not the Double that the status text
        // receives.
        if ((dirtyFlags & 52) != 0) {
            // api target 1

            SeekBarBindingAdapter.setProgress(this.updateProgress, getFirmwareUpdateProgressSafeUnboxGetFirmwareUpdateProgress);
        }
    }
}
