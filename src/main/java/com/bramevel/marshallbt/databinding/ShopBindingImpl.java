/*
 * Concrete binding for the shop layout. Its binding pass writes only fixed values: a translated
 * shop title on the collapsing toolbar and a hero background drawable on the root
 * CoordinatorLayout. The constructor maps nine views, hands eight of them to the base class, keeps
 * the root for itself and calls invalidateAll. That call sets bit 0x2, and the next
 * executeBindings applies both values. setBody stores the body reference, and setVariable sends
 * variable id 19 there.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import resources.ResourceHelper;

public class ShopBindingImpl extends ShopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerView, 2);
        sViewsWithIds.put(R.id.shop_image, 3);
        sViewsWithIds.put(R.id.shop_header_primary, 4);
        sViewsWithIds.put(R.id.shop_header_secondary, 5);
        sViewsWithIds.put(R.id.shop_button_header, 6);
        sViewsWithIds.put(R.id.shop_toolbar, 7);
        // Slots 2 to 8 come from ids; slot 0 is the root, and slot 1, the collapsing toolbar, has
        // no id entry, so it is found by its tag, which is why mapBindings needs 9 slots.
        sViewsWithIds.put(R.id.shop_products, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public ShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is passed first because the collapsing toolbar is the base constructor's
        // first parameter; every other slot follows the id map above.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Clears the tags that mapBindings used on the collapsing toolbar and the root, then
        // records this binding on the root.
        this.collapsingToolbar.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the one that executeBindings tests before writing the title and
                // background.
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
        // 19 is the variable id for body; any other id returns false.
        if (19 == variableId) {
            setBody((com.bramevel.marshallbt.viewmodels.shop.ShopViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBody(@Nullable com.bramevel.marshallbt.viewmodels.shop.ShopViewModel.Body ViewModel) {
        // Only stores the reference that getBody returns; it sets no flag and does not call
        // requestRebind.
        this.mBody = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidateAll that arrives during
        // the pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The title is looked up by translating the shop_title string key against the
            // toolbar's resources on every rebind, not fixed once at inflation.
            this.collapsingToolbar.setTitle(com.sydalio.android.ViewTranslationBridge.translateViewKey(this.collapsingToolbar.getResources(), com.bramevel.marshallbt.R.string.shop_title));
            // Sets the hero background on the root CoordinatorLayout, in the same way that
            // add_new_device sets it on its FrameLayout.
            com.bramevel.marshallbt.utils.BindingAdapters.setHeroBackground(this.coordinator, ResourceHelper.getDrawable(coordinator.getContext(), com.bramevel.marshallbt.R.drawable.hero_image_spark_off));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): body
        flag 1 (0x2L): null
    flag mapping end*/
}
