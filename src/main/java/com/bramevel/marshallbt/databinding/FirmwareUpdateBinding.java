/*
 * Binds a firmware update screen's views to an OtaUpdateViewModel, whose outputs expose LiveData
 * for update state, progress, battery status, a message and several visibility values, and whose
 * actions receive cancel clicks. setViewModel and the twelve LiveData observers each OR a bit into
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads and re-registers only the LiveData whose bits are set, then pushes the values
 * into the views. Bit 0x2000, set by invalidateAll, is part of every mask executeBindings tests,
 * so it forces a full pass, and it alone triggers the fixed background and the formatted info
 * text.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.bleprotocol.ota.IOTAService;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.LinkButton;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Concrete binding; buttonUpdate, progressText, updateCancel, updateInfoText, updateProgress and
 * viewModel are not declared here and are inherited through AboutBinding.
 */
public class FirmwareUpdateBinding extends AboutBinding {

  /**
   * Null because the layout has no included layouts for mapBindings to resolve.
   */
  @androidx.annotation.Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by resource id rather than by binding tag; update_spinner lands at index 8, the
    // last of the nine slots mapBindings fills.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.update_spinner, 8);
  }
  /**
   * Created lazily on the first pass that sees non-null actions, then reused on later passes with
   * only its target replaced.
   */
  private FirmwareUpdateBinding.UpdateClickListener mClickHandler;
  @androidx.annotation.NonNull
  private final ConstraintLayout contentLayout;
  @androidx.annotation.NonNull
  private final TextView statusText;
  @androidx.annotation.NonNull
  private final LinearLayoutCompat infoLayout;

  public FirmwareUpdateBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // mapBindings walks the inflated tree and returns an array of 9 views, indices 0 to 8, which
    // the private constructor then casts and distributes.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FirmwareUpdateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 12 is the count of LiveData observer slots, ids 0 to 11, matching the cases in onFieldChange
    // and the updateLiveDataRegistration calls in executeBindings.
    super(bindingComponent, root, 12
        , (RecyclerView) bindings[8]
        , (DefaultButton) bindings[1]
        , (TextView) bindings[5]
        , (LinkButton) bindings[4]
        , (TextView) bindings[3]
        , (ProgressBar) bindings[2]
        );
    // Each setTag(null) clears the binding tag mapBindings used to find the view, so the view's
    // tag is free for other use.
    this.buttonUpdate.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.statusText = (TextView) bindings[6];
    this.statusText.setTag(null);
    this.infoLayout = (LinearLayoutCompat) bindings[7];
    this.infoLayout.setTag(null);
    this.progressText.setTag(null);
    this.updateCancel.setTag(null);
    this.updateInfoText.setTag(null);
    this.updateProgress.setTag(null);
    // Attaches this binding to the root so later lookups of the root view resolve to it.
    setRootTag(root);
    // Schedules the first full pass; until executeBindings runs, every view still shows its layout
    // defaults.
    invalidateAll();
  }

  /**
   * Each OFFSET is 1 shifted left by the observer slot id it tracks, so slot 8 (needsSteppedOta)
   * maps to 0x100 and slot 11 to 0x800.
   */
  private static final int OFFSET_updateState = 0x1;

  private static final int OFFSET_updatingLabelVisibility = 0x2;

  private static final int OFFSET_isOnlineVisibility = 0x4;

  private static final int OFFSET_updateInfoVisibility = 0x8;

  private static final int OFFSET_updatingProgressVisibility = 0x10;

  private static final int OFFSET_batterySufficient = 0x20;

  private static final int OFFSET_updateInfoText = 0x40;

  private static final int OFFSET_updateProgress = 0x80;

  private static final int OFFSET_needsSteppedOta = 0x100;

  private static final int OFFSET_cancelButtonVisibility = 0x200;

  private static final int OFFSET_firmwareUpToDateVisibility = 0x400;

  private static final int OFFSET_updateButtonVisibility = 0x800;

  /**
   * Set by setViewModel; it is in every branch mask below except the invalidate-all-only one, so a
   * new view model re-reads every LiveData.
   */
  private static final int OFFSET_viewModel = 0x1000;

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows it to 0x2000.
   */
  private long dirtyFlags = -1;

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 19 is accepted and routed to setViewModel; any other id leaves the binding
    // untouched and returns false.
    if (19 == variableId) {
      setViewModel((com.bramevel.marshallbt.ui.fragment.device.about.OtaUpdateContract.OtaUpdateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock that executeBindings uses to take and clear the flags, so a bit
      // set during a pass is never lost.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Assigning rather than OR-ing is enough because 0x2000 alone already satisfies every mask in
    // executeBindings.
    synchronized(this) {
        // every dirty bit of this binding
        dirtyFlags = 0x2000L;
    }
    requestRebind();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the changed LiveData was registered under in executeBindings;
        // unknown slots return false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onUpdateStateChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onUpdatingLabelVisibilityChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onIsOnlineVisibilityChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onUpdateInfoVisibilityChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onUpdatingProgressVisibilityChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onBatterySufficientChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onUpdateInfoTextChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onUpdateProgressChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onNeedsSteppedOtaChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onCancelButtonVisibilityChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onFirmwareUpToDateVisibilityChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 11 :
                return onUpdateButtonVisibilityChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onUpdateStateChanged(androidx.lifecycle.MutableLiveData<com.bramevel.bleprotocol.ota.IOTAService.UpdateState> ViewModelUpdateState, int fieldId) {
        // Only fieldId 0, the whole LiveData value changing, marks the slot dirty; any other id
        // returns false and asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= OFFSET_updateState;
            }
            return true;
        }
        return false;
    }

    private boolean onUpdatingLabelVisibilityChanged(androidx.lifecycle.MutableLiveData<Integer> ViewModelUpdatingLabelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= OFFSET_updatingLabelVisibility;
            }
            return true;
        }
        return false;
    }

    private boolean onIsOnlineVisibilityChanged(androidx.lifecycle.LiveData<Integer> ViewModelIsOnlineVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= OFFSET_isOnlineVisibility;
            }
            return true;
        }
        return false;
    }

    private boolean onUpdateInfoVisibilityChanged(androidx.lifecycle.MutableLiveData<Integer> ViewModelUpdateInfoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= OFFSET_updateInfoVisibility;
            }
            return true;
        }
        return false;
    }

    private boolean onUpdatingProgressVisibilityChanged(androidx.lifecycle.MutableLiveData<Integer> ViewModelUpdatingProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= OFFSET_updatingProgressVisibility;
            }
            return true;
        }
        return false;
    }

    private boolean onBatterySufficientChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBatterySufficient, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= OFFSET_batterySufficient;
            }
            return true;
        }
        return false;
    }

    private boolean onUpdateInfoTextChanged(androidx.lifecycle.MutableLiveData<String> ViewModelUpdateInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= OFFSET_updateInfoText;
            }
            return true;
        }
        return false;
    }

    private boolean onUpdateProgressChanged(androidx.lifecycle.MutableLiveData<java.lang.Double> ViewModelUpdateProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= OFFSET_updateProgress;
            }
            return true;
        }
        return false;
    }

    private boolean onNeedsSteppedOtaChanged(androidx.lifecycle.LiveData<Boolean> ViewModelNeedsSteppedOta, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= OFFSET_needsSteppedOta;
            }
            return true;
        }
        return false;
    }

    private boolean onCancelButtonVisibilityChanged(androidx.lifecycle.MutableLiveData<Integer> ViewModelCancelButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= OFFSET_cancelButtonVisibility;
            }
            return true;
        }
        return false;
    }

    private boolean onFirmwareUpToDateVisibilityChanged(androidx.lifecycle.LiveData<Integer> ViewModelFirmwareUpToDateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= OFFSET_firmwareUpToDateVisibility;
            }
            return true;
        }
        return false;
    }

    private boolean onUpdateButtonVisibilityChanged(androidx.lifecycle.MutableLiveData<Integer> ViewModelUpdateButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= OFFSET_updateButtonVisibility;
            }
            return true;
        }
        return false;
    }

  @Override
  public void setViewModel(@androidx.annotation.Nullable com.bramevel.marshallbt.ui.fragment.device.about.OtaUpdateContract.OtaUpdateViewModel ViewModel) {
    // Stored before the dirty bit is set, so the rebind that follows sees the new view model;
    // passing null makes the next pass unregister all observers and fall back to default values.
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= OFFSET_viewModel;
    }
    // Tells observers of this binding that variable 19 changed, then requests the rebind that will
    // act on bit 0x1000.
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot-and-clear under the lock: changes arriving while the views are being updated set
    // fresh bits for the next pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once into a local so a concurrent setViewModel cannot swap the view model halfway
    // through the pass.
    com.bramevel.marshallbt.ui.fragment.device.about.OtaUpdateContract.OtaUpdateViewModel viewModel = this.viewModel;
    IOTAService.UpdateState viewModelUpdateStateJavaLangObjectNull = null;
    java.lang.Integer viewModelUpdateInfoVisibilityViewVISIBLEViewGONE = null;
    int viewModelUpdateInfoVisibilityViewVISIBLEViewGONE2 = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsOnlineVisibility = null;
    androidx.lifecycle.MutableLiveData<com.bramevel.bleprotocol.ota.IOTAService.UpdateState> viewModelUpdateState = null;
    com.bramevel.marshallbt.ui.fragment.device.about.OtaUpdateContract.OtaUpdateActions viewModelActions = null;
    FirmwareUpdateBinding.UpdateClickListener viewModelActionsOnCancelClick = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCancelButtonVisibility = null;
    java.lang.Integer viewModelFirmwareUpToDateVisibilityViewVISIBLEViewGONE = null;
    int viewModelFirmwareUpToDateVisibilityViewVISIBLEViewGONE2 = 0;
    java.lang.Integer viewModelIsOnlineVisibilityViewVISIBLEViewGONE = null;
    java.lang.Double viewModelUpdateProgressJavaLangDoubleDouble = null;
    java.lang.Integer viewModelUpdateButtonVisibilityViewVISIBLEViewGONE = null;
    java.lang.String viewModelUpdateInfoTextJavaLangObjectNull = null;
    java.lang.Boolean viewModelBatterySufficientJavaLangObjectNull = null;
    boolean viewModelBatterySufficientBoolean = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNeedsSteppedOta = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelUpdateInfoVisibility = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelFirmwareUpToDateVisibility = null;
    float viewModelBatterySufficientBooleanTrueFloat_0_3Float_09F = 0.0f;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelUpdateButtonVisibility = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelUpdatingLabelVisibility = null;
    java.lang.Integer viewModelUpdatingLabelVisibilityViewVISIBLEViewGONE = null;
    int viewModelUpdatingLabelVisibilityViewVISIBLEViewGONE2 = 0;
    int viewModelIsOnlineVisibilityViewVISIBLEViewGONE2 = 0;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelUpdatingProgressVisibility = null;
    java.lang.Integer viewModelUpdatingProgressVisibilityViewVISIBLEViewGONE = null;
    int viewModelUpdatingProgressVisibilityViewVISIBLEViewGONE2 = 0;
    java.lang.Integer viewModelCancelButtonVisibilityViewVISIBLEViewGONE = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUpdateInfoText = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBatterySufficient = null;
    int viewModelCancelButtonVisibilityViewVISIBLEViewGONE3 = 0;
    int viewModelUpdateButtonVisibilityViewVISIBLEViewGONE3 = 0;
    androidx.lifecycle.MutableLiveData<java.lang.Double> viewModelUpdateProgress = null;
    com.bramevel.marshallbt.ui.fragment.device.about.OtaUpdateContract.OtaUpdateOutputs viewModelOutputs = null;
    java.lang.Boolean viewModelNeedsSteppedOtaJavaLangObjectNull = null;
    boolean viewModelNeedsSteppedOtaBoolean = false;

    // 0x3fff covers bits 0x1 to 0x2000, so any pending change at all enters this block and reads
    // the view model's outputs.
    if ((dirtyFlags & 0x3fffL) != 0) {



            // With no view model, outputs stay null, so each branch below registers null and binds
            // default values.
            if (viewModel != null) {
                // read viewModel.outputs
                viewModelOutputs = viewModel.outputs;
            }


        // 0x3181 is 0x2000 plus 0x1000 (viewModel), 0x100 (slot 8), 0x80 (slot 7) and 0x1 (slot
        // 0): the status text depends on all three LiveData, so a change to any one re-reads all
        // three.
        if ((dirtyFlags & 0x3181L) != 0) {

                if (viewModelOutputs != null) {
                    // read viewModel.outputs.updateState
                    viewModelUpdateState = viewModelOutputs.getUpdateState();
                    // read viewModel.outputs.progress
                    viewModelUpdateProgress = viewModelOutputs.getProgress();
                    // read viewModel.outputs.twsDevice
                    viewModelNeedsSteppedOta = viewModelOutputs.getTwsDevice();
                }


                // Moves each slot's observer to the current LiveData; when it is null, as with no
                // view model, the old observer is dropped.
                updateLiveDataRegistration(0, viewModelUpdateState);
                updateLiveDataRegistration(7, viewModelUpdateProgress);
                updateLiveDataRegistration(8, viewModelNeedsSteppedOta);


                if (viewModelUpdateState != null) {
                    // read viewModel.outputs.updateState.getValue()
                    viewModelUpdateStateJavaLangObjectNull = viewModelUpdateState.getValue();
                }
                if (viewModelUpdateProgress != null) {
                    // read viewModel.outputs.progress.getValue()
                    viewModelUpdateProgressJavaLangDoubleDouble = viewModelUpdateProgress.getValue();
                }
                if (viewModelNeedsSteppedOta != null) {
                    // read viewModel.outputs.twsDevice.getValue()
                    viewModelNeedsSteppedOtaJavaLangObjectNull = viewModelNeedsSteppedOta.getValue();
                }


                // read safeUnbox(viewModel.outputs.twsDevice.getValue())
                viewModelNeedsSteppedOtaBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNeedsSteppedOtaJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

                if (viewModelOutputs != null) {
                    // read viewModel.outputs.secondaryVisibility
                    viewModelUpdatingLabelVisibility = viewModelOutputs.getSecondaryVisibility();
                }


                // Slot 1 observes outputs.secondaryVisibility, which drives progressText.
                updateLiveDataRegistration(1, viewModelUpdatingLabelVisibility);


                if (viewModelUpdatingLabelVisibility != null) {
                    // read viewModel.outputs.secondaryVisibility.getValue()
                    viewModelUpdatingLabelVisibilityViewVISIBLEViewGONE = viewModelUpdatingLabelVisibility.getValue();
                }


                // read safeUnbox(viewModel.outputs.secondaryVisibility.getValue())
                viewModelUpdatingLabelVisibilityViewVISIBLEViewGONE2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUpdatingLabelVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

                if (viewModelOutputs != null) {
                    // read viewModel.outputs.spinnerVisibility
                    viewModelIsOnlineVisibility = viewModelOutputs.getSpinnerVisibility();
                }


                // Slot 2 observes outputs.spinnerVisibility, which drives infoLayout.
                updateLiveDataRegistration(2, viewModelIsOnlineVisibility);


                if (viewModelIsOnlineVisibility != null) {
                    // read viewModel.outputs.spinnerVisibility.getValue()
                    viewModelIsOnlineVisibilityViewVISIBLEViewGONE = viewModelIsOnlineVisibility.getValue();
                }


                // read safeUnbox(viewModel.outputs.spinnerVisibility.getValue())
                viewModelIsOnlineVisibilityViewVISIBLEViewGONE2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOnlineVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

                if (viewModelOutputs != null) {
                    // read viewModel.outputs.footerVisibility
                    viewModelUpdateInfoVisibility = viewModelOutputs.getFooterVisibility();
                }


                // Slot 3 observes outputs.footerVisibility, which drives updateInfoText's
                // visibility.
                updateLiveDataRegistration(3, viewModelUpdateInfoVisibility);


                if (viewModelUpdateInfoVisibility != null) {
                    // read viewModel.outputs.footerVisibility.getValue()
                    viewModelUpdateInfoVisibilityViewVISIBLEViewGONE = viewModelUpdateInfoVisibility.getValue();
                }


                // read safeUnbox(viewModel.outputs.footerVisibility.getValue())
                viewModelUpdateInfoVisibilityViewVISIBLEViewGONE2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUpdateInfoVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

                if (viewModelOutputs != null) {
                    // read viewModel.outputs.primaryVisibility
                    viewModelUpdatingProgressVisibility = viewModelOutputs.getPrimaryVisibility();
                }


                // Slot 4 observes outputs.primaryVisibility, which drives updateProgress.
                updateLiveDataRegistration(4, viewModelUpdatingProgressVisibility);


                if (viewModelUpdatingProgressVisibility != null) {
                    // read viewModel.outputs.primaryVisibility.getValue()
                    viewModelUpdatingProgressVisibilityViewVISIBLEViewGONE = viewModelUpdatingProgressVisibility.getValue();
                }


                // read safeUnbox(viewModel.outputs.primaryVisibility.getValue())
                viewModelUpdatingProgressVisibilityViewVISIBLEViewGONE2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUpdatingProgressVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

                if (viewModelOutputs != null) {
                    // read viewModel.outputs.batteryOk
                    viewModelBatterySufficient = viewModelOutputs.getBatteryOk();
                }


                // Slot 5 observes outputs.batteryOk; a null value unboxes to false and so disables
                // the update button.
                updateLiveDataRegistration(5, viewModelBatterySufficient);


                if (viewModelBatterySufficient != null) {
                    // read viewModel.outputs.batteryOk.getValue()
                    viewModelBatterySufficientJavaLangObjectNull = viewModelBatterySufficient.getValue();
                }


                // read safeUnbox(viewModel.outputs.batteryOk.getValue())
                viewModelBatterySufficientBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBatterySufficientJavaLangObjectNull);
            // These extra bits are ORed into the local copy only; the field was already cleared
            // and none of the masks below tests them.
            if((dirtyFlags & 0x3020L) != 0) {
                if(viewModelBatterySufficientBoolean) {
                        dirtyFlags |= 0x28000L;
                }
                else {
                        dirtyFlags |= 0x14000L;
                }
            }


                // read viewModel.outputs.batteryOk.getValue() ? 0.9f : 0.3f
                viewModelBatterySufficientBooleanTrueFloat_0_3Float_09F = viewModelBatterySufficientBoolean ? 0.9f : 0.3f;
        }
        if ((dirtyFlags & 0x3040L) != 0) {

                if (viewModelOutputs != null) {
                    // read viewModel.outputs.message
                    viewModelUpdateInfoText = viewModelOutputs.getMessage();
                }


                // Slot 6 observes outputs.message; unlike the visibility values it is not unboxed
                // and may stay null.
                updateLiveDataRegistration(6, viewModelUpdateInfoText);


                if (viewModelUpdateInfoText != null) {
                    // read viewModel.outputs.message.getValue()
                    viewModelUpdateInfoTextJavaLangObjectNull = viewModelUpdateInfoText.getValue();
                }
        }
        if ((dirtyFlags & 0x3200L) != 0) {

                if (viewModelOutputs != null) {
                    // read viewModel.outputs.cancelVisibility
                    viewModelCancelButtonVisibility = viewModelOutputs.getCancelVisibility();
                }


                // Slot 9 observes outputs.cancelVisibility, which drives updateCancel.
                updateLiveDataRegistration(9, viewModelCancelButtonVisibility);


                if (viewModelCancelButtonVisibility != null) {
                    // read viewModel.outputs.cancelVisibility.getValue()
                    viewModelCancelButtonVisibilityViewVISIBLEViewGONE = viewModelCancelButtonVisibility.getValue();
                }


                // read safeUnbox(viewModel.outputs.cancelVisibility.getValue())
                viewModelCancelButtonVisibilityViewVISIBLEViewGONE3 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCancelButtonVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

                if (viewModelOutputs != null) {
                    // read viewModel.outputs.contentVisibility
                    viewModelFirmwareUpToDateVisibility = viewModelOutputs.getContentVisibility();
                }


                // Slot 10 observes outputs.contentVisibility, which drives statusText.
                updateLiveDataRegistration(10, viewModelFirmwareUpToDateVisibility);


                if (viewModelFirmwareUpToDateVisibility != null) {
                    // read viewModel.outputs.contentVisibility.getValue()
                    viewModelFirmwareUpToDateVisibilityViewVISIBLEViewGONE = viewModelFirmwareUpToDateVisibility.getValue();
                }


                // read safeUnbox(viewModel.outputs.contentVisibility.getValue())
                viewModelFirmwareUpToDateVisibilityViewVISIBLEViewGONE2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirmwareUpToDateVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

                if (viewModelOutputs != null) {
                    // read viewModel.outputs.bannerVisibility
                    viewModelUpdateButtonVisibility = viewModelOutputs.getBannerVisibility();
                }


                // Slot 11 observes outputs.bannerVisibility, which drives buttonUpdate's
                // visibility.
                updateLiveDataRegistration(11, viewModelUpdateButtonVisibility);


                if (viewModelUpdateButtonVisibility != null) {
                    // read viewModel.outputs.bannerVisibility.getValue()
                    viewModelUpdateButtonVisibilityViewVISIBLEViewGONE = viewModelUpdateButtonVisibility.getValue();
                }


                // read safeUnbox(viewModel.outputs.bannerVisibility.getValue())
                viewModelUpdateButtonVisibilityViewVISIBLEViewGONE3 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUpdateButtonVisibilityViewVISIBLEViewGONE);
        }
        // actions is a plain field, not LiveData, so it is re-read only when the view model
        // changes or on a full rebind.
        if ((dirtyFlags & 0x3000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.actions
                    viewModelActions = viewModel.actions;
                }


                // read ((viewModel.actions) != null) ? (clickHandler == null ? (clickHandler = new UpdateClickListener()) : clickHandler).setValue(viewModel.actions) : null
                viewModelActionsOnCancelClick = ((viewModelActions) != (null)) ? (((mClickHandler) == (null)) ? (mClickHandler = new FirmwareUpdateBinding.UpdateClickListener()) : mClickHandler).setValue(viewModelActions) : null;
        }
    }
    if ((dirtyFlags & 0x3020L) != 0) {

        // setAlpha exists only from API 11, so older builds skip the dimming but still apply the
        // enabled state.
        if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
            this.buttonUpdate.setAlpha(viewModelBatterySufficientBooleanTrueFloat_0_3Float_09F);
        }
        this.buttonUpdate.setEnabled(viewModelBatterySufficientBoolean);
    }
    if ((dirtyFlags & 0x3800L) != 0) {

        this.buttonUpdate.setVisibility(viewModelUpdateButtonVisibilityViewVISIBLEViewGONE3);
    }
    // Only the invalidate-all bit reaches this block, so the background and the formatted text are
    // set once per full rebind and never follow LiveData changes.
    if ((dirtyFlags & 0x2000L) != 0) {

        com.bramevel.marshallbt.utils.BindingAdapters.setHeroBackground(this.contentLayout, AppCompatResources.getDrawable(this.contentLayout.getContext(), R.drawable.animation));
        // Formats the string resource with the integer 10 as its argument.
        this.updateInfoText.setText(com.sydalio.android.ViewTranslationBridge.translateViewFormatted(this.updateInfoText.getResources(), R.string.grant_access_notification_description, Integer.valueOf(10)));
    }
    if ((dirtyFlags & 0x3400L) != 0) {

        this.statusText.setVisibility(viewModelFirmwareUpToDateVisibilityViewVISIBLEViewGONE2);
    }
    if ((dirtyFlags & 0x3004L) != 0) {

        this.infoLayout.setVisibility(viewModelIsOnlineVisibilityViewVISIBLEViewGONE2);
    }
    if ((dirtyFlags & 0x3002L) != 0) {

        this.progressText.setVisibility(viewModelUpdatingLabelVisibilityViewVISIBLEViewGONE2);
    }
    if ((dirtyFlags & 0x3181L) != 0) {

        // Re-run whenever state, progress or twsDevice changes; the adapter receives possibly null
        // state and progress and a unboxed boolean.
        com.bramevel.marshallbt.utils.BindingAdapters.setOtaStatusText(this.progressText, viewModelUpdateStateJavaLangObjectNull, viewModelUpdateProgressJavaLangDoubleDouble, viewModelNeedsSteppedOtaBoolean);
    }
    if ((dirtyFlags & 0x3000L) != 0) {

        this.updateCancel.setOnClickListener(viewModelActionsOnCancelClick);
    }
    if ((dirtyFlags & 0x3200L) != 0) {

        this.updateCancel.setVisibility(viewModelCancelButtonVisibilityViewVISIBLEViewGONE3);
    }
    if ((dirtyFlags & 0x3040L) != 0) {

        // This branch also fires on the invalidate-all bit and runs after the one-time formatted
        // text above, so after a full rebind updateInfoText shows the message value instead, or is
        // emptied when the message is null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateInfoText, viewModelUpdateInfoTextJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x3008L) != 0) {

        this.updateInfoText.setVisibility(viewModelUpdateInfoVisibilityViewVISIBLEViewGONE2);
    }
    if ((dirtyFlags & 0x3010L) != 0) {

        this.updateProgress.setVisibility(viewModelUpdatingProgressVisibilityViewVISIBLEViewGONE2);
    }
  }
    /**
     * Forwards cancel clicks to whichever actions object the last pass supplied.
     */
    public static class UpdateClickListener implements android.view.View.OnClickListener{
        private com.bramevel.marshallbt.ui.fragment.device.about.OtaUpdateContract.OtaUpdateActions value;
        /**
         * Returns null for null actions so the caller installs no listener, and returns itself
         * otherwise, letting one expression both retarget and yield the listener.
         */
        public UpdateClickListener setValue(com.bramevel.marshallbt.ui.fragment.device.about.OtaUpdateContract.OtaUpdateActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only ever installed after setValue received non-null actions, since a null value
            // makes setValue return null.
            this.value.onCancelClick(arg0); 
        }
    }
}
