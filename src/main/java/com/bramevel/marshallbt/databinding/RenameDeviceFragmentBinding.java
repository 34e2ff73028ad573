/*
 * Drives the rename screen: it maps the layout's views, holds one RenameViewModel.Body and copies
 * its LiveData values into the views. Pending work is kept as bits in dirtyFlags. A LiveData
 * change arriving through onFieldChange sets 1, 2 or 4, setBody sets 8 and invalidateAll sets 16.
 * executeBindings takes and clears those bits under the object lock, then updates only the views
 * whose masks match. The view state's three LiveData are registered under local field ids 0, 1 and
 * 2, which is how their changes come back through onFieldChange.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.rename.RenameViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public class RenameDeviceFragmentBinding extends RenameBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the bindings array. Only renameSpeakerDescription, at slot 5, is
     * listed; mapBindings locates the other slots without this table.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    @androidx.annotation.NonNull
    private final ScrollView scrollView;
    /**
     * Both adapters are created on first need in executeBindings and reused afterwards, so a new
     * body only swaps the listener inside each one.
     */
    private RenameClickListener clickListener;
    private RenameTextWatcher textWatcher;
    // 1: next button visibility, 2: warning message, 4: device name, 8: body, 16: invalidate all
    private long dirtyFlags = -1L;

    public RenameDeviceFragmentBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots are mapped: slot 0 is the ScrollView root, and slots 1 to 5 are handed to
        // RenameBinding in the order 4, 2, 5, 1, 3.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.renameSpeakerDescription, 5);
    }

    private RenameDeviceFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three LiveData registrations, ids 0 to 2, made in
        // executeBindings.
        super(bindingComponent, root, 3, (DefaultButton) bindings[4], (EditText) bindings[2], (ImageView) bindings[5],
                (TextView) bindings[1], (TextView) bindings[3]);
        buttonNext.setTag(null);
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        renameEditText.setTag(null);
        renameSpeakerName.setTag(null);
        warningMessage.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 16, which every mask in executeBindings includes, so
        // the first pass sets all views.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean varSet = true;
        // Only this id is accepted, the same one setBody reports through notifyPropertyChanged;
        // any other id returns false.
        if (19 == variableId) {
            setBody((RenameViewModel.Body) variable);
        } else {
            varSet = false;
        }
        return varSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the one given to updateLiveDataRegistration: 0 for button
        // visibility, 1 for the warning message and 2 for the device name. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onNextButtonVisibilityChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onWarningMessageChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onDeviceNameChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onNextButtonVisibilityChanged(androidx.lifecycle.MutableLiveData<Integer> NextButtonVisibility, int fieldId) {
        // Field id 0 signals that the LiveData value itself changed. Only then is the bit set and
        // true returned, so ViewDataBinding schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onWarningMessageChanged(androidx.lifecycle.MutableLiveData<String> WarningMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onDeviceNameChanged(androidx.lifecycle.MutableLiveData<String> DeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void setBody(@androidx.annotation.Nullable RenameViewModel.Body Body) {
        // Bit 8 is part of every mask in executeBindings, so a new body refreshes the listeners
        // and re-registers and re-reads all three LiveData.
        this.body = Body;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        // Announces the change under the id checked in setVariable, then asks for executeBindings
        // to run.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change arriving while views are
        // updated sets new bits and triggers another pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RenameViewModel.Body body = this.body;
        int nextButtonVisibility = 0;
        String deviceNameText = null;
        RenameClickListener nextClickListener = null;
        String warningMessageText = null;
        RenameTextWatcher nameTextChangedListener = null;
        if ((dirtyFlags & 0x1fL) != 0L) {
            // listeners only change together with the body
            if ((dirtyFlags & 0x18L) != 0) {
                RenameViewModel.RenameListener listener;
                // With no body, or a body without a listener, both adapters stay null, and the
                // click listener and text watcher are removed further down.
                if (body != null) {
                    listener = body.listener;
                } else {
                    listener = null;
                }
                if (listener != null) {
                    RenameClickListener clickListener = this.clickListener;
                    if (clickListener == null) {
                        clickListener = new RenameClickListener();
                        this.clickListener = clickListener;
                    }
                    nextClickListener = clickListener.setViewModel(listener);
                    RenameTextWatcher textWatcher = this.textWatcher;
                    if (textWatcher == null) {
                        textWatcher = new RenameTextWatcher();
                        this.textWatcher = textWatcher;
                    }
                    nameTextChangedListener = textWatcher.setViewModel(listener);
                }
            }
            androidx.lifecycle.LiveData<Integer> visibilityData;
            androidx.lifecycle.LiveData<String> messageData;
            androidx.lifecycle.LiveData<String> nameData;
            RenameViewModel.RenameViewState viewState = null;
            if (body != null) {
                viewState = body.viewState;
            }
            // Example: a visibility change sets only bit 1, so dirtyFlags is 1. 1 & 0x19 is
            // non-zero and the visibility is re-read, while 1 & 0x1a and 1 & 0x1c are 0, so the
            // message and name are left alone.
            if ((dirtyFlags & 0x19L) != 0L) {
                if (viewState != null) {
                    visibilityData = viewState.getVisibility();
                } else {
                    visibilityData = null;
                }
                // Moves the id 0 observation to the current LiveData, or to none when it is null.
                updateLiveDataRegistration(0, visibilityData);
                // safeUnbox turns a missing value into 0, which is View.VISIBLE, so the button
                // shows until a value arrives.
                nextButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(visibilityData != null ? visibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (viewState != null) {
                    messageData = viewState.getMessageText();
                } else {
                    messageData = null;
                }
                updateLiveDataRegistration(1, messageData);
                if (messageData != null) {
                    warningMessageText = messageData.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                if (viewState != null) {
                    nameData = viewState.getNameText();
                } else {
                    nameData = null;
                }
                updateLiveDataRegistration(2, nameData);
                if (nameData != null) {
                    deviceNameText = nameData.getValue();
                }
            }
        }
        // Only bits 16 and 8 reach this branch, so LiveData changes never replace the listeners.
        if ((dirtyFlags & 0x18L) != 0L) {
            this.buttonNext.setOnClickListener(nextClickListener);
            // Only the on-text-changed callback is installed; the before and after callbacks and
            // the attribute-changed listener are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.renameEditText, null, nameTextChangedListener, null, null);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.buttonNext.setVisibility(nextButtonVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.renameSpeakerName, deviceNameText);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warningMessage, warningMessageText);
        }
    }

    public static class RenameClickListener implements View.OnClickListener {

        private RenameViewModel.RenameListener viewModel;

        public RenameClickListener setViewModel(RenameViewModel.RenameListener value) {
            this.viewModel = value;
            // Returns null for a null listener, so the view is given no listener instead of an
            // adapter with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onSubmitClick(view);
        }
    }

    public static class RenameTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {

        private RenameViewModel.RenameListener viewModel;

        public RenameTextWatcher setViewModel(RenameViewModel.RenameListener value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            viewModel.onTextChanged(text, start, before, count);
        }
    }
}
