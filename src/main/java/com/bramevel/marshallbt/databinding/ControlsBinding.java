/*
 * Binds the mini-player views of a layout whose roots arrive as an array, filling the view fields
 * of MiniPlayerBinding from an 11-slot lookup. The constructor maps the views, clears the binding
 * tags of the tag-found ones, tags the roots and marks everything dirty. The dirty flag makes
 * hasPendingBindings report work until executeBindings clears it, and that pass sets no view
 * properties.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

public class ControlsBinding extends MiniPlayerBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 6 to 10 are located by view id; slots with no entry here are filled from binding
        // tags in the layout.
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.mini_player_artist, 6);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.mini_player_song_title, 7);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.mini_player_bluetooth, 8);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.mini_player_source_icon, 9);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.mini_player_source_label, 10);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ControlsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View[] root) {
        // The slot count 11 must cover the highest slot index used, which is 10.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The superclass receives only the first root; every root, including the rest, is tagged
        // by setRootTag(roots) below.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            );
        // The six tag-found views have their binding tags cleared once they are mapped into
        // fields.
        this.miniPlayerButtonBarrier.setTag(null);
        this.miniPlayerMediaInformationAvailable.setTag(null);
        this.miniPlayerMediaInformationUnavailable.setTag(null);
        this.miniPlayerSourceIndicator.setTag(null);
        this.pauseButton.setTag(null);
        this.playButton.setTag(null);
        setRootTag(roots);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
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
        // Accepts any variable id and stores nothing, returning true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are replaced by the single
                // full-rebind bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step, so hasPendingBindings turns false
            // after each pass.
            mDirtyFlags = 0;
        }
    }
}
