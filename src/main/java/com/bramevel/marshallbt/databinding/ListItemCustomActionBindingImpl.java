/*
 * Binds a custom-action row from an ABData. Two label resource ids read from it are applied to the
 * action name and owner text views through ViewTranslationBridge.setTextResId. setAbData,
 * setVariable with id 1 and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and updates both labels when bit 0x1
 * or 0x2 is set.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.devicesettings.ABData;

public class ListItemCustomActionBindingImpl extends ListItemCustomActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the arrow image is found by id, at slot 3. Slot 0 (the row) and slots 1 and 2
        // (owner and name) are found by binding tag and hold no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_action_row_arrow, 3);
    }

    /**
     * Bit 0x1 marks a new ABData and bit 0x2 a full invalidation. The initial -1 has every bit
     * set.
     */
    private long mDirtyFlags = -1L;

    public ListItemCustomActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemCustomActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            );
        this.actionName.setTag(null);
        this.actionOwner.setTag(null);
        this.customActionItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 1 is the only variable this row accepts; other ids return false and nothing changes.
        if (1 == variableId) {
            setAbData((com.bramevel.marshallbt.model.devicesettings.ABData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAbData(@Nullable ABData AbData) {
        this.mAbData = AbData;
        synchronized(this) {
            // OR keeps any pending 0x2. For example, flags 0x2 become 0x3, and executeBindings
            // still sees a nonzero result under the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a setter running mid-pass leaves its
            // own bit and starts another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int actionResource = 0;
        int actionOwnerResource = 0;
        com.bramevel.marshallbt.model.devicesettings.ABData abData = mAbData;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null abData leaves both resource ids at 0, and those zeros are still passed to
                // ViewTranslationBridge.setTextResId.
                if (abData != null) {
                    // read abData.actionOwnerResource
                    actionOwnerResource = abData.getAbTypeLabelRes();
                    // read abData.actionResource
                    actionResource = abData.getCustomActionLabelRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Names cross the fields: the custom-action label goes to actionName, and the AB type
            // label, held in actionOwnerResource, goes to actionOwner.
            ViewTranslationBridge.setTextResId(this.actionName, actionResource);
            ViewTranslationBridge.setTextResId(this.actionOwner, actionOwnerResource);
        }
    }
}
