/*
 * Binds one About-list row. An AboutDeviceItem supplies a title resource id and a value string,
 * and executeBindings writes them into two TextViews under a LinearLayout root. Setting the item
 * or calling invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those flags under the object lock and refreshes both texts when either bit is
 * set. The title goes through ViewTranslationBridge.translateViewKey with the root's Context,
 * while the value is written unchanged.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.ui.adapters.AboutDeviceItem;

public class ListItemAboutBindingImpl extends ListItemAboutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation. The starting value -1 has every
     * bit set, so the binding counts as pending even before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ListItemAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0, the title view at 1 and the details view at 2. With no
        // id map, mapBindings finds all three views by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        this.aboutListItemDetails.setTag(null);
        this.aboutListItemTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending 0x1. That does no harm, because 0x2
            // alone still passes the 0x3 mask in executeBindings, so both texts are rebuilt.
            mDirtyFlags = 2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one this row accepts; any other id returns false and leaves
        // the item and flags untouched.
        if (2 == variableId) {
            setAboutDeviceItem((com.bramevel.marshallbt.ui.adapters.AboutDeviceItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAboutDeviceItem(@Nullable AboutDeviceItem AboutDeviceItem) {
        this.mAboutDeviceItem = AboutDeviceItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding that id 2 changed. requestRebind then
        // schedules executeBindings instead of running it at once.
        notifyPropertyChanged(2);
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
            // Copying and zeroing in one locked step means a setter that runs during the pass sets
            // a fresh bit and causes another pass, so its change is not lost. For example, stored
            // flags 0x3 become local 0x3; 0x3 & 0x3 is nonzero, so both views update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int AboutDeviceItemTitleId = 0;
        java.lang.String javaLangStringAboutDeviceItemTitleId = null;
        java.lang.String AboutDeviceItemValue = null;
        com.bramevel.marshallbt.ui.adapters.AboutDeviceItem aboutDeviceItem = mAboutDeviceItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the title id at 0 and the value null. The 0 id is still
                // passed to translateViewKey, and setText receives null for the details view.
                if (aboutDeviceItem != null) {
                    // read aboutDeviceItem.titleId
                    AboutDeviceItemTitleId = aboutDeviceItem.getTitleId();
                    // read aboutDeviceItem.value
                    AboutDeviceItemValue = aboutDeviceItem.getValue();
                }


                // localized title for aboutDeviceItem.titleId
                javaLangStringAboutDeviceItemTitleId = ViewTranslationBridge.translateViewKey(getRoot().getContext(), AboutDeviceItemTitleId);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.aboutListItemDetails, AboutDeviceItemValue);
            TextViewBindingAdapter.setText(this.aboutListItemTitle, javaLangStringAboutDeviceItemTitleId);
        }
    }

    @NonNull
    private final LinearLayout mboundView0;
}
