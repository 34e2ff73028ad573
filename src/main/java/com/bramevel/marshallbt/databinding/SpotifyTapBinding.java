/*
 * Binds the spotify_tap layout to a SpotifyTapViewModel.Body. It shows the app info text only
 * while the body's UI state reports ready, and gives the two included item rows their default
 * subtitles. Five dirty bits drive the rebind: 0x1 means the observed ready LiveData changed, 0x2
 * and 0x4 the second and first item changed, 0x8 a new body was set, and 0x10 everything was
 * invalidated. setBody and the observers raise bits and request a rebind. executeBindings
 * snapshots and clears the bits, recomputes what they touch, then runs the nested item bindings.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModel;

public class SpotifyTapBinding extends SpotifyTapBaseBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eleven slots in total. Slot 1, the inner ConstraintLayout, hosts two
        // spotify_tap_item includes that land in slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[] {"spotify_tap_item", "spotify_tap_item"},
                new int[] {3, 4},
                new int[] {R.layout.spotify_tap_item, R.layout.spotify_tap_item});
        // Views with ids take slots 5 to 10. Slot 0 is the ScrollView root, and slot 2 is the app
        // info text, which is found through its tag because no id is mapped for it here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spotify_tap_hero, 5);
        sViewsWithIds.put(R.id.spotify_tap_bg, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.spotify_tap_view_title, 8);
        sViewsWithIds.put(R.id.spotify_tap_view_description, 9);
        sViewsWithIds.put(R.id.spotify_tap_logo, 10);
    }
    // views
    @androidx.annotation.NonNull
    private final ScrollView scrollView;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootConstraintLayout;


    private long mDirtyFlags = -1L;
    public SpotifyTapBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
                             @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SpotifyTapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves ids 0 to 2, which onFieldChange maps to the ready
        // LiveData and the two included items.
        super(bindingComponent, root, 3
            , (Guideline) bindings[7]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (SpotifyTapItemBinding) bindings[3]
            , (SpotifyTapItemBinding) bindings[4]
            , (ImageView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootConstraintLayout = (ConstraintLayout) bindings[1];
        this.rootConstraintLayout.setTag(null);
        this.spotifyTapAppInfo.setTag(null);
        // Marks both item bindings as contained in this one, so a rebind request from either item
        // is passed up to this binding.
        setContainedBinding(this.spotifyTapItem1);
        setContainedBinding(this.spotifyTapItem2);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 19 is accepted. It goes to setBody through a cast, so a non-null value of
        // another type for that id throws ClassCastException.
        if (19 == variableId) {
            setBody((SpotifyTapViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBody(@androidx.annotation.Nullable SpotifyTapViewModel.Body Body) {
        this.mBody = Body;
        synchronized(this) {
            // Bit 0x8 selects the body branch of executeBindings, which also re-reads the ready
            // LiveData from the new body.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included item counts as pending here, because executeBindings
        // runs their bindings at its end.
        if (this.spotifyTapItem1.hasPendingBindings()) {
            return true;
        }
        if (this.spotifyTapItem2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 makes the next pass recompute the visibility and reapply both default
            // subtitles; each item is invalidated as well.
            mDirtyFlags = 0x10L;
        }
        this.spotifyTapItem1.invalidateAll();
        this.spotifyTapItem2.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        // Both items get the same owner, so any LiveData they observe follows the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.spotifyTapItem1.setLifecycleOwner(lifecycleOwner);
        this.spotifyTapItem2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutputsAppInfoVisible((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeSpotifyTapItem2((SpotifyTapItemBinding) object, fieldId);
            case 2 :
                return onChangeSpotifyTapItem1((SpotifyTapItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOutputsAppInfoVisible(androidx.lifecycle.LiveData<Boolean> ViewModelOutputsAppInfoVisible, int fieldId) {
        // Only field id 0 raises the bit; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpotifyTapItem2(SpotifyTapItemBinding SpotifyTapItem2, int fieldId) {
        // Raises 0x2 under the lock, so hasPendingBindings reports the change until the next pass
        // clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpotifyTapItem1(SpotifyTapItemBinding SpotifyTapItem1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        SpotifyTapViewModel.Body body = mBody;
        java.lang.Boolean viewModelOutputsAppInfoVisibleBoolean = null;
        androidx.lifecycle.LiveData<Boolean> viewModelOutputsAppInfoVisible = null;
        int spotifyTapAppInfoVisibilityViewModelOutputsAppInfoVisibleVISIBLEGONE = 0;
        com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModel.SpotifyTapState uiState = null;

        // 0x19: the app info flag, the body or a full invalidation changed
        if ((dirtyFlags & 0x19L) != 0) {



                if (body != null) {
                    // read body.getUiState()
                    uiState = body.getUiState();
                }


                if (uiState != null) {
                    // read uiState.isReady()
                    viewModelOutputsAppInfoVisible = uiState.isReady();
                }
            // Registering at local field 0 attaches the observer to the current LiveData, so later
            // changes to its value raise 0x1. The registration is dropped when the body, its state
            // or the LiveData is null.
            updateLiveDataRegistration(0, viewModelOutputsAppInfoVisible);


                if (viewModelOutputsAppInfoVisible != null) {
                    viewModelOutputsAppInfoVisibleBoolean = viewModelOutputsAppInfoVisible.getValue();
                }
            boolean viewModelOutputsAppInfoVisibleBooleanBoolean1 = false;
            // safeUnbox turns a null value into false, so a missing body, state or value hides the
            // text. For example, a ready value of true gives View.VISIBLE, and anything else gives
            // View.GONE.
            viewModelOutputsAppInfoVisibleBooleanBoolean1 = ViewDataBinding.safeUnbox(viewModelOutputsAppInfoVisibleBoolean);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelOutputsAppInfoVisibleBooleanBoolean1) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
                spotifyTapAppInfoVisibilityViewModelOutputsAppInfoVisibleVISIBLEGONE = (viewModelOutputsAppInfoVisibleBooleanBoolean1) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.spotifyTapAppInfo.setVisibility(spotifyTapAppInfoVisibilityViewModelOutputsAppInfoVisibleVISIBLEGONE);
        }
        // The subtitles come from string resources passed through
        // ViewTranslationBridge.translateViewKey, not from the body. They are therefore applied
        // only on full invalidation, not on body or LiveData changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.spotifyTapItem1.setSubtitle(com.sydalio.android.ViewTranslationBridge.translateViewKey(this.getRoot().getResources(), R.string.spotify_tap_item_1_default_subtitle));
            this.spotifyTapItem2.setSubtitle(com.sydalio.android.ViewTranslationBridge.translateViewKey(this.getRoot().getResources(), R.string.spotify_tap_item_2_default_subtitle));
        }
        // Runs the included item bindings after this binding has pushed their subtitles, so the
        // new values are applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.spotifyTapItem1);
        ViewDataBinding.executeBindingsOn(this.spotifyTapItem2);
    }
}
