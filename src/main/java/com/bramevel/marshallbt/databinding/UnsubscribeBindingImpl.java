/*
 * Drives the unsubscribe screen from an UnsubscribeViewModel.Body. setBody stores the body, and
 * executeBindings reads its state's four LiveData values to set the confirm button's text and
 * clickability and the visibility of the progress bar and status text. A long of dirty bits ties
 * the pieces together: setBody, invalidateAll and the four LiveData observers each set their own
 * bit. requestRebind then schedules a pass, and that pass refreshes only the views whose bits are
 * set. Clicks on the confirm and cancel buttons arrive through onViewClicked and are forwarded to
 * the body's actions.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.generated.callback.ClickListener;
import com.bramevel.marshallbt.ui.fragment.more.newsletter.UnsubscribeViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;
import com.bramevel.marshallbt.utils.BindingAdapters;

public class UnsubscribeBindingImpl extends UnsubscribeBinding implements ClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the title and description need id lookups and take slots 5 and 6; the bound views are
    // found through their binding tags in slots 1 to 4, with the root in 0.
    sViewsWithIds.put(R.id.unsubscribeTitle, 5);
    sViewsWithIds.put(R.id.unsubscribeDescription, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  @Nullable
  private final android.view.View.OnClickListener mCallback10;

  @Nullable
  private final android.view.View.OnClickListener mCallback11;

  /**
   * Bit layout: 0x1 actionEnabled, 0x2 messageRes, 0x4 errorVisibility, 0x8 spinnerVisibility,
   * 0x10 body, 0x20 full invalidation. It starts with all bits set until the constructor calls
   * invalidateAll.
   */
  private long dirtyFlags = -1;

  public UnsubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private UnsubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observed fields, one for each LiveData slot 0 to 3 used in executeBindings.
    super(bindingComponent, root, 4, (OutlinedButton) bindings[4], (DefaultButton) bindings[3], (ProgressBar) bindings[1], (TextView) bindings[2], (TextView) bindings[6], (ResizableTextView) bindings[5]);
    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback10 = new ClickListener(this, 2);
    mCallback11 = new ClickListener(this, 1);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x20 is set, but it is part of every mask in executeBindings, so the next pass
        // refreshes every view and attaches the cancel listener.
        dirtyFlags = 0x20L;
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
    if (19 == variableId) {
      setBody((UnsubscribeViewModel.Body) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBody(@Nullable UnsubscribeViewModel.Body ViewModel) {
    this.body = ViewModel;
    synchronized(this) {
        // Bit 0x10 is also in each LiveData mask (0x31 to 0x38), so a new body makes the next pass
        // re-read and re-register all four LiveData. The cancel listener, guarded by 0x20 alone,
        // is left as it is.
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case matches the slot index given to updateLiveDataRegistration; returning true tells
    // the library a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onSubscribeButtonClickableChanged((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onConfirmButtonTextChanged((LiveData<Integer>) object, fieldId);
      case 2 :
        return onErrorTextVisibilityChanged((LiveData<Integer>) object, fieldId);
      case 3 :
        return onProgressBarVisibilityChanged((LiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onSubscribeButtonClickableChanged(LiveData<Boolean> ViewModelOutputsIsSubscribeButtonClickable, int fieldId) {
    // Only fieldId 0 counts as a change; for any other id no bit is set and false is returned, as
    // in the three handlers below.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onConfirmButtonTextChanged(LiveData<Integer> ViewModelOutputsGetConfirmButtonText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onErrorTextVisibilityChanged(LiveData<Integer> ViewModelOutputsGetErrorTextVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onProgressBarVisibilityChanged(LiveData<Integer> ViewModelOutputsGetProgressBarVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        // Copied and cleared under the lock so that a LiveData change during this pass marks the
        // next one.
        this.dirtyFlags = 0;
    }
    boolean viewModelActionEnabled = false;
    Integer viewModelMessageRes = null;
    UnsubscribeViewModel.Body viewModel = body;
    int viewModelErrorVisibility = 0;
    int viewModelSpinnerVisibility = 0;
    UnsubscribeViewModel.UnsubscribeState viewModelState = null;
    LiveData<Integer> viewModelMessageRes1 = null;
    LiveData<Integer> viewModelErrorVisibility1 = null;
    LiveData<Integer> viewModelSpinnerVisibility1 = null;
    LiveData<Boolean> viewModelActionEnabled1 = null;

    if ((dirtyFlags & 0x3fL) != 0) {

        if (viewModel != null) {
            // read viewModel.state
            viewModelState = viewModel.state;
        }

        // Example: with flags 0x1, where only actionEnabled changed, this block runs but the
        // message, error and spinner blocks don't, because 0x1 & 0x32, 0x1 & 0x34 and 0x1 & 0x38
        // are all 0.
        if ((dirtyFlags & 0x31L) != 0) {
            // read viewModel.state.actionEnabled
            if (viewModelState != null) {
                viewModelActionEnabled1 = viewModelState.getActionEnabled();
            }
            // Swaps the observed LiveData in slot 0 for the current one, so later changes to it
            // come back as onFieldChange(0, …); a null body or state passes null here.
            updateLiveDataRegistration(0, viewModelActionEnabled1);
            // safeUnbox turns a missing LiveData or a null value into false, which leaves the
            // confirm button unclickable.
            viewModelActionEnabled = safeUnbox(viewModelActionEnabled1 != null ? viewModelActionEnabled1.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // read viewModel.state.messageRes
            if (viewModelState != null) {
                viewModelMessageRes1 = viewModelState.getMessageRes();
            }
            updateLiveDataRegistration(1, viewModelMessageRes1);
            if (viewModelMessageRes1 != null) {
                viewModelMessageRes = viewModelMessageRes1.getValue();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // read viewModel.state.errorVisibility
            if (viewModelState != null) {
                viewModelErrorVisibility1 = viewModelState.getErrorVisibility();
            }
            updateLiveDataRegistration(2, viewModelErrorVisibility1);
            viewModelErrorVisibility = safeUnbox(viewModelErrorVisibility1 != null ? viewModelErrorVisibility1.getValue() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // read viewModel.state.spinnerVisibility
            if (viewModelState != null) {
                viewModelSpinnerVisibility1 = viewModelState.getSpinnerVisibility();
            }
            updateLiveDataRegistration(3, viewModelSpinnerVisibility1);
            viewModelSpinnerVisibility = safeUnbox(viewModelSpinnerVisibility1 != null ? viewModelSpinnerVisibility1.getValue() : null);
        }
    }
    if ((dirtyFlags & 0x20L) != 0) {
        // Attached only on full invalidation; mCallback10 is final and never changes, so later
        // passes skip this.
        this.cancelButton.setOnClickListener(mCallback10);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        BindingAdapters.setTextFromResId(this.confirmButton, viewModelMessageRes);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        // Sets the click listener and makes the button clickable only when actionEnabled is true.
        ViewBindingAdapter.setOnClick(this.confirmButton, mCallback11, viewModelActionEnabled);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        this.progressBar.setVisibility(viewModelSpinnerVisibility);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        this.statusText.setVisibility(viewModelErrorVisibility);
    }
  }

  // source 1 is the confirm button, source 2 the cancel button
  @Override
  public final void onViewClicked(int sourceId, View callbackArg_0) {
    // Each path reads body at click time and returns without acting if the body or its actions are
    // null; any other source id does nothing.
    if (sourceId != 1) {
      if (sourceId == 2) {
        UnsubscribeViewModel.Body viewModel = body;
        if (viewModel != null) {
          UnsubscribeViewModel.UnsubscribeActions viewModelActions = viewModel.actions;
          if (viewModelActions != null) {
            viewModelActions.onBackClicked();
          }
        }
      }
    } else {
      UnsubscribeViewModel.Body viewModel = body;
      if (viewModel != null) {
        UnsubscribeViewModel.UnsubscribeActions viewModelActions = viewModel.actions;
        if (viewModelActions != null) {
          viewModelActions.onUnsubscribeClicked();
        }
      }
    }
  }
}
