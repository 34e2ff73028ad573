/*
 * Binds a scroll confirmation layout through LocationOffBinding, with no variables and no observed
 * fields. Its single dirty bit, set by invalidateAll in the constructor, makes executeBindings
 * apply the hero background to the root ScrollView once.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

import androidx.appcompat.content.res.AppCompatResources;

public class ScrollConfirmBinding extends LocationOffBinding {

  @androidx.annotation.Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views found by id: scroll_header at index 1, title at 2 and confirmButton at 3; index 0 is
    // the root ScrollView.
    sViewsWithIds.put(R.id.scroll_header, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.confirmButton, 3);
  }

  @androidx.annotation.NonNull
  private final ScrollView scrollView;

  public ScrollConfirmBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ScrollConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observer slots; the views reach the superclass in reverse index order: the button at 3,
    // then the TextViews at 2 and 1.
    super(bindingComponent, root, 0
        , (DefaultButton) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private static final int OFFSET_backgroundAdjustment = 0x1;

  /**
   * Starts with every bit set, so hasPendingBindings is true until the first executeBindings
   * clears it.
   */
  private long dirtyFlags = -1;

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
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
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 exists here, so this is the whole invalidation state.
        dirtyFlags = OFFSET_backgroundAdjustment;
    }
    requestRebind();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered for observation, so no field change can mark the binding
        // dirty.
        return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // Only a full invalidation sets this bit; with nothing else to watch, the background is
    // applied once per invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {

        com.bramevel.marshallbt.utils.BindingAdapters.setHeroBackground(this.scrollView, AppCompatResources.getDrawable(this.scrollView.getContext(), R.drawable.animation));
    }
  }
}
