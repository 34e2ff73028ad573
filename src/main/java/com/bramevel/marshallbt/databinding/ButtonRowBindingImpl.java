/*
 * Binds the coupling-not-possible dialog layout: a root LinearLayoutCompat holding a title, a
 * subtitle, a contact button and a cancel button. The public constructor collects the views into a
 * five-slot array through mapBindings, and the private one hands four of them to the
 * CouplingNotPossibleBinding constructor and keeps the root for itself. No variables are bound, so
 * the dirty flag only records that a rebind was requested, and executeBindings simply clears it.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class ButtonRowBindingImpl extends CouplingNotPossibleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Indices 1 to 4 decide where each view lands in the bindings array; the private constructor
    // reads those same indices, so changing one here means changing the matching cast there.
    sViewsWithIds.put(R.id.coupling_not_possible_dialog_title, 1);
    sViewsWithIds.put(R.id.coupling_not_possible_dialog_subtitle, 2);
    sViewsWithIds.put(R.id.coupling_not_possible_contact_button, 3);
    sViewsWithIds.put(R.id.coupling_not_possible_dialog_cancel_button, 4);
  }

  @NonNull
  private final LinearLayoutCompat rootLayout;

  /**
   * Starts with every bit set, but the constructor overwrites it through invalidateAll, because
   * field initializers run after the superclass constructor.
   */
  private long dirtyFlags = -1L;
  public ButtonRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: index 0 holds the root, and 1 to 4 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ButtonRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero means no observable fields are tracked, which is why onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0
        , (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[3]
        , (com.bramevel.marshallbt.ui.view.button.LinkButton) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only one flag bit is used, so 0x1 marks the whole layout dirty.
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
    synchronized(this) {
      // There is nothing to push to the views, so clearing the flag is what makes
      // hasPendingBindings report false afterwards.
      this.dirtyFlags = 0;
    }
  }
}
