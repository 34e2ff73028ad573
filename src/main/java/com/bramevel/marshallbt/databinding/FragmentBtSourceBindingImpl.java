/*
 * Binds a source view model to the Bluetooth source screen. The view model's outputs drive view
 * visibility, the speaker image and the volume seek bar, and its inputs receive clicks on the
 * activate button. Each tracked source sets one bit in mDirtyFlags: the three observed LiveData
 * values, the nested player, the view model reference and a full invalidation. executeBindings
 * takes and clears those bits in one locked step, then reapplies only the updates whose masks they
 * hit. LiveData observers are re-registered on each pass that reads them, so swapping the view
 * model moves observation to the new objects.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.BR;
import com.bramevel.marshallbt.R;

public class FragmentBtSourceBindingImpl extends FragmentBtSourceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Nine binding slots. The view at slot 4 hosts the included bluetooth_player layout, whose
    // binding is stored at slot 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(4, 
            new String[] {"bluetooth_player"},
            new int[] {8},
            new int[] {R.layout.bluetooth_player});
    // No views are mapped by id alone here.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView4;
  // listeners
  private OnClickListenerImpl mViewModelInputsOnActivateButtonClickedAndroidViewViewOnClickListener;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentBtSourceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentBtSourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local observable fields, matching the four cases of onFieldChange. The casts assume the
    // layout puts each view at the slot shown.
    super(bindingComponent, root, 4
        , (android.widget.Button) bindings[5]
        , (com.bramevel.marshallbt.databinding.BluetoothPlayerBinding) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.SeekBar) bindings[7]
        );
    // Clears the tags the layout used to mark bound views, now that each view is held in a field.
    this.activateButton.setTag(null);
    this.connectionInfo.setTag(null);
    this.imageViewVolume.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.speakerImageView.setTag(null);
    this.speakerSourceTypeImageView.setTag(null);
    this.volumeSeekBar.setTag(null);
    // Ties this binding to the root view, so a later bind on the same view can find it.
    setRootTag(root);
    // Marks everything dirty, so the first pass sets every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigns rather than ORs. 0x20 is in every mask executeBindings tests, so it alone
            // forces a full rebind. The nested binding is invalidated separately because its bit,
            // 0x2, is not in those masks.
            mDirtyFlags = 0x20L;
    }
    bluetoothPlayer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A change pending only in the nested player also counts, even when this binding has no dirty
    // bits.
    if (bluetoothPlayer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 10 is accepted and routed to setViewModel. Any other id leaves state
    // unchanged and returns false, telling the caller it was not handled.
    if (10 == variableId) {
      setViewModel((com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel.Body) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel.Body ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is in all four update masks, so a new view model reloads every LiveData, every
      // observer and the click listener.
      mDirtyFlags |= 0x10L;
    }
    // Tells observers of this binding that the view model property changed, then schedules a
    // rebind.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the nested binding observes its own LiveData under the same lifecycle owner.
    bluetoothPlayer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration or to the nested binding. Each
    // case sets the matching dirty bit, and unknown slots report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelOutputsGetSpeakerImageResourceId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeBluetoothPlayer((com.bramevel.marshallbt.databinding.BluetoothPlayerBinding) object, fieldId);
      case 2 :
        return onChangeViewModelOutputsIsSourceActivated((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelOutputsGetVolume((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelOutputsGetSpeakerImageResourceId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetSpeakerImageResourceId, int fieldId) {
    // Only a whole-object change (BR._all) marks the bit. Any other field id is reported as
    // unhandled.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBluetoothPlayer(com.bramevel.marshallbt.databinding.BluetoothPlayerBinding BluetoothPlayer, int fieldId) {
    // Sets 0x2, which none of executeBindings' masks include. The nested player is refreshed by
    // executeBindingsOn at the end of each pass instead.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelOutputsIsSourceActivated(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOutputsIsSourceActivated, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelOutputsGetVolume(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetVolume, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears under the lock. Changes arriving during the pass then set fresh bits and
      // trigger another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelOutputsGetSpeakerImageResourceIdGetValue = 0;
    int viewModelInputsIsSourceActivatedViewVISIBLEViewGONE = 0;
    int viewModelInputsGetVolume = 0;
    com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel.Outputs viewModelOutputs = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetSpeakerImageResourceId = null;
    int viewModelInputsIsSourceActivatedViewGONEViewVISIBLE = 0;
    boolean viewModelInputsIsSourceActivatedGetValue = false;
    com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel.Inputs viewModelInputs = null;
    com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel.Body viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetVolume = null;
    int viewModelInputsIsSourceActivatedViewINVISIBLE = 0;
    java.lang.Boolean viewModelOutputsIsSourceActivatedAndroidDatabindingMutableBooleanGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOutputsIsSourceActivated = null;
    OnClickListenerImpl viewModelInputsOnActivateButtonClickedAndroidViewViewOnClickListener = null;

    // 0x3d covers every bit except the nested player's 0x2, so when only that bit is set, no view
    // model value is read.
    if ((dirtyFlags & 0x3dL) != 0) {



              if (viewModel != null) {
                // read viewModel.outputs
                viewModelOutputs = viewModel.outputs;
              }


        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModelOutputs != null) {
                  // read viewModel.outputs.getSpeakerImageResourceId()
                  viewModelOutputsGetSpeakerImageResourceId = viewModelOutputs.getSpeakerImageResourceId();
                }
                // Called even when the LiveData is null, so the observer on slot 0 follows
                // whatever the current view model provides, or is dropped when there is none.
                updateLiveDataRegistration(0, viewModelOutputsGetSpeakerImageResourceId);


                // A missing LiveData or a null value leaves the resource id at 0, since safeUnbox
                // turns null into 0.
                if (viewModelOutputsGetSpeakerImageResourceId != null) {
                  // read viewModel.outputs.getSpeakerImageResourceId().getValue()
                  viewModelOutputsGetSpeakerImageResourceIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsGetSpeakerImageResourceId.getValue());
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModelOutputs != null) {
                  // read viewModel.outputs.isSourceActivated()
                  viewModelOutputsIsSourceActivated = viewModelOutputs.isSourceActivated();
                }
                updateLiveDataRegistration(2, viewModelOutputsIsSourceActivated);


                if (viewModelOutputsIsSourceActivated != null) {
                  // read viewModel.outputs.isSourceActivated().getValue()
                  viewModelOutputsIsSourceActivatedAndroidDatabindingMutableBooleanGetValue = viewModelOutputsIsSourceActivated.getValue();
                }


                // A null or absent activation value unboxes to false, so the inactive visibilities
                // apply.
                viewModelInputsIsSourceActivatedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsIsSourceActivatedAndroidDatabindingMutableBooleanGetValue);
            if((dirtyFlags & 0x34L) != 0) {
              if(viewModelInputsIsSourceActivatedGetValue) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
              }
              else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
              }
            }


                // source activated ? View.VISIBLE : View.GONE
                viewModelInputsIsSourceActivatedViewVISIBLEViewGONE = ((viewModelInputsIsSourceActivatedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // source activated ? View.GONE : View.VISIBLE
                viewModelInputsIsSourceActivatedViewGONEViewVISIBLE = ((viewModelInputsIsSourceActivatedGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // source activated ? View.VISIBLE : View.INVISIBLE
                viewModelInputsIsSourceActivatedViewINVISIBLE = ((viewModelInputsIsSourceActivatedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Example: a volume change alone leaves dirtyFlags at 0x8. That misses 0x31, 0x34 and 0x30
        // but hits 0x38, so only the seek bar's progress is reapplied.
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModelOutputs != null) {
                  // read viewModel.outputs.getVolume()
                  viewModelOutputsGetVolume = viewModelOutputs.getVolume();
                }
                updateLiveDataRegistration(3, viewModelOutputsGetVolume);


                if (viewModelOutputsGetVolume != null) {
                  // read viewModel.outputs.getVolume().getValue()
                  viewModelInputsGetVolume = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsGetVolume.getValue());
                }
        }
        // 0x30 means the view model was replaced or everything was invalidated. The listener
        // depends only on the inputs object, so LiveData changes skip this step.
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                  // read viewModel.inputs
                  viewModelInputs = viewModel.inputs;
                }


                // setValue returns null for null inputs, so the button then gets no listener.
                if (viewModelInputs != null) {
                  // read viewModel.inputs::onActivateButtonClicked
                  viewModelInputsOnActivateButtonClickedAndroidViewViewOnClickListener = (((mViewModelInputsOnActivateButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelInputsOnActivateButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelInputsOnActivateButtonClickedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                }
        }
    }
    if ((dirtyFlags & 0x30L) != 0) {

          // A null listener here clears any earlier one.
          this.activateButton.setOnClickListener(viewModelInputsOnActivateButtonClickedAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x34L) != 0) {

          // An active source shows the nested player and the volume controls, and removes the
          // connection info and both speaker images. An inactive source reverses this, but the
          // volume icon and seek bar become INVISIBLE and keep their space, while the others use
          // GONE.
          this.bluetoothPlayer.getRoot().setVisibility(viewModelInputsIsSourceActivatedViewVISIBLEViewGONE);
          this.connectionInfo.setVisibility(viewModelInputsIsSourceActivatedViewGONEViewVISIBLE);
          this.imageViewVolume.setVisibility(viewModelInputsIsSourceActivatedViewINVISIBLE);
          this.speakerImageView.setVisibility(viewModelInputsIsSourceActivatedViewGONEViewVISIBLE);
          this.speakerSourceTypeImageView.setVisibility(viewModelInputsIsSourceActivatedViewGONEViewVISIBLE);
          this.volumeSeekBar.setVisibility(viewModelInputsIsSourceActivatedViewINVISIBLE);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      // With resource id 0, meaning no value, setImageResource shows no image.
      this.speakerImageView.setImageResource(viewModelOutputsGetSpeakerImageResourceIdGetValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // A null or missing volume reaches the adapter as 0.
        androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.volumeSeekBar, viewModelInputsGetVolume);
    }
    // Runs the nested player's pending bindings on every pass, whatever bits were set here.
    executeBindingsOn(bluetoothPlayer);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * The inputs that clicks are forwarded to. setValue replaces it on each rebind that touches
     * the listener.
     */
    private com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel.Inputs value;
    public OnClickListenerImpl setValue(com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel.Inputs value) {
      this.value = value;
      // Returning null for null inputs lets the caller pass the result straight to
      // setOnClickListener.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // value is non-null while this listener is attached, because setValue returns null
        // otherwise and the button is then given no listener.
        this.value.onActivateButtonClicked(arg0); 
    }
  }
}
