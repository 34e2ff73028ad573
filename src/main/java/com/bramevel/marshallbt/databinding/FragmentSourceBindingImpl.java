/*
 * Connects the source layout to a source view model: a speaker image, a source-type image, a
 * volume image, a seek bar and an activate button. Three LiveData outputs (speaker image id,
 * activated flag, volume) are observed. The source-type image and the click listener are read only
 * when the view model is set or all bindings are invalidated. Changes set bits in mDirtyFlags and
 * request a rebind; executeBindings takes and clears the bits, reads the outputs they select, then
 * writes to the matching views.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSourceBindingImpl extends FragmentSourceBinding  {

    /**
     * Both tables are null, so mapBindings finds every view only through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelInputsOnActivateButtonClickedAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * The six mapped views are: 0 root, 1 speaker image, 2 source-type image, 3 activate button, 4
     * volume image and 5 seek bar. Before invalidateAll, mDirtyFlags is -1L, so everything reads
     * as pending.
     */
    public FragmentSourceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSourceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable fields, matching LiveData ids 0 to 2 in onFieldChange. The array
        // indexes are reordered into the parent constructor's parameter order.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[5]
            );
        this.activateButton.setTag(null);
        this.imageViewVolume.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.speakerImageView.setTag(null);
        this.speakerSourceTypeImageView.setTag(null);
        this.volumeSeekBar.setTag(null);
        // After mapping, the binding tags are cleared, and setRootTag ties the root view to this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so the next pass reapplies all
                // views.
                mDirtyFlags = 0x10L;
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
        // Id 10 is the same one setViewModel reports through notifyPropertyChanged; other ids
        // return false and leave the binding unchanged.
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel.Body ViewModel) {
        // Bit 0x8 is in every mask, so a new or null view model re-registers all observers,
        // rereads the source-type image and rebuilds the click listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match updateLiveDataRegistration: 0 speaker image id, 1 source activated, 2 volume.
        // Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutputsGetSpeakerImageResourceId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelOutputsIsSourceActivated((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelOutputsGetVolume((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOutputsGetSpeakerImageResourceId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetSpeakerImageResourceId, int fieldId) {
        if (fieldId == com.bramevel.marshallbt.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsIsSourceActivated(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOutputsIsSourceActivated, int fieldId) {
        if (fieldId == com.bramevel.marshallbt.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsGetVolume(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetVolume, int fieldId) {
        // For example, a new volume value sets 0x4; then only mask 0x1c matches, so only the seek
        // bar's progress is rewritten.
        if (fieldId == com.bramevel.marshallbt.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit layout: 0x1 speaker image id, 0x2 activated flag, 0x4 volume, 0x8 view model, 0x10
     * invalidate-all.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a change during the pass sets new bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelOutputsGetSpeakerImageResourceIdGetValue = 0;
        java.lang.Integer viewModelOutputsGetSpeakerImageResourceId = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetVolume = null;
        int activateButtonViewVISIBLEViewINVISIBLE = 0;
        int viewModelOutputsGetVolumeGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOutputsIsSourceActivated = null;
        int imageViewVolumeViewVISIBLEViewINVISIBLE = 0;
        com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel.Body viewModel = mViewModel;
        boolean viewModelOutputsIsSourceActivatedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetSpeakerImageResourceId1 = null;
        com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel.Outputs viewModelOutputs = null;
        int viewModelOutputsGetSourceTypeImage = 0;
        int volumeSeekBarViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean viewModelOutputsIsSourceActivated1 = null;
        com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel.Inputs viewModelInputs = null;
        OnClickListenerImpl viewModelInputsOnActivateButtonClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.outputs
                    viewModelOutputs = viewModel.outputs;
                }

            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.getSpeakerImageResourceId
                        viewModelOutputsGetSpeakerImageResourceId1 = viewModelOutputs.getSpeakerImageResourceId();
                    }
                    // Re-registering under id 0 follows the LiveData the outputs now return, or
                    // drops the observer when outputs or the LiveData is null. A missing value
                    // unboxes to 0.
                    updateLiveDataRegistration(0, viewModelOutputsGetSpeakerImageResourceId1);


                    if (viewModelOutputsGetSpeakerImageResourceId1 != null) {
                        // read viewModel.outputs.getSpeakerImageResourceId.getValue()
                        viewModelOutputsGetSpeakerImageResourceId = viewModelOutputsGetSpeakerImageResourceId1.getValue();
                    }
                    viewModelOutputsGetSpeakerImageResourceIdGetValue = ViewDataBinding.safeUnbox(viewModelOutputsGetSpeakerImageResourceId);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.isSourceActivated
                        viewModelOutputsIsSourceActivated = viewModelOutputs.isSourceActivated();
                    }
                    updateLiveDataRegistration(1, viewModelOutputsIsSourceActivated);


                    if (viewModelOutputsIsSourceActivated != null) {
                        // read viewModel.outputs.isSourceActivated.getValue()
                        viewModelOutputsIsSourceActivated1 = viewModelOutputsIsSourceActivated.getValue();
                    }
                    // A null flag unboxes to false, which counts as not activated.
                    viewModelOutputsIsSourceActivatedGetValue = ViewDataBinding.safeUnbox(viewModelOutputsIsSourceActivated1);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelOutputsIsSourceActivatedGetValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.outputs.isSourceActivated.getValue() ? View.INVISIBLE : View.VISIBLE
                    activateButtonViewVISIBLEViewINVISIBLE = ((viewModelOutputsIsSourceActivatedGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read viewModel.outputs.isSourceActivated.getValue() ? View.VISIBLE : View.INVISIBLE
                    imageViewVolumeViewVISIBLEViewINVISIBLE = ((viewModelOutputsIsSourceActivatedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read viewModel.outputs.isSourceActivated.getValue() ? View.VISIBLE : View.INVISIBLE
                    volumeSeekBarViewVISIBLEViewINVISIBLE = ((viewModelOutputsIsSourceActivatedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.getVolume
                        viewModelOutputsGetVolume = viewModelOutputs.getVolume();
                    }
                    updateLiveDataRegistration(2, viewModelOutputsGetVolume);


                    // read viewModel.outputs.getVolume.getValue()
                    viewModelOutputsGetVolumeGetValue = ViewDataBinding.safeUnbox(viewModelOutputsGetVolume != null ? viewModelOutputsGetVolume.getValue() : null);
            }
            // getSourceTypeImage returns a plain int, not LiveData, so a later change to it shows
            // only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {


                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.getSourceTypeImage
                        viewModelOutputsGetSourceTypeImage = viewModelOutputs.getSourceTypeImage();
                    }


                    if (viewModel != null) {
                        // read viewModel.inputs
                        viewModelInputs = viewModel.inputs;
                    }


                    // The cached listener is pointed at the current inputs; when inputs are null
                    // the local stays null and the button's click listener is cleared.
                    if (viewModelInputs != null) {
                        // read viewModel.inputs::onActivateButtonClicked
                        viewModelInputsOnActivateButtonClickedAndroidViewViewOnClickListener = (((mViewModelInputsOnActivateButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelInputsOnActivateButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelInputsOnActivateButtonClickedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // Views are written only for masks that matched, so unchanged views keep their state
            // instead of getting the default locals.
            this.activateButton.setOnClickListener(viewModelInputsOnActivateButtonClickedAndroidViewViewOnClickListener);
            this.speakerSourceTypeImageView.setImageResource(viewModelOutputsGetSourceTypeImage);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.activateButton.setVisibility(activateButtonViewVISIBLEViewINVISIBLE);
            this.imageViewVolume.setVisibility(imageViewVolumeViewVISIBLEViewINVISIBLE);
            this.volumeSeekBar.setVisibility(volumeSeekBarViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.speakerImageView.setImageResource(viewModelOutputsGetSpeakerImageResourceIdGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.volumeSeekBar, viewModelOutputsGetVolumeGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the inputs given by setValue and forwards each click of the activate button to
         * onActivateButtonClicked.
         */
        private com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel.Inputs value;
        public OnClickListenerImpl setValue(com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel.Inputs value) {
            this.value = value;
            // Null inputs give a null listener, so the caller clears the button's click handling
            // instead of attaching one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
                this.value.onActivateButtonClicked(arg0); 
                 
        }
    }
}
