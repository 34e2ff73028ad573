/*
 * Keeps the noise-control screen in sync with three LiveData values of the view model: cancelling
 * support, transparency support and the transparency description text. Each source has its own
 * dirty bit. LiveData observers registered during executeBindings report changes through
 * onFieldChange, which sets the matching bit, while setViewModel and invalidateAll set bits that
 * cover all three sources. executeBindings then snapshots and clears the bits, re-reads only the
 * affected values, and applies them to the two LevelControl views as visibility and a value
 * description.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentNoiseControlBindingImpl extends FragmentNoiseControlBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * The bits are: 0x1 cancelling support, 0x2 transparency support, 0x4 description label, 0x8 new
   * view model and 0x10 full invalidation. The all-ones start value is replaced in the
   * constructor.
   */
  private long mDirtyFlags = -1L;

  public FragmentNoiseControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are three slots: the root layout at 0 and the two LevelControl views at 1 and 2. The
    // local field count of 3 passed to the base class gives one observer slot per LiveData.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentNoiseControlBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 3
        , (com.bramevel.uicomponents.levelcontrol.LevelControl) bindings[1]
        , (com.bramevel.uicomponents.levelcontrol.LevelControl) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.noiseControlAncCancelling.setTag(null);
    this.noiseControlAncTransparency.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x10 is set, but every mask in executeBindings includes it, so all three values
        // are re-read and all three view updates run.
        mDirtyFlags = 0x10L;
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
    // Variable id 10 is the only one accepted, and it goes to setViewModel; any other id returns
    // false.
    if (10 == variableId) {
      setViewModel((com.bramevel.marshallbt.viewmodels.devicesettings.NoiseControlViewModel.Body) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.devicesettings.NoiseControlViewModel.Body viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // Bit 0x8 is in each of the 0x19, 0x1a and 0x1c masks, so a new model re-reads all three
        // LiveData values and re-registers their observers.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for cancelling support, 1
    // for transparency support and 2 for the description label. A true result reports a change
    // that needs a rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelIsAncCancellingSupported((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelIsAncTransparencySupported((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelTransparencyDescriptionLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsAncCancellingSupported(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAncCancellingSupported, int fieldId) {
    // Only fieldId 0, a change of the LiveData value itself, counts. Other field ids are ignored
    // and return false.
    if (fieldId == 0) {
      synchronized(this) {
            mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsAncTransparencySupported(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAncTransparencySupported, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTransparencyDescriptionLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelTransparencyDescriptionLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so changes that arrive while the views are
    // being updated set fresh bits for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> viewModelTransparencyDescriptionLabel = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAncCancellingSupported = null;
    int viewModelIsAncTransparencySupportedViewVISIBLEViewGONE = 0;
    int viewModelIsAncCancellingSupportedViewVISIBLEViewGONE = 0;
    com.bramevel.marshallbt.viewmodels.devicesettings.NoiseControlViewModel.Body viewModel = mViewModel;
    java.lang.String viewModelTransparencyDescriptionLabelGet = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAncTransparencySupported = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAncTransparencySupportedGet = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAncCancellingSupportedGet = false;

    // 0x1f is the union of all source bits; if none of them is set, no LiveData is read.
    if ((dirtyFlags & 0x1fL) != 0) {


        // Mask 0x19 means cancelling support (0x1), a new model (0x8) or invalidation (0x10).
        // Inside this block, safeUnbox turns a null model, LiveData or value into false, which
        // yields View.GONE.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isAncCancellingSupported
                    viewModelIsAncCancellingSupported = viewModel.isAncCancellingSupported();
                }
                // Registering in slot 0 moves the observer to the current LiveData. With a null
                // model, null is passed, so that slot observes nothing.
                updateLiveDataRegistration(0, viewModelIsAncCancellingSupported);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAncCancellingSupported.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsAncCancellingSupportedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAncCancellingSupported != null ? viewModelIsAncCancellingSupported.getValue() : null);
            if((dirtyFlags & 0x19L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAncCancellingSupportedGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAncCancellingSupported.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsAncCancellingSupportedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAncCancellingSupportedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Transparency support follows the same steps, with mask 0x1a (bits 0x2, 0x8 and 0x10) and
        // observer slot 1.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isAncTransparencySupported
                    viewModelIsAncTransparencySupported = viewModel.isAncTransparencySupported();
                }
                updateLiveDataRegistration(1, viewModelIsAncTransparencySupported);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAncTransparencySupported.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsAncTransparencySupportedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAncTransparencySupported != null ? viewModelIsAncTransparencySupported.getValue() : null);
            if((dirtyFlags & 0x1aL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAncTransparencySupportedGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAncTransparencySupported.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsAncTransparencySupportedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAncTransparencySupportedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x1c (bits 0x4, 0x8 and 0x10) covers the description label. A null model or null
        // value leaves the text as null.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.transparencyDescriptionLabel
                    viewModelTransparencyDescriptionLabel = viewModel.getTransparencyDescriptionLabel();
                }
                updateLiveDataRegistration(2, viewModelTransparencyDescriptionLabel);


                // read viewModel.transparencyDescriptionLabel.getValue()
                viewModelTransparencyDescriptionLabelGet = viewModelTransparencyDescriptionLabel != null ? viewModelTransparencyDescriptionLabel.getValue() : null;
        }
    }
    // Views are touched only for sources whose bits are set. For example, a label change alone
    // gives flags 0x4, which passes 0x1c but not 0x19 or 0x1a, so only setValueDescription runs.
    if ((dirtyFlags & 0x19L) != 0) {

        this.noiseControlAncCancelling.setVisibility(viewModelIsAncCancellingSupportedViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        this.noiseControlAncTransparency.setVisibility(viewModelIsAncTransparencySupportedViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        this.noiseControlAncTransparency.setValueDescription(viewModelTransparencyDescriptionLabelGet);
    }
  }
}
