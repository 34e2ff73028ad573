/*
 * Concrete CouplingChannelItemBinding that maps the root ConstraintLayout and five id-tagged views
 * into a six-slot array and passes them to the superclass. It accepts the viewModel variable
 * through setVariable and setViewModel, but no view reads from it: executeBindings only clears the
 * dirty flags.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import com.bramevel.marshallbt.R;

public class CouplingScreenBinding extends CouplingChannelItemBinding {

  @androidx.annotation.Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @androidx.annotation.Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.speaker_image_view, 1);
    sViewsWithIds.put(R.id.text_speaker_name, 2);
    sViewsWithIds.put(R.id.play_information_text_view, 3);
    sViewsWithIds.put(R.id.coupling_channel_switch, 4);
    sViewsWithIds.put(R.id.check_mark, 5);
  }

  public CouplingScreenBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
      // Six slots: index 0 is the root, indexes 1 to 5 come from the id table above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CouplingScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the superclass parameter order, not slot order: checkMark comes first
      // from bindings[5], layoutSpeakerInfo third from bindings[0].
      super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[5]
      , (com.bramevel.marshallbt.ui.fragment.device.settings.couple.CouplingChannelController) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.TextView) bindings[3]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    // layoutSpeakerInfo is slot 0, the root view, so this clears the root's lookup tag before
    // setRootTag.
    this.layoutSpeakerInfo.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Nonzero flags keep hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
      public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the id of the viewModel variable
        if (19 == variableId) {
            setViewModel((com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel) variable);
        }
        else {
            // Any id other than the view model's is rejected with false.
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setViewModel(@androidx.annotation.Nullable com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel ViewModel) {
      // Only stores the reference for getViewModel; no flag is set and no rebind is requested.
      this.viewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
