/*
 * Fills the coupling_list views from a CouplingListViewModel body. Setting the body marks a dirty
 * bit and asks for a rebind, and executeBindings later reads body.inputs and puts a click listener
 * on the next button. A long of dirty flags, guarded by synchronizing on this binding, links the
 * setters to the bind pass: bit 0x1 means the body changed and bit 0x2 means everything must be
 * rebound. One reusable OnClickListenerImpl forwards clicks to the inputs' onCoupleModeClick.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public class CouplingListBindingImpl extends CouplingListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps layout ids to slots in the array that mapBindings fills: the title goes to 2, the list
    // container to 3 and the list to 4. Slots 0 and 1 hold the container and the button that the
    // constructor casts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.bramevel.marshallbt.R.id.couple_done_title, 2);
    sViewsWithIds.put(com.bramevel.marshallbt.R.id.list_couple_device_container, 3);
    sViewsWithIds.put(com.bramevel.marshallbt.R.id.list_couple_device, 4);
  }
  private CouplingListBindingImpl.OnClickListenerImpl listener;

  private long mDirtyFlags = -1L;
  public CouplingListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CouplingListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (DefaultButton) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (RecyclerView) bindings[4]
        , (LinearLayout) bindings[3]
        );
    // Clears the view tags on the button and container before the root tag is set. invalidateAll
    // then makes the first pass rebind everything.
    this.buttonNext.setTag(null);
    this.coupleDeviceContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (19 == variableId) {
      setBody((com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel.Body) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBody(@Nullable com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel.Body Body) {
    this.mBody = Body;
    synchronized(this) {
      // The OR keeps any pending 0x2 from invalidateAll, so the next pass is still a full rebind.
      mDirtyFlags |= 0x1L;
    }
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
    synchronized(this) {
      // The flags are copied and zeroed under the lock, so a setBody that arrives during this pass
      // sets a fresh bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel.Body body = mBody;
    android.view.View.OnClickListener bodyInputsOnCoupleModeClickAndroidViewViewOnClickListener = null;
    com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel.CouplingListInputs bodyInputs = null;

    // The 0x3 mask covers both the body bit and the full-rebind bit. For example, after setBody
    // alone the flags are 0x1, and 0x1 & 0x3 is 1, so the listener is recomputed.
    if ((dirtyFlags & 0x3L) != 0) {



            if (body != null) {
                // read body.inputs
                bodyInputs = body.inputs;
            }


            // A null body or null inputs leaves the listener null, which removes any click
            // listener from the button below. Otherwise the one cached listener object is pointed
            // at the new inputs.
            if (bodyInputs != null) {
                // read body.inputs::onCoupleModeClick
                bodyInputsOnCoupleModeClickAndroidViewViewOnClickListener = (((listener == null) ? (listener = new CouplingListBindingImpl.OnClickListenerImpl()) : listener).setListener(bodyInputs));
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.buttonNext.setOnClickListener(bodyInputsOnCoupleModeClickAndroidViewViewOnClickListener);
    }
  }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CouplingListViewModel.CouplingListInputs listener;

        /**
         * Returns null for a null value, so the caller installs no listener instead of one whose
         * onClick would call through null.
         */
        public CouplingListBindingImpl.OnClickListenerImpl setListener(CouplingListViewModel.CouplingListInputs value) {
            this.listener = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onCoupleModeClick(arg0); 
        }
    }

}
