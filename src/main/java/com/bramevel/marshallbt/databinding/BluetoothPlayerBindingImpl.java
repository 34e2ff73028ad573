/*
 * Binds a Bluetooth player screen to a view model body. It copies the song name, album and artist
 * into text views, shows either the play or the pause icon, hides the song text while nothing is
 * playing, and routes clicks on the four control icons to the view model's inputs. Each change is
 * recorded as a bit in mDirtyFlags by setViewModel, by invalidateAll, or by the two observed
 * LiveData values through onFieldChange, and requestRebind then schedules executeBindings.
 * executeBindings takes and clears the bits under the lock, recomputes only the values whose bits
 * are set, and writes them to the views.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.BR;
import com.bramevel.marshallbt.R;

public class BluetoothPlayerBindingImpl extends BluetoothPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 7 and 8 of the bindings array are assigned here by view id. mapBindings fills
        // indices 0 to 6 from the views' binding tags, which the constructor then clears with
        // setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.artwork_image, 7);
        sViewsWithIds.put(R.id.half_screen_guideline, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelPlayerInputsOnPauseButtonClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelPlayerInputsOnPreviousButtonClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelPlayerInputsOnPlayButtonClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mViewModelPlayerInputsOnNextButtonClickedAndroidViewViewOnClickListener;

    public BluetoothPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array and must cover every index used below, 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BluetoothPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, matching local field ids 0 (songInfo) and 1
        // (isPlaying) used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.albumAndArtist.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextIcon.setTag(null);
        this.pauseIcon.setTag(null);
        this.playIcon.setTag(null);
        this.previousIcon.setTag(null);
        this.songName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even before a view
        // model is set. With no view model the text views receive null, the icons get no listener,
        // the play icon shows, and the pause icon, song name and album text are invisible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, because bit 0x8 alone already selects every
                // branch of executeBindings: each mask (0xc, 0xd, 0xe) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left, including the initial all-ones value, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the same variable id that setViewModel announces through notifyPropertyChanged.
        // Any other id is reported back as not handled, and a value of another type fails the cast
        // with ClassCastException.
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel.Body ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of all three masks, so a new view model refreshes the listeners, the
            // song text and the play state together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the song info LiveData and 1 is the playing flag, the same ids
        // executeBindings registers them under. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayerOutputsSongInfo((androidx.lifecycle.MutableLiveData<com.bramevel.marshallbt.model.player.sources.SongInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelPlayerOutputsIsPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlayerOutputsSongInfo(androidx.lifecycle.MutableLiveData<com.bramevel.marshallbt.model.player.sources.SongInfo> ViewModelPlayerOutputsSongInfo, int fieldId) {
        // Only a change reported for the whole object (BR._all) sets bit 0x1, which later limits
        // the rebind to the song text. Returning true tells the base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerOutputsIsPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPlayerOutputsIsPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 selects only the visibility work in executeBindings, so a play-state
                    // change leaves the text and listeners untouched.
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
            // Flags are copied and cleared in one locked step, so a change arriving while views
            // are being written sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPlayerOutputsSongInfoName = null;
        boolean viewModelPlayerOutputsIsPlayingGetValue = false;
        android.view.View.OnClickListener viewModelPlayerInputsOnPauseButtonClickedAndroidViewViewOnClickListener = null;
        int PauseIconAndroidVisibility = 0;
        com.bramevel.marshallbt.model.player.sources.SongInfo viewModelPlayerOutputsSongInfoGetValue = null;
        java.lang.String viewModelPlayerOutputsSongInfoArtist = null;
        android.view.View.OnClickListener viewModelPlayerInputsOnNextButtonClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelPlayerInputsOnPlayButtonClickedAndroidViewViewOnClickListener = null;
        int PlayIconAndroidVisibility = 0;
        com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel.Inputs viewModelPlayerInputs = null;
        com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel.Outputs viewModelPlayerOutputs = null;
        androidx.lifecycle.MutableLiveData<com.bramevel.marshallbt.model.player.sources.SongInfo> viewModelPlayerOutputsSongInfo = null;
        com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel.Body viewModel = mViewModel;
        java.lang.String viewModelPlayerOutputsSongInfoAlbum = null;
        android.view.View.OnClickListener viewModelPlayerInputsOnPreviousButtonClickedAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPlayerOutputsIsPlaying = null;

        // Mask 0xc (view model or all) covers the listeners, 0xd (plus song info) covers the text,
        // and 0xe (plus playing state) covers visibility. Example: if only isPlaying changed, the
        // flags are 0x2, so 0xe matches while 0xc and 0xd do not.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.playerInputs
                    viewModelPlayerInputs = viewModel.playerInputs;
                }


                // Each listener holder is created once per binding and re-pointed at the current
                // inputs. When inputs is null these locals stay null and the icons are given no
                // click listener below.
                if (viewModelPlayerInputs != null) {
                    // read viewModel.playerInputs::onNextButtonClicked(null)
                    viewModelPlayerInputsOnNextButtonClickedAndroidViewViewOnClickListener = (((mViewModelPlayerInputsOnNextButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelPlayerInputsOnNextButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelPlayerInputsOnNextButtonClickedAndroidViewViewOnClickListener).setValue(viewModelPlayerInputs));
                    // read viewModel.playerInputs::onPauseButtonClicked(null)
                    viewModelPlayerInputsOnPauseButtonClickedAndroidViewViewOnClickListener = (((mViewModelPlayerInputsOnPauseButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelPlayerInputsOnPauseButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelPlayerInputsOnPauseButtonClickedAndroidViewViewOnClickListener).setValue(viewModelPlayerInputs));
                    // read viewModel.playerInputs::onPreviousButtonClicked(null)
                    viewModelPlayerInputsOnPreviousButtonClickedAndroidViewViewOnClickListener = (((mViewModelPlayerInputsOnPreviousButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelPlayerInputsOnPreviousButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelPlayerInputsOnPreviousButtonClickedAndroidViewViewOnClickListener).setValue(viewModelPlayerInputs));
                    // read viewModel.playerInputs::onPlayButtonClicked(null)
                    viewModelPlayerInputsOnPlayButtonClickedAndroidViewViewOnClickListener = (((mViewModelPlayerInputsOnPlayButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelPlayerInputsOnPlayButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelPlayerInputsOnPlayButtonClickedAndroidViewViewOnClickListener).setValue(viewModelPlayerInputs));
                }
            }

                // playerOutputs is read whenever any bit is set, because both the song-text branch
                // and the play-state branch below need it.
                if (viewModel != null) {
                    // read viewModel.playerOutputs
                    viewModelPlayerOutputs = viewModel.playerOutputs;
                }

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModelPlayerOutputs != null) {
                    // read viewModel.playerOutputs.songInfo
                    viewModelPlayerOutputsSongInfo = viewModelPlayerOutputs.getSongInfo();
                }

                // Moves the observer for slot 0 onto the current songInfo LiveData, so replacing
                // the view model stops updates from the old one. Passing null removes the
                // observer.
                updateLiveDataRegistration(0, viewModelPlayerOutputsSongInfo);


                if (viewModelPlayerOutputsSongInfo != null) {
                    // read viewModel.playerOutputs.songInfo.getValue()
                    viewModelPlayerOutputsSongInfoGetValue = viewModelPlayerOutputsSongInfo.getValue();
                }


                // With no song value yet, name, artist and album stay null and are still written
                // to the views.
                if (viewModelPlayerOutputsSongInfoGetValue != null) {
                    // read viewModel.playerOutputs.songInfo.getValue().getName()
                    viewModelPlayerOutputsSongInfoName = viewModelPlayerOutputsSongInfoGetValue.getName();
                    // read viewModel.playerOutputs.songInfo.getValue().getArtist()
                    viewModelPlayerOutputsSongInfoArtist = viewModelPlayerOutputsSongInfoGetValue.getArtist();
                    // read viewModel.playerOutputs.songInfo.getValue().getAlbum()
                    viewModelPlayerOutputsSongInfoAlbum = viewModelPlayerOutputsSongInfoGetValue.getAlbum();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModelPlayerOutputs != null) {
                    // read viewModel.playerOutputs.isPlaying
                    viewModelPlayerOutputsIsPlaying = viewModelPlayerOutputs.isPlaying();
                }

                updateLiveDataRegistration(1, viewModelPlayerOutputsIsPlaying);


                if (viewModelPlayerOutputsIsPlaying != null) {
                    // read viewModel.playerOutputs.isPlaying.getValue()
                    viewModelPlayerOutputsIsPlayingGetValue = ViewDataBinding.safeUnbox(viewModelPlayerOutputsIsPlaying.getValue());
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelPlayerOutputsIsPlayingGetValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.playerOutputs.isPlaying.getValue() ? View.VISIBLE : View.INVISIBLE
                PauseIconAndroidVisibility = ((viewModelPlayerOutputsIsPlayingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read viewModel.playerOutputs.isPlaying.getValue() ? View.INVISIBLE : View.VISIBLE
                PlayIconAndroidVisibility = ((viewModelPlayerOutputsIsPlayingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumAndArtist, viewModelPlayerOutputsSongInfoAlbum);
            // Called after the album text is written into the same view, so this helper receives a
            // view that already holds the album.
            com.bramevel.marshallbt.utils.BindingAdapterUtils.concatArtistAlbumText(this.albumAndArtist, viewModelPlayerOutputsSongInfoArtist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songName, viewModelPlayerOutputsSongInfoName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs whenever the view model changes, so a null listener from a missing view model
            // also clears the clicks.
            this.nextIcon.setOnClickListener(viewModelPlayerInputsOnNextButtonClickedAndroidViewViewOnClickListener);
            this.pauseIcon.setOnClickListener(viewModelPlayerInputsOnPauseButtonClickedAndroidViewViewOnClickListener);
            this.playIcon.setOnClickListener(viewModelPlayerInputsOnPlayButtonClickedAndroidViewViewOnClickListener);
            this.previousIcon.setOnClickListener(viewModelPlayerInputsOnPreviousButtonClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Song name and album text share the pause icon's visibility, so they hide and show
            // together with it.
            this.albumAndArtist.setVisibility(PauseIconAndroidVisibility);
            this.pauseIcon.setVisibility(PauseIconAndroidVisibility);
            this.playIcon.setVisibility(PlayIconAndroidVisibility);
            this.songName.setVisibility(PauseIconAndroidVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        @Nullable
        private com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel.Inputs value;
        /**
         * Returning null for null inputs means no listener is attached at all, rather than one
         * holding null.
         */
        public OnClickListenerImpl setValue(@Nullable com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the pause handler of whichever inputs was last set.
            this.value.onPauseButtonClicked(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        @Nullable
        private com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel.Inputs value;
        public OnClickListenerImpl1 setValue(@Nullable com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the previous-track handler of the last inputs set.
            this.value.onPreviousButtonClicked(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        @Nullable
        private com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel.Inputs value;
        public OnClickListenerImpl2 setValue(@Nullable com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the play handler of the last inputs set.
            this.value.onPlayButtonClicked(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        @Nullable
        private com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel.Inputs value;
        public OnClickListenerImpl3 setValue(@Nullable com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the next-track handler of the last inputs set.
            this.value.onNextButtonClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
