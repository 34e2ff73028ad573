/*
 * Concrete binding for activity_sources. It maps the view tree into four slots: the root at 0, the
 * included toolbar at 1, the scroll view at 2 and the pager at 3. It passes them to the base
 * constructor and then schedules the first binding pass. mDirtyFlags, guarded by synchronizing on
 * this, tracks pending work. invalidateAll sets it to 0x4, a toolbar field change ORs in 0x1, and
 * executeBindings clears it before running the toolbar's own bindings. Lifecycle owner and pending
 * state are shared with the toolbar binding in the same way.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bramevel.marshallbt.R;

public class ActivitySourcesBindingImpl extends ActivitySourcesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots cover indices 0 to 3, which matches the count given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The view at index 0 includes toolbar_back_button_with_label, and its binding goes into slot
    // 1.
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_back_button_with_label"},
        new int[] {1},
        new int[] {R.layout.toolbar_back_button_with_label});
    sViewsWithIds = new SparseIntArray();
    // The views found by id fill slots 2 and 3, which the constructor casts to the scroll view and
    // the ViewPager.
    sViewsWithIds.put(R.id.sources_horizontal_scroll_view, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivitySourcesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivitySourcesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A localFieldCount of 1 covers only the toolbar, at local id 0.
    super(bindingComponent, root, 1
      , (com.bramevel.marshallbt.ui.player.sources.SourcesHorizontalScrollView) bindings[2]
      , (com.bramevel.marshallbt.databinding.ToolbarBinding) bindings[1]
      , (androidx.viewpager.widget.ViewPager) bindings[3]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links this binding to the root view so a later bind call on that view can return it.
    setRootTag(root);
    // Schedules the first pass from the constructor, after every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 replaces any pending 0x1 bit; any nonzero value makes hasPendingBindings
        // return true.
        mDirtyFlags = 0x4L;
    }
    sourcesToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work inside the toolbar also makes this binding report pending.
    if (sourcesToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 10 is the only one taken; for any other id nothing is stored and false is
    // returned.
    if (10 == variableId) {
      setViewModel((com.bramevel.marshallbt.viewmodels.player.sources.SourcesViewModel.Body) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.player.sources.SourcesViewModel.Body ViewModel) {
    // Stores the value without marking anything dirty, so no rebind is scheduled by this call.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar follows the same lifecycle owner as this binding.
    sourcesToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSourcesToolbar((com.bramevel.marshallbt.databinding.ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSourcesToolbar(ToolbarBinding SourcesToolbar, int fieldId) {
    // Field id 0 sets bit 0x1 and returns true so the base class schedules a rebind; other ids
    // return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are reset under the lock before delegating, so a change raised during execution
      // survives as a new bit.
      mDirtyFlags = 0;
    }
    executeBindingsOn(sourcesToolbar);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
