/*
 * Concrete binding for activity_welcome. It maps the root, the included toolbar and the fragment
 * container into slots 0, 1 and 2, passes them to the base class and schedules the first binding
 * pass. mDirtyFlags, guarded by synchronizing on this, records pending work: invalidateAll sets
 * 0x2, a toolbar field change ORs in 0x1, and executeBindings clears it and then runs the toolbar.
 * With no variables declared, setVariable stores nothing, and the toolbar shares this binding's
 * invalidation, pending state and lifecycle owner.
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

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots hold indices 0 to 2, which matches the count handed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The view at index 0 includes toolbar_back_button_with_label, placed in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_back_button_with_label"},
        new int[] {1},
        new int[] {R.layout.toolbar_back_button_with_label});
    sViewsWithIds = new SparseIntArray();
    // The container is found by id and goes into slot 2.
    sViewsWithIds.put(R.id.welcome_screen_fragment_container, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The single observed field is the toolbar, at local id 0.
    super(bindingComponent, root, 1
      , (android.widget.FrameLayout) bindings[2]
      , (com.bramevel.marshallbt.databinding.ToolbarBinding) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Scheduled here so the first frame runs bindings without an explicit call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags, dropping any 0x1 bit; the nonzero value keeps hasPendingBindings
        // true until execution.
        mDirtyFlags = 0x2L;
    }
    welcomeScreenToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A toolbar with work pending also makes this binding report pending work.
    if (welcomeScreenToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for every variable id, even though nothing is stored.
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the toolbar on the same lifecycle owner as this binding.
    welcomeScreenToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeWelcomeScreenToolbar((com.bramevel.marshallbt.databinding.ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeWelcomeScreenToolbar(ToolbarBinding WelcomeScreenToolbar, int fieldId) {
    // Only field id 0 marks bit 0x1 and asks for a rebind by returning true.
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
      // Cleared under the lock before the toolbar executes, so a later change sets a new bit that
      // is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(welcomeScreenToolbar);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
