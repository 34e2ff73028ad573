/*
 * Binds a title string and a subtitle string into two TextViews of an item layout. Each setter
 * stores its value, sets a dirty bit under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits, then pushes only the changed strings into the
 * views. The tap gesture image and the divider are only located through sViewsWithIds and receive
 * no bound values.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bramevel.marshallbt.R;

public class ItemTextBinding extends SpotifyTapItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tap_gesture, 3);
        sViewsWithIds.put(R.id.item_divider, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    // 0x1: subtitle set, 0x2: title set, 0x4: invalidate all
    private long mDirtyFlags;

    public ItemTextBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five is the slot count: the root, the two text views and the two id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemTextBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (View) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        // -1 briefly marks every bit dirty. invalidateAll then narrows it to 0x4, which both masks
        // in executeBindings include, so the first pass writes both texts.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.itemSubtitle.setTag(null);
        this.itemTitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Ids 9 and 10 match the ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false, and a value that is not a String throws ClassCastException.
        if (9 == variableId) {
            this.setSubtitle((String) variable);
        } else if (10 == variableId) {
            this.setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable final String ItemSubtitle) {
        this.subtitle = ItemSubtitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable final String ItemTitle) {
        this.title = ItemTitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because the superclass was given a local field count of 0 and nothing
        // observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during binding sets a fresh
        // bit, and its rebind still happens.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final String itemViewModelSubtitle = this.subtitle;
        final String itemViewModelTitle = this.title;
        // Worked example: after only setTitle, dirtyFlags is 0x2, so 0x2 & 0x6 = 2 updates the
        // title, while 0x2 & 0x5 = 0 leaves the subtitle alone. After invalidateAll, 0x4 hits both
        // masks.
        final long titleDirtyFlags = dirtyFlags & 0x6L;
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.itemSubtitle, itemViewModelSubtitle);
        }
        if (titleDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.itemTitle, itemViewModelTitle);
        }
    }
}
