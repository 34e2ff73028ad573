/*
 * Binds the coupling-list view model to its layout. The only bound behaviour is routing clicks on
 * the next button to the view model's inputs. Two dirty bits are tracked: 0x1 when the view model
 * is set and 0x2 for a full invalidation. executeBindings rebuilds the click listener from the
 * current inputs whenever either bit is set. No LiveData or observable fields are registered, so
 * onFieldChange never reports a change.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class FragmentCoupleDeviceBindingImpl extends FragmentCoupleDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have ids but no binding expressions are found by id and stored at slots 2 to 4.
    // Slots 0 and 1 hold the bound container and button.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.couple_done_title, 2);
    sViewsWithIds.put(R.id.list_couple_device_container, 3);
    sViewsWithIds.put(R.id.list_couple_device, 4);
  }
  // listeners
  private OnClickListenerImpl mViewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentCoupleDeviceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots in total, matching the highest index, 4, used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentCoupleDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so no observable field ever reaches onFieldChange.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        );
    // Only the two views with binding expressions, slots 1 and 0, have their tags cleared.
    this.buttonNext.setTag(null);
    this.coupleDeviceContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x2 lies in mask 0x3, so it alone makes the next pass rebuild the listener.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 10 is handled. Other ids return false without changing state.
    if (10 == variableId) {
      setViewModel((com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel.Body) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel.Body ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel.CouplingListInputs viewModelInputs = null;
    OnClickListenerImpl viewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener = null;
    com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel.Body viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {



              // A null view model leaves inputs null, which in turn leaves the button without a
              // listener.
              if (viewModel != null) {
                // read viewModel.inputs
                viewModelInputs = viewModel.inputs;
              }


                if (viewModelInputs != null) {
                  // read viewModel.inputs::onNextButtonClicked
                  viewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener = (((mViewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Uses the same mask as the read above, so the listener always matches the inputs just read.
      this.buttonNext.setOnClickListener(viewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel.CouplingListInputs value;
    public OnClickListenerImpl setValue(com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel.CouplingListInputs value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Called only while value is non-null, since setValue returns null otherwise and the
        // button is then left without a listener.
        this.value.onCoupleModeClick(arg0); 
    }
  }
}
