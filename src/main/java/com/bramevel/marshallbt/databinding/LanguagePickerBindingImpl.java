/*
 * Binds the language picker layout, whose only bound work is giving its root ConstraintLayout the
 * hero background drawable. The constructor maps the view tree into a four-slot array and hands
 * the spinner, button and progress bar to the superclass. It then schedules a first rebind, and
 * executeBindings applies the background once per invalidation, tracked by a single dirty bit.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.spinner.ExtendedSpinner;

public class LanguagePickerBindingImpl extends LanguagePickerBinding  {

    @androidx.annotation.Nullable
    private static final IncludedLayouts INCLUDES = null;
    /**
     * Maps layout ids to slots in the mapped-views array; slot 0 is taken by the root, so the ids
     * fill 1 to 3.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
    static {
        VIEWS_BY_ID.put(R.id.language_picker, 1);
        VIEWS_BY_ID.put(R.id.language_picker_progress_bar, 2);
        VIEWS_BY_ID.put(R.id.picklanguage_button, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    public LanguagePickerBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 4 is the array size: the root plus the three id-mapped views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_BY_ID));
    }
    private LanguagePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ExtendedSpinner) bindings[1]
            , (DefaultButton) bindings[3]
            , (ProgressBar) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag used to locate the root during mapping; setRootTag then marks the root
        // view as belonging to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // 0x1: full rebind
    private long dirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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

    /**
     * No variable is stored for any id; the call still returns true.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets this bit, so the drawable is fetched and applied again after
        // each full invalidation and never on a data change.
        if ((dirtyFlags & 0x1L) != 0) {

            com.bramevel.marshallbt.utils.BindingAdapters.setHeroBackground(this.rootLayout, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.rootLayout.getContext(), R.drawable.hero_background));
        }
    }
}
