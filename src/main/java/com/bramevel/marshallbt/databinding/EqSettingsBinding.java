/*
 * Binds the equalizer settings layout to its views. The public constructor has the data binding
 * library collect the root and four id-tagged views, hands them to EqSpinnerBinding, then
 * schedules a first binding pass. A view model set through setVariable or setViewModel is only
 * stored. The binding pass clears the pending flag without writing to any view.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.eq.EQGroup;

public class EqSettingsBinding extends EqSpinnerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to its slot in the bindings array; slot 0 holds the root, so the ids take 1 to
    // 4.
    sViewsWithIds.put(R.id.numbered_text_description, 1);
    sViewsWithIds.put(R.id.spinner_layout, 2);
    sViewsWithIds.put(R.id.spinner, 3);
    sViewsWithIds.put(R.id.eq_seekbar_group, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
   * binding pass runs.
   */
  private long dirtyFlags = -1;

  public EqSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private EqSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to the superclass's parameter order: EQ group from 4, text from 1,
    // spinner from 3, layout from 2. The 0 means no fields are observed.
    super(bindingComponent, root, 0, (EQGroup) bindings[4], (TextView) bindings[1], (AppCompatSpinner) bindings[3], (RelativeLayout) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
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
    // 19 is the only variable id accepted; for any other the method returns false so the caller
    // knows nothing was set.
    if (19 == variableId) {
      setViewModel((com.bramevel.marshallbt.ui.fragment.device.settings.eq.EqContract.EqViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.bramevel.marshallbt.ui.fragment.device.settings.eq.EqContract.EqViewModel ViewModel) {
    this.eqSettings = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
