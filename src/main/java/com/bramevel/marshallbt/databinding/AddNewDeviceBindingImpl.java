/*
 * Concrete binding for add_new_device, with no bindable variables; its one visible effect is a
 * hero background drawable on the root FrameLayout. The constructor collects the layout's views
 * into an array, gives four of them to the base class, and then calls invalidateAll. That call
 * sets the only dirty bit and requests a rebind, and executeBindings later takes that bit and
 * applies the background. After construction, every read and write of mDirtyFlags happens inside
 * synchronized(this).
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import resources.ResourceHelper;

public class AddNewDeviceBindingImpl extends AddNewDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 1 to 4 of the bindings array; slot 0 is the root itself, which is
        // why mapBindings below is told there are 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_new_device_headline, 1);
        sViewsWithIds.put(R.id.add_new_device_description, 2);
        sViewsWithIds.put(R.id.button_add_device, 3);
        sViewsWithIds.put(R.id.centered_logo, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public AddNewDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // mapBindings walks the view tree under root and returns an array indexed as sViewsWithIds
        // lays out, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the slot numbers from the static map: 2 is the description, 1 the headline,
     * 3 the button and 4 the logo, matching the order of the base constructor's parameters.
     */
    private AddNewDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag records this binding on the root view, which must happen before invalidateAll
        // queues the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidateAll that arrives during
        // the pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only when bit 0x1 was pending, which means after construction or after
            // invalidateAll.
            com.bramevel.marshallbt.utils.BindingAdapters.setHeroBackground(this.rootLayout, ResourceHelper.getDrawable(rootLayout.getContext(), com.bramevel.marshallbt.R.drawable.hero_image_spark_off));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
