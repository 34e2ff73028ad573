/*
 * Binds a setting row's title and subtitle strings to two TextViews. setTitleText and
 * setSubtitleText store a string, set a dirty bit (0x2 title, 0x1 subtitle) and request a rebind.
 * executeBindings copies only the strings whose bits are set, and 0x4 from invalidateAll refreshes
 * both. No observables are tracked, so onFieldChange never reports a change.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bramevel.marshallbt.R;

public class ItemInfoBinding extends SettingItemBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Guideline and divider are found by id and placed in slots 3 and 4 of the five-slot array
        // built by mapBindings.
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ItemInfoBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots: 0 the root layout, 1 and 2 the two text views, and 3 and 4 the views found
        // by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since both texts are plain strings rather than LiveData.
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 9 sets the subtitle and id 10 the title, matching the ids each setter reports through
        // notifyPropertyChanged; any other id returns false. A non-String value fails the cast,
        // while null is accepted.
        if (9 == variableId) {
            setSubtitleText((String) variable);
        } else {
            if (10 != variableId) {
                return false;
            }
            setTitleText((String) variable);
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, which matches both the 0x5 and 0x6 masks, so the next pass sets both
            // texts.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSubtitleText(@androidx.annotation.Nullable String ItemSubtitle) {
        // Stored before the bit is set so executeBindings reads the new string.
        this.mSubtitleText = ItemSubtitle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setTitleText(@androidx.annotation.Nullable String ItemTitle) {
        this.mTitleText = ItemTitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a setter called during the pass
            // sets fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitleTextJavaLangString = this.mSubtitleText;
        String titleTextJavaLangString1 = this.mTitleText;

        // batch finished

        if ((dirtyFlags & 0x5L) != 0) {

            // 0x5 is the subtitle bit or a full invalidation. After only setTitleText("Volume")
            // the flags are 0x2: 0x2 & 0x5 is 0, so the subtitle is left alone, while 0x2 & 0x6 is
            // 0x2 and the title is set.
            TextViewBindingAdapter.setText(this.subtitle, subtitleTextJavaLangString);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.title, titleTextJavaLangString1);
        }
    }
}
