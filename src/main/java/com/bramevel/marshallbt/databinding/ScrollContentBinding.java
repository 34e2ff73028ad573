/*
 * Locates a root ScrollView and three views by id, and passes the title, message and button views
 * to the PermissionDeniedBinding parent. On a binding pass it applies the hero_background drawable
 * to the scroll view through BindingAdapters.setHeroBackground. No fields are observed, so the
 * dirty bit that invalidateAll sets is the only trigger for that work.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.utils.BindingAdapters;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

import resources.ResourceHelper;

public class ScrollContentBinding extends PermissionDeniedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    @NonNull
    private final ScrollView scrollView;
    private long dirtyFlags = -1L;


    static {

        INCLUDES = null;

        // Maps each child id to its slot in the bindings array; slot 0 is not in this map and is
        // cast below as the root ScrollView, giving 4 slots in all.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.scrollPermissionTitle, 1);
        VIEWS_WITH_IDS.put(R.id.scrollPermissionMessage, 2);
        VIEWS_WITH_IDS.put(R.id.scrollPermissionButton, 3);
    }

    public ScrollContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ScrollContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the views in button, message, title order, the reverse of their slot
        // numbers, and zero observed fields.
        super(bindingComponent, root, 0
                , (DefaultButton) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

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
            // Bit 1 is the only flag this binding uses; it marks the background as still to be
            // applied.
            dirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so an invalidateAll that arrives
            // during the pass sets them again for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {

            BindingAdapters.setHeroBackground(scrollView, ResourceHelper.getDrawable(scrollView.getContext(), R.drawable.hero_background));
        }
    }

}
