/*
 * Binds a title, subtitle, checked state and click listener onto a row of two texts and a radio
 * button. Each setter stores its value in an inherited field, ORs in its own dirty bit, announces
 * the property and requests a rebind. executeBindings later takes and clears the bits and updates
 * only the views whose bit, or the full-invalidation bit 0x10, is set. setVariable routes the
 * property ids 18, 12, 4 and 17 to those same setters.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SourceItemDataBinding extends ToneRadioButtonBinding {

    /**
     * Both are null because there are no includes and no views are located by id; mapBindings
     * finds each view through its binding tag.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    private final TextView titleView;

    @androidx.annotation.NonNull
    private final TextView subtitleView;

    /**
     * Bits: 0x1 title, 0x2 click listener, 0x4 checked, 0x8 subtitle, 0x10 full invalidation; -1L
     * until the constructor invalidates.
     */
    private long mDirtyFlags = -1L;

    public SourceItemDataBinding(@androidx.annotation.Nullable
                                 androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 4 slots: root at 0, title at 1, subtitle at 2, radio button at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The cast is chosen by the id, so a value of the wrong type for its id throws
        // ClassCastException; an unknown id changes nothing and returns false.
        boolean variableSet = true;
        if (18 == variableId) {
            setTitle((String) variable);
        } else if (12 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (4 == variableId) {
            setChecked((Boolean) variable);
        } else if (17 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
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
            // 16 is 0x10, which is part of every mask in executeBindings, so the next pass
            // rewrites all four targets.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setChecked(@androidx.annotation.Nullable Boolean Checked) {
        // The value is stored before the bit is set, so a pass that sees the bit also sees the new
        // value.
        this.mChecked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 4 matches the id that setVariable maps to setChecked.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@androidx.annotation.Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing inside the lock means a setter that runs during this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the snapshot, so a setter racing this pass may show its value
        // now and still trigger one more pass.
        String title = mTitle;
        android.view.View.OnClickListener clickListener = mClickListener;
        Boolean checked = mChecked;
        String subtitle = mSubtitle;

        // Each mask is one setter bit plus 0x10: 0x11 title, 0x12 listener, 0x14 checked, 0x18
        // subtitle. For example, after only setChecked, dirtyFlags is 0x4, so only 0x14 matches
        // and only the radio button's checked state is rewritten; after invalidateAll it is 0x10,
        // so all four match.
        long dirtyFlagsChecked = dirtyFlags & 0x11;
        long dirtyFlagsClickListener = dirtyFlags & 0x12;
        long dirtyFlagsChecked1 = dirtyFlags & 0x14;
        boolean checkedGet = false;
        if (dirtyFlagsChecked1 != 0) {
            // safeUnbox turns a null Boolean into false, so a null checked value unchecks the
            // button.
            checkedGet = ViewDataBinding.safeUnbox(checked);
        }
        long dirtyFlagsSubtitle = dirtyFlags & 0x18;

        if (dirtyFlagsChecked != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if (dirtyFlagsSubtitle != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if (dirtyFlagsChecked1 != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, checkedGet);
        }
        if (dirtyFlagsClickListener != 0) {
            // The listener is set as given, including null.
            this.radioButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setTitle(@androidx.annotation.Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    private SourceItemDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the radio button, from slot 3, goes to the superclass; slots 0 to 2 are kept as
        // fields here.
        super(bindingComponent, root, 0
                , (android.widget.RadioButton) bindings[3]
        );
        // Each located view has its tag cleared after it is captured, removing the marker
        // mapBindings read.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        // radioButton is the inherited field that super filled above.
        this.radioButton.setTag(null);
        setRootTag(root);
        // Full invalidation makes the first pass apply all four values, even when they are still
        // null.
        invalidateAll();
    }
}
