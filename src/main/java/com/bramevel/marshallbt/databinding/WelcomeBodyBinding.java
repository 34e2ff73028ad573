/*
 * Binds a WelcomeViewModel.Body to the welcome layout: the background image, the visibility of the
 * terms section, the confirm button's enabled state and the terms checkbox. setViewModel and
 * changes to the canGoNext LiveData set dirty bits, and executeBindings reads and clears them
 * under the lock. The method then refreshes the image, the terms section and the listeners only
 * when the view model itself changed. The enabled and checked state is refreshed on any change.
 * Click and checked-change events are passed back to the view model's WelcomeActions through two
 * reusable listener objects.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.welcome.WelcomeViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;

public class WelcomeBodyBinding extends WelcomeFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the three id-only views into slots 5 to 7 of the mapBindings array; slots 0 to 4 hold
     * the root, the detail image, the terms container, the checkbox and the confirm button.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.introduction_title, 5);
        sViewsWithIds.put(R.id.tos_introduction_text, 6);
        sViewsWithIds.put(R.id.tac_text_view, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView detailImage;

    // 0x1: canGoNext changed, 0x2: view model set, 0x4: invalidate all
    private long mDirtyFlags;
    /**
     * Created lazily on the first binding that has actions, then reused, and pointed at the
     * current actions on each rebind.
     */
    private WelcomeBodyBinding.ClickListener mClickListener;
    private WelcomeBodyBinding.CheckedChangeListener mCheckedChangeListener;

    public WelcomeBodyBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WelcomeBodyBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the canGoNext LiveData.
        super(bindingComponent, root, 1, (DefaultButton) bindings[4], (ResizableTextView) bindings[5], (TextView) bindings[7], (LinearLayout) bindings[2], (AppCompatCheckBox) bindings[3], (TextView) bindings[6]);
        // -1 briefly marks every bit dirty, and invalidateAll then narrows the flags to 0x4.
        this.mDirtyFlags = -1;
        this.confirmButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailImage = (ImageView) bindings[1];
        this.detailImage.setTag(null);
        this.termsContainer.setTag(null);
        this.termsCheckbox.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 19 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (19 == variableId) {
            this.setViewModel((WelcomeViewModel.Body) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final WelcomeViewModel.Body viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the canGoNext LiveData that executeBindings registers through
        // updateLiveDataRegistration(0, ...).
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelCanGoNext((LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 0x1 and returns true. Any other id returns false and leaves the
     * flags untouched.
     */
    private boolean onChangeViewModelCanGoNext(final LiveData<Boolean> ViewModelOutputsCanGoNext, final int fieldId) {
        boolean finalFlag = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            finalFlag = true;
        }
        return finalFlag;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelCanGoNextValue = false;
        boolean viewModelCanGoNextChecked = false;
        int viewModelEulaMaskValue = 0;
        int viewModelOutputsImageRes = 0;
        WelcomeBodyBinding.CheckedChangeListener viewModelActionsCheckedListener = null;
        WelcomeBodyBinding.ClickListener viewModelActionsClickListener = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WelcomeViewModel.Body viewModel = this.viewModel;
        // 7 covers all three bits, so this branch runs on any change. For example, flags 0x1 from
        // a LiveData change enter here but skip every 0x6 block below.
        if ((dirtyFlags & 7L) != 0)
        {
            WelcomeViewModel.WelcomeState viewModelOutputs = null;
            if (viewModel != null) {
                viewModelOutputs = viewModel.getState();
            }

            // 6 is the view-model-set bit plus the invalidate-all bit. Visibility, image and
            // listeners only change when the Body was replaced or everything was invalidated.
            if ((dirtyFlags & 6L) != 0) {
                boolean viewModelEulaValue = false;
                if (viewModelOutputs != null) {
                    viewModelEulaValue = viewModelOutputs.isEulaSectionVisible();
                    viewModelOutputsImageRes = viewModelOutputs.getBackgroundRes();
                }
                if ((dirtyFlags & 6L) != 0) {
                    if (viewModelEulaValue) {
                        dirtyFlags |= 16L;
                    }
                    else {
                        dirtyFlags |= 8L;
                    }
                }
                // With no state object the section is hidden with GONE and the image resource
                // stays 0.
                viewModelEulaMaskValue = viewModelEulaValue ? View.VISIBLE : View.GONE;
            }

            LiveData<Boolean> viewModelCanGoNext = null;
            if (viewModelOutputs != null) {
                viewModelCanGoNext = viewModelOutputs.getNextButtonState();
            }
            // Runs on every pass so the observer follows whichever LiveData the current state
            // returns; a null argument leaves slot 0 with nothing observed.
            this.updateLiveDataRegistration(0, viewModelCanGoNext);
            Boolean viewModelCanGoNextValue2 = null;
            if (viewModelCanGoNext != null) {
                viewModelCanGoNextValue2 = viewModelCanGoNext.getValue();
            }
            // safeUnbox turns a null Boolean into false, so a missing view model, a missing state
            // or an unset LiveData value disables the button and unchecks the box.
            viewModelCanGoNextChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanGoNextValue2);
            viewModelCanGoNextValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanGoNextValue2);

            if ((dirtyFlags & 6L) != 0) {
                WelcomeViewModel.WelcomeActions viewModelActions = null;
                if (viewModel != null) {
                    viewModelActions = viewModel.getActions();
                }
                // Without actions both listener locals stay null, so the later calls clear any
                // listener set by an earlier binding.
                if (viewModelActions != null) {
                    if (this.mCheckedChangeListener == null) {
                        this.mCheckedChangeListener = new CheckedChangeListener();
                    }
                    viewModelActionsCheckedListener = this.mCheckedChangeListener.setViewModel(viewModelActions);
                    if (this.mClickListener == null) {
                        this.mClickListener = new ClickListener();
                    }
                    viewModelActionsClickListener = this.mClickListener.setViewModel(viewModelActions);
                }
            }
        }
        // Worked example: after setViewModel, flags are 0x2 and 0x2 & 0x6 = 2, so this block runs.
        // After only a canGoNext change they are 0x1, and 0x1 & 0x6 = 0 skips it.
        if ((dirtyFlags & 6L) != 0) {
            this.confirmButton.setOnClickListener(viewModelActionsClickListener);
            this.detailImage.setImageResource(viewModelOutputsImageRes);
            this.termsContainer.setVisibility(viewModelEulaMaskValue);
            CompoundButtonBindingAdapter.setListeners(this.termsCheckbox, viewModelActionsCheckedListener, null);
        }
        // The enabled state and the checkbox both come from the same canGoNext value, so they
        // always move together.
        if ((dirtyFlags & 7L) != 0) {
            this.confirmButton.setEnabled(viewModelCanGoNextValue);
            CompoundButtonBindingAdapter.setChecked(this.termsCheckbox, viewModelCanGoNextChecked);
        }
    }

    public static class ClickListener implements android.view.View.OnClickListener {

        private WelcomeViewModel.WelcomeActions viewModel;

        public WelcomeBodyBinding.ClickListener setViewModel(final WelcomeViewModel.WelcomeActions value) {
            this.viewModel = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener and remove the listener.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(final View arg0) {
            // Depends on setViewModel having received non-null actions, which executeBindings
            // ensures before attaching this listener.
            this.viewModel.onNextClicked(arg0);
        }
    }

    public static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        private WelcomeViewModel.WelcomeActions viewModel;

        public WelcomeBodyBinding.CheckedChangeListener setViewModel(final WelcomeViewModel.WelcomeActions value) {
            this.viewModel = value;
            // As in ClickListener, null actions yield null so the checkbox's listener is removed
            // rather than left pointing at nothing.
            return (value == null) ? null : this;
        }

        @Override
        public void onCheckedChanged(final CompoundButton arg0, final boolean arg1) {
            // Forwards both the button and its new checked state, so the actions can tell a check
            // from an uncheck.
            this.viewModel.onPolicyCheckedChanged(arg0, arg1);
        }
    }
}
