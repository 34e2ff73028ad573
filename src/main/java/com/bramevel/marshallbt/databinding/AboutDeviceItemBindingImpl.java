/*
 * Keeps the row's title text in step with its AboutDeviceItem2 by recording changes in a bit mask
 * and applying them when executeBindings runs. setAboutDeviceItem and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes the mask and zeroes it under the
 * lock, resolves the item's title resource id through translateViewKey, and writes the result into
 * the title TextView. The constructor maps the three views, clears their binding tags and starts
 * with a full invalidation, so the first pass always binds.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bramevel.marshallbt.R;

public class AboutDeviceItemBindingImpl extends AboutDeviceItemBinding {
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The arrow has no expression, so it is found by id and lands at index 2. The root and title
    // come by binding tag at indexes 0 and 1.
    sViewsWithIds.put(R.id.customActionRowArrow, 2);
  }

  /**
   * Bit 0x1 marks an item change and bit 0x2 a full invalidation. Starting with all bits set keeps
   * hasPendingBindings true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public AboutDeviceItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AboutDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0],
        (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[2]);
    // Clears the binding tags that mapBindings read.
    this.aboutListItem.setTag(null);
    this.aboutListItemTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 2 is accepted. Any other id returns false, telling the caller this binding
    // ignored it.
    if (2 == variableId) {
      setAboutDeviceItem((about.AboutItem.AboutDeviceItem2) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAboutDeviceItem(
      @androidx.annotation.Nullable about.AboutItem.AboutDeviceItem2 AboutDeviceItem) {
    this.aboutDeviceItem = AboutDeviceItem;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id 2 that setVariable accepts.
    notifyPropertyChanged(2);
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
      // Because the mask is zeroed before binding, a setter called during the pass sets a fresh
      // bit and triggers another pass.
      mDirtyFlags = 0;
    }
    about.AboutItem.AboutDeviceItem2 aboutDeviceItem = this.aboutDeviceItem;
    String aboutDeviceItemTitleText2 = null;

    // Example: a fresh binding given an item has flags 2 | 1 = 3. Since 3 & 3 != 0, the title is
    // rebuilt.
    if ((dirtyFlags & 0x3L) != 0) {

      // a missing item falls back to resource id 0
      int aboutDeviceItemTitleTextId = 0;
      if (aboutDeviceItem != null) {
        aboutDeviceItemTitleTextId = aboutDeviceItem.getTitleTextId();
      }

      aboutDeviceItemTitleText2 = com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getContext(), aboutDeviceItemTitleTextId);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.aboutListItemTitle, aboutDeviceItemTitleText2);
    }
  }
}
