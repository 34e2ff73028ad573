/*
 * Connects a mini player layout that has more than one top-level view to its binding. It locates
 * eight views, passes them to the parent and tags the roots, but binds no data, so each bind pass
 * only clears the dirty flag.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class MiniPlayerBindingImpl extends MiniPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the artist and song title views are found by id, in slots 6 and 7; slots 0 to 5
        // come from binding tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mini_player_artist, 6);
        sViewsWithIds.put(R.id.mini_player_song_title, 7);
    }

    public MiniPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private MiniPlayerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The layout yields several top-level views; roots[0] is given to the parent as its single
        // root view.
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[6]
            , (Barrier) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[5]
            );
        this.miniPlayerButtonBarrier.setTag(null);
        this.miniPlayerMediaInformationAvailable.setTag(null);
        this.miniPlayerMediaInformationUnavailable.setTag(null);
        this.miniPlayerSourceIndicator.setTag(null);
        this.pauseButton.setTag(null);
        this.playButton.setTag(null);
        // Attaches the binding to every top-level view, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough: there are no variables, so any bind just clears it.
                mDirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as accepted and stores nothing, since there are no variables to hold.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views are written; the pass only clears the flag so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
