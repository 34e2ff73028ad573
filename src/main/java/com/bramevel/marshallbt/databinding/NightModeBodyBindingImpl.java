/*
 * Binds the night-mode screen's root ConstraintLayout and one included layout, passing the
 * NightModeViewModel.Body down to that included binding. setViewModel and invalidateAll mark bits
 * in mDirtyFlags and request a rebind. executeBindings then sets the hero background on a full
 * invalidation and hands the body to the included binding when either bit is set. Last, it runs
 * the included binding's own pending work. The lifecycle owner, invalidation and pending-binding
 * checks are all forwarded to the included binding, so the two stay in step.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.nightmode.NightModeViewModel;
import com.bramevel.marshallbt.utils.BindingAdapters;
import resources.ResourceHelper;

public class NightModeBodyBindingImpl extends NightModeBodyBinding {
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // The included layout is a child of the root at index 0 and takes slot 1 of the mapped array,
    // which is why mapBindings is asked for 2 entries.
    sIncludes.setIncludes(0, new String[] {"hdmi_settings"}, new int[] {1}, new int[] {R.layout.hdmi_settings});
    sViewsWithIds = null;
  }

  @androidx.annotation.NonNull
  private final ConstraintLayout rootLayout;

  @androidx.annotation.Nullable
  private final NightModeBinding includedLayout;

  private long mDirtyFlags = -1L;

  public NightModeBodyBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private NightModeBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.includedLayout = (NightModeBinding) bindings[1];
    // Registers the included binding as contained in this one, so its rebind requests are routed
    // through this binding.
    setContainedBinding(this.includedLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes with the same owner.
    this.includedLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    // Invalidating the child too means its views are rebound as well as this binding's.
    this.includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A clean parent can still report pending work when the included binding has unapplied
    // changes.
    if (includedLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    if (19 == variableId) {
      setViewModel((NightModeViewModel.Body) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@androidx.annotation.Nullable NightModeViewModel.Body ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id 19 that setVariable accepts.
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NightModeViewModel.Body viewModel = this.viewModel;

    // the background is only set on a full invalidation
    if ((dirtyFlags & 0x2L) != 0) {
      // Example: after construction the flags are 2, and 2 & 2 != 0, so the background is set. A
      // later setViewModel alone gives 1, and 1 & 2 == 0, so the drawable is not loaded again.
      BindingAdapters.setHeroBackground(this.rootLayout, ResourceHelper.getDrawable(this.rootLayout.getContext(), R.drawable.hero_background));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Runs for either bit, so a null body is passed down as well.
      this.includedLayout.setBody(viewModel);
    }
    // Called on every pass, even when no bit was set, so the included binding's own pending
    // changes are applied here.
    ViewDataBinding.executeBindingsOn(includedLayout);
  }
}
