/*
 * Concrete binding for activity_main_menu that maps the inflated view tree into three slots: the
 * root at 0, the included toolbar at 1 and the fragment container at 2. It hands those views to
 * the base class and then schedules a first binding pass. The long mDirtyFlags, read and written
 * only while synchronized on this, records pending work. invalidateAll replaces it, a toolbar
 * field change ORs in 0x1, and executeBindings clears it. Invalidation, pending checks, lifecycle
 * and execution are each passed on to the toolbar binding.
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

public class ActivityMainMenuBindingImpl extends ActivityMainMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The slot count of 3 must match the count given to mapBindings and the highest index the
    // constructor reads, which is 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The view at index 0 includes toolbar_back_button_with_label, and its binding lands in slot
    // 1.
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_back_button_with_label"},
        new int[] {1},
        new int[] {R.layout.toolbar_back_button_with_label});
    sViewsWithIds = new SparseIntArray();
    // The container is found by id and placed in slot 2.
    sViewsWithIds.put(R.id.main_menu_fragment_container, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityMainMenuBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityMainMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is observed, the toolbar at local id 0, and onFieldChange handles that id.
    super(bindingComponent, root, 1
      , (android.widget.FrameLayout) bindings[2]
      , (com.bramevel.marshallbt.databinding.ToolbarBinding) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later bind on the same view can find it.
    setRootTag(root);
    // Runs from the constructor so the first pass is scheduled without the caller asking.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value is replaced, not ORed, so any earlier 0x1 bit is dropped; the value is
        // nonzero, so hasPendingBindings reports true.
        mDirtyFlags = 0x4L;
    }
    mainMenuToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work still pending in the toolbar also counts as pending here, even when this binding's own
    // flags are zero.
    if (mainMenuToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 10 is accepted; any other id changes nothing and returns false, letting the
    // caller see the variable is not used here.
    if (10 == variableId) {
      setViewModel((com.bramevel.marshallbt.viewmodels.mainmenu.MainMenuViewModel.Body) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.mainmenu.MainMenuViewModel.Body ViewModel) {
    // This only stores the value: it neither sets a dirty bit nor calls requestRebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner on so the toolbar observes the same lifecycle.
    mainMenuToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMainMenuToolbar((com.bramevel.marshallbt.databinding.ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMainMenuToolbar(ToolbarBinding MainMenuToolbar, int fieldId) {
    // Only field id 0 sets bit 0x1; returning true tells the base class that a rebind is needed,
    // and any other field id is ignored.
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
      // The flags are cleared under the lock before the toolbar runs, so a change that arrives
      // during execution sets a fresh bit instead of being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(mainMenuToolbar);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
