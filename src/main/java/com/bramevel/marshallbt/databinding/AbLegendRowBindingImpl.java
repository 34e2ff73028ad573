/*
 * Applies an ABLegendRow to the row's views: its gesture icon to the image view and two string
 * resource ids to the call and media text views. Changes are tracked in dirtyFlags, where bit 0x1
 * means legendRow was replaced and bit 0x2 means everything was invalidated. setLegendRow and
 * invalidateAll set these bits and request a rebind, and executeBindings later takes and clears
 * them under the same lock and rewrites the views when either bit is set. The constructor maps the
 * four views, clears their tags and invalidates, so the first pass always runs.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.model.devicesettings.ABLegendRow;

/**
 * Controls list item with info about A+B actions
 *
 */
public class AbLegendRowBindingImpl extends AbLegendRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs.
     */
    private long dirtyFlags = -1L;

    public AbLegendRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Because viewIds is null, mapBindings fills the four slots from view tags: slot 0 is the
        // root layout, 1 the media text, 2 the icon and 3 the call text.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4,
                    includes, viewIds));
    }

    private AbLegendRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (ImageView) bindings[2],
            (TextView) bindings[3],
            (LinearLayoutCompat) bindings[0],
            (TextView) bindings[1]
            );
        // The tags only served mapBindings to find these views, so each one is cleared.
        this.actionIcon.setTag(null);
        this.callDescription.setTag(null);
        this.customActionLegendRowLayout.setTag(null);
        this.mediaDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 3 so the caller can tell the variable does not
        // belong to this layout; a value for id 3 that is not an ABLegendRow fails the cast.
        boolean variableSet = true;
        // 3 is the id of the legendRow variable
        if (3 == variableId) {
            setLegendRow((ABLegendRow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked like every other access to dirtyFlags, because setters may change it from another
        // thread while this check runs.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops the 0x1 bit; 0x2 alone still passes the
                // 0x3 mask in executeBindings.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLegendRow(@Nullable ABLegendRow legendRow) {
        this.legendRow = legendRow;
        synchronized(this) {
            // Example: after a pass leaves the flags at 0, this sets 0x1, so executeBindings
            // computes 0x1 & 0x3 = 1 and refreshes all three views.
            dirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners that variable 3 changed before the rebind is
        // requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter that runs during this
            // pass sets bits again and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ABLegendRow legendRow = this.legendRow;
        int legendRowLeft = 0;
        int legendRowGestureIcon = 0;
        int legendRowRight = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null row the three ids stay 0 and are still written to the views below.
                if (legendRow != null) {
                    // read legendRow.left
                    legendRowLeft = legendRow.getLeft();
                    // read legendRow.right
                    legendRowRight = legendRow.getRight();
                    // read legendRow.gestureIcon
                    legendRowGestureIcon = legendRow.getGestureIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionIcon.setImageResource(legendRowGestureIcon);
            // The row's right value goes to the call description and its left value to the media
            // description.
            ViewTranslationBridge.setTextResId(this.callDescription, legendRowRight);
            ViewTranslationBridge.setTextResId(this.mediaDescription, legendRowLeft);
        }
    }
}
