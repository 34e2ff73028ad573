/*
 * Concrete binding for one device settings row in which only the title text depends on data. The
 * constructor collects the row's views into five slots, hands them to the parent, clears the tags
 * it used, and marks the binding dirty. setItem stores the item and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under the lock and,
 * if either bit was set, writes the item's name resource id to the title through a translation
 * helper.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.devicesettings.DeviceSettingsItem;

public class DeviceSettingsItemBinding3 extends DeviceSettingsItemBinding2  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Views found by id fill slots 2 to 4; slots 0 and 1 are found through binding tags, which
        // the constructor clears.
        viewsWithIds.put(R.id.rowTitle, 2);
        viewsWithIds.put(R.id.rowImage, 3);
        viewsWithIds.put(R.id.rowArrow, 4);
    }
    @Override
    public void setItem(@androidx.annotation.Nullable DeviceSettingsItem Item) {

        // The item is stored before the flag is raised, so a pass triggered by the flag always
        // reads the new item.
        this.mItem = Item;
        synchronized(this) {
            // Flags are only touched under this lock, because executeBindings may read them from
            // the frame callback while a setter runs.
            dirtyFlags |= 0x1L;
        }
        // Id 5 is the same id setVariable checks, so observers of the item property get notified.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public DeviceSettingsItemBinding3(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 5 is the slot count, matching the highest index 4 used below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private DeviceSettingsItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        this.itemLayout.setTag(null);
        this.rowTitle.setTag(null);
        setRootTag(root);
        // Starts the first binding pass so the title is set even if setItem is never called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is handled; any other id returns false, so a caller can tell that the variable
        // does not belong to this layout.
        if (5 == variableId) {
            setItem((com.bramevel.marshallbt.model.devicesettings.DeviceSettingsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (the local count is 0), so no change is ever reported.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so it replaces any pending bits with the
                // full-refresh bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means that a setItem during binding
            // raises fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceSettingsItem item = this.mItem;
        // Stays 0 when the item is null, and 0 is what gets passed to the title.
        int itemTextResId = 0;

        // The mask 0x3 covers both an item change and a full refresh; for example, after setItem
        // the flags are 0x1, and 0x1 & 0x3 = 0x1, which is non-zero, so the title is rebound.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getTextResId()
                    itemTextResId = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.sydalio.android.ViewTranslationBridge.setTextResId(this.rowTitle, itemTextResId);
        }
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
