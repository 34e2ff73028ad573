/*
 * Completes the source list row binding. It finds the root ConstraintLayout and five child views,
 * hands the children to the parent and schedules a pass that writes nothing to any view. The dirty
 * flag is the only state, and each pass simply resets it.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

/**
 * Binds no variables. It only resolves the root, the radio button and the row's other views.
 */
public class SourceListItemBindingImpl extends SourceListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each child is located by its id; the number is its slot in the mapped array, and slot 0
        // is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.source, 1);
        sViewsWithIds.put(R.id.source_title, 2);
        sViewsWithIds.put(R.id.source_icon, 3);
        sViewsWithIds.put(R.id.tiny_source, 4);
        sViewsWithIds.put(R.id.tiny_icon, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public SourceListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the radio button and the four views beside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SourceListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioButton) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            );
        // The root in slot 0 has no public field, so it is kept here only to clear its tag.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's binding tag is cleared; the children were found by id, so their tags are
        // left as they are.
        this.mboundView0.setTag(null);
        // Attaches the binding to the row's root so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the one kind of pending pass.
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
        // Accepts any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flag lets hasPendingBindings report false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
