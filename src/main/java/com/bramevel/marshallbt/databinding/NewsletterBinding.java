/*
 * Binds a newsletter sign-up screen to a StayUpdatedViewModel.Body. Eleven LiveData values from
 * its uiState drive button text, visibility and enabled state, the e-mail field, a progress bar
 * and a status row, while three click listeners and a text watcher pass user input to its actions.
 * Each LiveData sits in its own observer slot and owns one dirty bit; a change ORs that bit in,
 * setViewModel adds 0x800 and invalidateAll sets 0x1000. executeBindings takes and clears the
 * flags, re-reads and re-registers only the LiveData whose bit is set, then pushes those values to
 * the views. Listeners and the hero background are attached only on the 0x1000 pass.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.generated.callback.ClickListener;
import com.bramevel.marshallbt.generated.callback.TextChangedListener;
import com.bramevel.marshallbt.ui.fragment.more.newsletter.StayUpdatedViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;
import com.bramevel.marshallbt.utils.BindingAdapters;

/**
 * The ids 1, 3 and 4 given to the ClickListeners in the constructor match the cases in
 * onViewClicked, and id 2 goes to the TextChangedListener that feeds handleTextChanged.
 */
public class NewsletterBinding extends StayUpdatedBinding implements ClickListener.ClickHandler, TextChangedListener.TextChangedHandler {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 10 to 12 hold the three views with these ids; slots 1 to 9 come from layout tags,
        // and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setup_title, 10);
        sViewsWithIds.put(R.id.setup_description, 11);
        sViewsWithIds.put(R.id.privacy_policy_text_view, 12);
    }

    /**
     * 0x1fff spans all thirteen flag bits; -1 reports pending work until the constructor's
     * invalidateAll replaces it with 0x1000.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The listeners are built once in the constructor and attached on the 0x1000 pass. Because
     * they dispatch back into this binding, a click acts on whichever view model is current when
     * it happens.
     */
    @androidx.annotation.Nullable
    private final View.OnClickListener mCallback3;
    @androidx.annotation.Nullable
    private final View.OnClickListener mCallback4;
    @androidx.annotation.Nullable
    private final View.OnClickListener mCallback1;
    @androidx.annotation.Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mTextWatcher;

    public NewsletterBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Thirteen slots, matching the highest index, 12, read in the private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange method follows the same pattern: only field id 0 sets the method's bit and
     * returns true, so a rebind is requested, and other ids return false. Bit 0x80 here reaches
     * buttonConfirm's visibility through the 0x1880 mask.
     */
    private boolean onChangeViewModelGetNextButtonVisibility(androidx.lifecycle.LiveData<Integer> getNextButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x2 feeds the progress bar visibility through mask 0x1802.
     */
    private boolean onChangeViewModelGetProgressBarVisibility(androidx.lifecycle.LiveData<Integer> getProgressBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x40 feeds buttonSkip's visibility through mask 0x1840.
     */
    private boolean onChangeViewModelGetSkipButtonVisibility(androidx.lifecycle.LiveData<Integer> getSkipButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x20 drives both buttonUnsubscribe and youSignedUp, which share one visibility value.
     */
    private boolean onChangeViewModelGetUnsubscribeButtonVisibility(androidx.lifecycle.LiveData<Integer> getUnsubscribeButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x1 sets the enabled state of both the confirm and the unsubscribe button.
     */
    private boolean onChangeViewModelIsButtonEnabled(androidx.lifecycle.LiveData<Boolean> isButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x400 sets the visibility of statusLayout.
     */
    private boolean onChangeViewModelIsStatusIndicatorVisible(androidx.lifecycle.LiveData<Integer> isStatusIndicatorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.mDirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x10 selects the resource id used for buttonConfirm's text.
     */
    private boolean onChangeViewModelNextButtonText(androidx.lifecycle.LiveData<Integer> nextButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x8 decides whether editTextEmail is enabled; it does not touch any button.
     */
    private boolean onChangeViewModelNextButtonVisibility(androidx.lifecycle.LiveData<Integer> nextButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x100 feeds statusText through BindingAdapters.setTextFromResId.
     */
    private boolean onChangeViewModelNotificationText(androidx.lifecycle.LiveData<Integer> notificationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x4 sets statusIcon's image resource.
     */
    private boolean onChangeViewModelStatusIndicatorIcon(androidx.lifecycle.LiveData<Integer> statusIndicatorIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x200 rewrites the text of the e-mail field.
     */
    private boolean onChangeViewModelUserEmail(androidx.lifecycle.LiveData<String> userEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
            // Id 19 is the view model variable, the same id announced by notifyPropertyChanged in
            // setViewModel; other ids return false, and a value of the wrong type fails the cast.
            if (19 == variableId) {
                setViewModel((StayUpdatedViewModel.Body) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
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
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x1000 is set, but every mask in executeBindings includes it, so one
                // invalidateAll recomputes every value and also attaches the listeners; e.g.
                // 0x1000 & 0x1a00 is non-zero.
                mDirtyFlags = 0x1000L;
            }
        requestRebind();
    }

    @Override
    public final void handleTextChanged(int sourceId, CharSequence s, int start, int before, int count){
            // mViewModel is read on each keystroke, so typing with no view model or with null
            // actions does nothing; only the new text reaches onEmailChanged, and start, before
            // and count are dropped.
            StayUpdatedViewModel.Body viewModel = mViewModel;
            if(viewModel!=null) {
                StayUpdatedViewModel.Actions viewModelActions = viewModel.actions;
                if( viewModelActions != null) {
                    viewModelActions.onEmailChanged((java.lang.CharSequence) s);
                }
            }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings and the 11
        // observed fields declared to the superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsButtonEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelGetProgressBarVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelStatusIndicatorIcon((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelNextButtonVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelNextButtonText((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelGetUnsubscribeButtonVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelGetSkipButtonVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelGetNextButtonVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelNotificationText((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelUserEmail((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 10 :
                return onChangeViewModelIsStatusIndicatorVisible((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
            // Id 1 is attached to buttonSkip, 3 to buttonConfirm and 4 to buttonUnsubscribe; any
            // other id falls through with no effect.
            switch(sourceId) {
                case 1: {
                    // Each case re-reads the view model and its actions and skips the call when
                    // either is null.
                    StayUpdatedViewModel.Body viewModel = mViewModel;
                    if(viewModel!=null) {
                        StayUpdatedViewModel.Actions viewModelActions = viewModel.actions;
                        if( viewModelActions != null) {
                            viewModelActions.onSkip();
                        }
                    }
                    break;
                }
                case 3: {
                    StayUpdatedViewModel.Body viewModel = mViewModel;
                    if(viewModel!=null) {
                        StayUpdatedViewModel.Actions viewModelActions = viewModel.actions;
                        if( viewModelActions != null) {
                            viewModelActions.onSubmit();
                        }
                    }
                    break;
                }
                case 4: {
                    StayUpdatedViewModel.Body viewModel = mViewModel;
                    if(viewModel!=null) {
                        StayUpdatedViewModel.Actions viewModelActions = viewModel.actions;
                        if( viewModelActions != null) {
                            viewModelActions.onUnsubscribe();
                        }
                    }
                    break;
                }
            }
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable StayUpdatedViewModel.Body ViewModel) {
        // The field is stored before 0x800 is flagged; since 0x800 is part of every output mask,
        // the scheduled pass re-reads each LiveData from the new uiState.
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets a LiveData update that lands mid-pass
            // set a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StayUpdatedViewModel.Body viewModel = mViewModel;
        // Each default is written to a view only inside its own mask, the same mask under which it
        // is computed, so a default whose bit is clear is never displayed.
        boolean viewModelIsButtonEnabled = false;
        int viewModelGetProgressBarVisibility = 0;
        int viewModelGetUnsubscribeButtonVisibility = 0;
        int viewModelGetSkipButtonVisibility = 0;
        java.lang.String viewModelUserEmail = null;
        java.lang.Integer viewModelNextButtonText = null;
        int viewModelStatusIndicatorIcon = 0;
        int viewModelGetNextButtonVisibility = 0;
        int viewModelIsStatusIndicatorVisible = 0;
        boolean editTextEmailEnabled = false;
        java.lang.Integer viewModelNotificationText = null;

        // Each output owns one dirty bit; 0x800 marks a new view model, 0x1000 the first binding.
        if ((dirtyFlags & 0x1fffL) != 0) {
                // A null view model leaves uiState null, so every LiveData below is null: its
                // registration is dropped, and safeUnbox turns the missing value into 0 or false.
                StayUpdatedViewModel.UiState viewModelOutputs = null;
                if (viewModel != null) {
                    viewModelOutputs = viewModel.uiState;
                }

                // Every block follows the same steps: fetch the LiveData, re-register it in its
                // slot so later changes arrive through onFieldChange, then read its current value.
                if ((dirtyFlags & 0x1801L) != 0) {
                        androidx.lifecycle.LiveData<Boolean> isButtonEnabled = null;
                        if (viewModelOutputs != null) {
                            isButtonEnabled = viewModelOutputs.getSubmitEnabled();
                        }
                    updateLiveDataRegistration(0, isButtonEnabled);
                        // safeUnbox maps a null LiveData or a null value to false, so both buttons
                        // end up disabled.
                        viewModelIsButtonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(isButtonEnabled != null ? isButtonEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                        androidx.lifecycle.LiveData<Integer> getProgressBarVisibility = null;
                        if (viewModelOutputs != null) {
                            getProgressBarVisibility = viewModelOutputs.getSubmitVisibility();
                        }
                    // A missing value unboxes to 0, which is View.VISIBLE, so the progress bar
                    // shows in that case.
                    updateLiveDataRegistration(1, getProgressBarVisibility);
                        viewModelGetProgressBarVisibility = androidx.databinding.ViewDataBinding.safeUnbox(getProgressBarVisibility != null ? getProgressBarVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                        androidx.lifecycle.LiveData<Integer> statusIndicatorIcon = null;
                        if (viewModelOutputs != null) {
                            statusIndicatorIcon = viewModelOutputs.getIconRes();
                        }
                    updateLiveDataRegistration(2, statusIndicatorIcon);
                        viewModelStatusIndicatorIcon = androidx.databinding.ViewDataBinding.safeUnbox(statusIndicatorIcon != null ? statusIndicatorIcon.getValue() : null);
                }
                if ((dirtyFlags & 0x1808L) != 0) {
                        androidx.lifecycle.LiveData<Integer> nextButtonVisibility = null;
                        if (viewModelOutputs != null) {
                            // getInputVisibility backs slots 3, 6 and 7, each registered with its
                            // own bit, so a change to it reaches the e-mail field, the skip button
                            // and the confirm button separately.
                            nextButtonVisibility = viewModelOutputs.getInputVisibility();
                        }
                    // With 0 (View.VISIBLE) the comparison yields true; a missing value also
                    // unboxes to 0 and enables the field, while 8 (View.GONE) disables it.
                    updateLiveDataRegistration(3, nextButtonVisibility);
                        // the e-mail field is editable only while the next button is visible
                        editTextEmailEnabled = androidx.databinding.ViewDataBinding.safeUnbox(nextButtonVisibility != null ? nextButtonVisibility.getValue() : null) == 0;
                }
                if ((dirtyFlags & 0x1810L) != 0) {
                        androidx.lifecycle.LiveData<Integer> nextButtonText = null;
                        if (viewModelOutputs != null) {
                            nextButtonText = viewModelOutputs.getHeaderRes();
                        }
                    updateLiveDataRegistration(4, nextButtonText);
                        // The resource id stays a boxed Integer and is null when the LiveData or
                        // its value is missing; setTextFromResId receives it unchanged.
                        if (nextButtonText != null) {
                            viewModelNextButtonText = nextButtonText.getValue();
                        }
                }
                if ((dirtyFlags & 0x1820L) != 0) {
                        androidx.lifecycle.LiveData<Integer> getUnsubscribeButtonVisibility = null;
                        if (viewModelOutputs != null) {
                            // The subtitle visibility is stored under the unsubscribe name and
                            // later applied to two views.
                            getUnsubscribeButtonVisibility = viewModelOutputs.getSubtitleVisibility();
                        }
                    updateLiveDataRegistration(5, getUnsubscribeButtonVisibility);
                        viewModelGetUnsubscribeButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(getUnsubscribeButtonVisibility != null ? getUnsubscribeButtonVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x1840L) != 0) {
                        androidx.lifecycle.LiveData<Integer> getSkipButtonVisibility = null;
                        if (viewModelOutputs != null) {
                            getSkipButtonVisibility = viewModelOutputs.getInputVisibility();
                        }
                    updateLiveDataRegistration(6, getSkipButtonVisibility);
                        viewModelGetSkipButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(getSkipButtonVisibility != null ? getSkipButtonVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x1880L) != 0) {
                        androidx.lifecycle.LiveData<Integer> getNextButtonVisibility = null;
                        if (viewModelOutputs != null) {
                            getNextButtonVisibility = viewModelOutputs.getInputVisibility();
                        }
                    updateLiveDataRegistration(7, getNextButtonVisibility);
                        viewModelGetNextButtonVisibility = androidx.databinding.ViewDataBinding.safeUnbox(getNextButtonVisibility != null ? getNextButtonVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x1900L) != 0) {
                        androidx.lifecycle.LiveData<Integer> notificationText = null;
                        if (viewModelOutputs != null) {
                            // Like the button text, the message id stays a nullable Integer.
                            notificationText = viewModelOutputs.getMessageRes();
                        }
                    updateLiveDataRegistration(8, notificationText);
                        if (notificationText != null) {
                            viewModelNotificationText = notificationText.getValue();
                        }
                }
                if ((dirtyFlags & 0x1a00L) != 0) {
                        androidx.lifecycle.LiveData<String> userEmail = null;
                        if (viewModelOutputs != null) {
                            userEmail = viewModelOutputs.getEmail();
                        }
                    updateLiveDataRegistration(9, userEmail);
                        if (userEmail != null) {
                            // The e-mail is kept as a String and may be null.
                            viewModelUserEmail = userEmail.getValue();
                        }
                }
                if ((dirtyFlags & 0x1c00L) != 0) {
                        androidx.lifecycle.LiveData<Integer> isStatusIndicatorVisible = null;
                        if (viewModelOutputs != null) {
                            // getDisclaimerVisibility supplies the value that is later written to
                            // statusLayout.
                            isStatusIndicatorVisible = viewModelOutputs.getDisclaimerVisibility();
                        }
                    updateLiveDataRegistration(10, isStatusIndicatorVisible);
                        viewModelIsStatusIndicatorVisible = androidx.databinding.ViewDataBinding.safeUnbox(isStatusIndicatorVisible != null ? isStatusIndicatorVisible.getValue() : null);
                }
        }
        // Listeners, the text watcher and the background are attached only on the invalidateAll
        // pass, not on a view model change, because the handlers look up mViewModel when an event
        // fires.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.buttonConfirm.setOnClickListener(mCallback3);
            this.buttonSkip.setOnClickListener(mCallback1);
            this.buttonUnsubscribe.setOnClickListener(mCallback4);
            // Only the on-text-changed hook is installed; the before, after and attribute-change
            // hooks are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextEmail, null, mTextWatcher, null, null);
            ConstraintLayout layout = this.rootLayout;
            // The hero_background drawable is resolved through AppCompatResources with the
            // layout's own context and handed to BindingAdapters.setHeroBackground.
            BindingAdapters.setHeroBackground(layout, androidx.appcompat.content.res.AppCompatResources.getDrawable(layout.getContext(), R.drawable.hero_background));
        }
        // Each view update below runs only when its own bit, 0x800 or 0x1000 is in the snapshot;
        // e.g. flags 0x200 alone update only the e-mail text.
        if ((dirtyFlags & 0x1810L) != 0) {
            BindingAdapters.setTextFromResId(this.buttonConfirm, viewModelNextButtonText);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            this.buttonConfirm.setVisibility(viewModelGetNextButtonVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // One enabled value drives both buttons.
            this.buttonConfirm.setEnabled(viewModelIsButtonEnabled);
            this.buttonUnsubscribe.setEnabled(viewModelIsButtonEnabled);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.buttonSkip.setVisibility(viewModelGetSkipButtonVisibility);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.buttonUnsubscribe.setVisibility(viewModelGetUnsubscribeButtonVisibility);
            // youSignedUp takes buttonUnsubscribe's visibility, so the two appear and disappear
            // together.
            this.youSignedUp.setVisibility(viewModelGetUnsubscribeButtonVisibility);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.editTextEmail.setEnabled(editTextEmailEnabled);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // TextViewBindingAdapter.setText returns early when the field already holds equal
            // text, so rebinding an unchanged e-mail leaves the field and its cursor alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextEmail, viewModelUserEmail);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            this.progressBar.setVisibility(viewModelGetProgressBarVisibility);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // A missing icon value reaches setImageResource as 0.
            this.statusIcon.setImageResource(viewModelStatusIndicatorIcon);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            this.statusLayout.setVisibility(viewModelIsStatusIndicatorVisible);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            BindingAdapters.setTextFromResId(this.statusText, viewModelNotificationText);
        }
    }

    private NewsletterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 observed fields match slots 0 to 10 in onFieldChange; bindings indexes 1 to 9
        // come from layout tags and 10 to 12 from sViewsWithIds.
        super(bindingComponent, root, 11
            , (DefaultButton) bindings[8]
            , (Button) bindings[1]
            , (DefaultButton) bindings[9]
            , (EditText) bindings[4]
            , (TextView) bindings[12]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[11]
            , (ResizableTextView) bindings[10]
            , (ImageView) bindings[6]
            , (LinearLayoutCompat) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            );
        // Tags are cleared on the root and the nine tagged views; the three views found by id are
        // not touched.
        this.buttonConfirm.setTag(null);
        this.buttonSkip.setTag(null);
        this.buttonUnsubscribe.setTag(null);
        this.editTextEmail.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.statusIcon.setTag(null);
        this.statusLayout.setTag(null);
        this.statusText.setTag(null);
        this.youSignedUp.setTag(null);
        setRootTag(root);
        // The callbacks are created before invalidateAll so that the first pass attaches non-null
        // listeners; ids 1, 3 and 4 select the cases in onViewClicked.
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback1 = new ClickListener(this, 1);
        // Id 2 marks the text watcher; handleTextChanged does not look at the id.
        this.mTextWatcher = new TextChangedListener(this, 2);
        invalidateAll();
    }
}
