/*
 * Connects the main_activity views with the included toolbar binding. mapBindings fills seven
 * slots, the included toolbar layout lands in slot 2 as a ToolbarBinding, and that child is
 * registered as observed field 0. This binding has no variables of its own, so its bind pass only
 * clears its flags and runs the toolbar's pending bindings. Invalidation, pending-binding checks
 * and the lifecycle owner are all forwarded to the child.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class MainActivityBindingImpl extends MainActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Slot 1 of the bindings array, the parent under which the toolbar include sits. Only its tag is
   * touched.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 1 as the local field count to make room for the toolbar binding observed as field 0.
    super(bindingComponent, root, 1
        , (CoordinatorLayout) bindings[0]
        , (BottomNavigationView) bindings[4]
        , (FragmentContainerView) bindings[5]
        , (FragmentContainerView) bindings[3]
        , (ToolbarBinding) bindings[2]
        , (ExtendedFloatingActionButton) bindings[6]
        );
    this.baseCoordinator.setTag(null);
    // Registers the toolbar binding, so its changes reach onFieldChange with local field id 0.
    setContainedBinding(deviceSettingsToolbar);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    // Uses seven slots, matching mapBindings. The include inside slot 1 goes to slot 2, using the
    // toolbar_back_button_with_label layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, new String[] {"toolbar_back_button_with_label"}, new int[] {2}, new int[] {com.bramevel.marshallbt.R.layout.toolbar_back_button_with_label});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.bramevel.marshallbt.R.id.bottom_nav_bar, 4);
    sViewsWithIds.put(com.bramevel.marshallbt.R.id.debug_container, 5);
    sViewsWithIds.put(com.bramevel.marshallbt.R.id.device_settings_fragment_container, 3);
    sViewsWithIds.put(com.bramevel.marshallbt.R.id.fab, 6);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, because this binding's own flags don't cover the toolbar's
    // views.
    this.deviceSettingsToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here, even when this binding's flags are zero.
    if (deviceSettingsToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    deviceSettingsToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the contained toolbar. Any other id reports no change.
        return onChangeDeviceSettingsToolbar((com.bramevel.marshallbt.databinding.ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDeviceSettingsToolbar(com.bramevel.marshallbt.databinding.ToolbarBinding DeviceSettingsToolbar, int fieldId) {
    // Only a whole-object change on the toolbar sets bit 0x1. Specific property ids return false.
    if (fieldId == com.bramevel.marshallbt.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are zeroed without being read, because no view here depends on them. The toolbar
      // then runs its own pending bindings.
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.deviceSettingsToolbar);
  }
}
