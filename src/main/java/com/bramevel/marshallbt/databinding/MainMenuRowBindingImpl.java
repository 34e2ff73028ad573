/*
 * Fills a main menu row from a MoreItem: the title text comes from the item's name resource, the
 * left caption from its caption resource, the right label from calling its description function,
 * and the arrow drawable from its generalItemType.openLinks. Either setItem (bit 0x1) or
 * invalidateAll (bit 0x2) queues a rebind. executeBindings then reads the item once, works out
 * what each view needs, and writes all five view properties together. Every view property is
 * written in the same pass, so one change to the item refreshes the whole row.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import resources.ResourceHelper;

public class MainMenuRowBindingImpl extends MainMenuRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view in this layout has an id to look up, so mapBindings reaches all five views by
        // their tags alone.
        sViewsWithIds = null;
    }

    public MainMenuRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainMenuRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears each tag that mapBindings used to find the views, then records this binding on
        // the root view.
        this.generalView.setTag(null);
        this.leftCaption.setTag(null);
        this.mainMenuRightLabel.setTag(null);
        this.mainMenuRowArrow.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the 0x2 bit rather than the item bit, yet executeBindings tests the mask
                // 0x3, so either bit rebinds every view.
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
        // 8 is the variable id for item; for any other id this returns false and leaves the
        // binding unchanged.
        if (8 == variableId) {
            setItem((app.model.item.MoreItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.model.item.MoreItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setItem that arrives during the pass
        // queues a fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply whenever item is null: no caption, no description, no links, name
        // 0.
        com.bramevel.marshallbt.model.more.GeneralItemType itemGeneralItemType = null;
        java.lang.Integer itemCaption = null;
        kotlin.jvm.functions.Function0<java.lang.String> itemDescription = null;
        boolean itemGeneralItemTypeOpenLinks = false;
        app.model.item.MoreItem item = mItem;
        int itemNameRes = 0;
        java.lang.String descriptionInvokeResult = null;
        boolean captionIsNull = false;
        android.graphics.drawable.Drawable imageMainMenuRowArrowAndroidGraphicsDrawableDrawableNull2131165459ImageMainMenuRowArrowAndroidGraphicsDrawableDrawableNull2131165477 = null;
        boolean descriptionIsNull = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // When item is null, every read below is skipped and the defaults above stay in
                // place.
                if (item != null) {
                    // read item.generalItemType
                    itemGeneralItemType = item.getGeneralItemType();
                    // read item.name
                    itemNameRes = item.getName();
                    // read item.caption
                    itemCaption = item.getCaption();
                    // read item.description
                    itemDescription = item.getDescription();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // openLinks stays false when the item has no generalItemType.
                if(itemGeneralItemType != null) {
                    // read item.generalItemType.openLinks
                    itemGeneralItemTypeOpenLinks = itemGeneralItemType.getOpenLinks();
                }
            }


                // read (item.caption) == (null)
                captionIsNull = (itemCaption) == (null);


                // read (item.description) == (null)
                descriptionIsNull = (itemDescription) == (null);


                // The description function runs on every binding pass, so the label shows its
                // value at the time of binding. For example, a function that returns "On" puts
                // "On" in the right label and makes the label visible.
                if(itemDescription != null) {
                    // read item.description.invoke()
                    descriptionInvokeResult = itemDescription.invoke();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemGeneralItemTypeOpenLinks) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(captionIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(descriptionIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // A null caption hides the left caption with GONE, so it takes no space; a non-null
            // caption is shown as text from that resource.
            com.bramevel.marshallbt.utils.BindingAdapters.setTextFromResId(this.leftCaption, itemCaption);
            this.leftCaption.setVisibility(((captionIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainMenuRightLabel, descriptionInvokeResult);
            // The label is hidden only when the description function itself is null; a function
            // that returns null still leaves the label VISIBLE.
            this.mainMenuRightLabel.setVisibility(((descriptionIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));

            // url_arrow is chosen only when openLinks is true; a null item or a null
            // generalItemType falls back to ic_arrow.
            imageMainMenuRowArrowAndroidGraphicsDrawableDrawableNull2131165459ImageMainMenuRowArrowAndroidGraphicsDrawableDrawableNull2131165477 = ResourceHelper.getDrawable(mainMenuRowArrow.getContext(), (itemGeneralItemTypeOpenLinks) ? R.drawable.url_arrow : R.drawable.ic_arrow);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mainMenuRowArrow, imageMainMenuRowArrowAndroidGraphicsDrawableDrawableNull2131165459ImageMainMenuRowArrowAndroidGraphicsDrawableDrawableNull2131165477);

            // Sets the title from the name resource id; with a null item this id is 0.
            com.sydalio.android.ViewTranslationBridge.setTextResId(this.title, itemNameRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.caption != null
        flag 3 (0x8L): item.caption == null
        flag 4 (0x10L): item.description != null
        flag 5 (0x20L): item.description == null
        flag 6 (0x40L): !item.generalItemType.openLinks
        flag 7 (0x80L): item.generalItemType.openLinks
    flag mapping end*/
}
