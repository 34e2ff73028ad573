/*
 * Binds a coupling-done screen to a CouplingDoneViewModel.Body and owns two nested
 * CouplingChannelItemBinding instances for the master and slave device rows. The view model's
 * actions are wrapped in a reusable listener on the done button. The nested bindings are
 * invalidated, given the lifecycle owner, checked for pending work and executed together with this
 * one. Dirty bits are 1 for the slave row, 2 for the master row, 4 for a new view model and 8 for
 * a full invalidation.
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
import androidx.lifecycle.LifecycleOwner;

import com.bramevel.marshallbt.BR;
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public class CouplingDoneBinding2 extends CouplingDoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Layout slot 0 includes list_item_couple_device twice; those included bindings land at
        // indexes 2 and 3 of the bindings array and become the master and slave rows.
        sIncludes.setIncludes(0, new String[]{"list_item_couple_device", "list_item_couple_device"}, new int[]{2, 3}, new int[]{com.bramevel.marshallbt.R.layout.list_item_couple_device, com.bramevel.marshallbt.R.layout.list_item_couple_device});
        sViewsWithIds = new SparseIntArray();
        // Views without expressions, looked up by id into slots 4 and 5.
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.buttonBUp, 4);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.progress, 5);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mLayout;

    public CouplingDoneBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CouplingDoneBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable field slots, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (DefaultButton) bindings[1]
                , (TextView) bindings[4]
                , (com.bramevel.marshallbt.databinding.CouplingChannelItemBinding) bindings[2]
                , (ProgressBar) bindings[5]
                , (com.bramevel.marshallbt.databinding.CouplingChannelItemBinding) bindings[3]
        );
        this.buttonDone.setTag(null);
        // Marking each row as a contained binding makes this binding its parent, so a rebind
        // requested by a row is routed through this binding.
        setContainedBinding(this.masterDevice);
        this.mLayout = (ConstraintLayout) bindings[0];
        this.mLayout.setTag(null);
        setContainedBinding(this.slaveDevice);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setViewModel((CouplingDoneViewModel.Body) variable);
            return true;
        } else variableSet = false;
        return variableSet;
    }


    /**
     * Pending if this binding has dirty bits or either row does, checked in that order with an
     * early return.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (masterDevice.hasPendingBindings()) {
            return true;
        }
        if (slaveDevice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets only bit 8 and invalidates both rows before a single rebind request, so one pass
     * refreshes the whole screen.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        masterDevice.invalidateAll();
        slaveDevice.invalidateAll();
        requestRebind();
    }

    /**
     * Slot 0 is the slave row and slot 1 the master row; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSlaveDevice(((com.bramevel.marshallbt.databinding.CouplingChannelItemBinding) object), fieldId);
            case 1:
                return onChangeMasterDevice(((com.bramevel.marshallbt.databinding.CouplingChannelItemBinding) object), fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks the row dirty; a single-property notification
     * returns false and schedules nothing.
     */
    private boolean onChangeSlaveDevice(com.bramevel.marshallbt.databinding.CouplingChannelItemBinding SlaveDevice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMasterDevice(com.bramevel.marshallbt.databinding.CouplingChannelItemBinding MasterDevice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 4, so the next pass rebuilds the done-button listener.
     */
    @Override
    public void setViewModel(@Nullable CouplingDoneViewModel.Body ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Passes the same owner to both rows so any LiveData they observe follows the same lifecycle
     * as this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        masterDevice.setLifecycleOwner(lifecycleOwner);
        slaveDevice.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags together means a change made during this pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouplingDoneViewModel.Body viewModel = this.viewModel;
        // read viewModel.actions
        CouplingDoneViewModel.CouplingDoneActions ViewModelActions = null;
        android.view.View.OnClickListener viewModelActionsOnDoneButtonClickedKotlinxAndroidSyntheticPrivateBindGenCouplingDoneBinding2CouplingDoneBindingUtilViewOnClickListener = null;
        CouplingDoneClickListenerImpl ViewModelActionsOnDoneButtonClickedCom = null;


        with_viewmodel:
        {
            // 12 is the view-model bit plus the full-invalidation bit; bits 1 and 2 for the rows
            // are not tested here because the rows run at the end of every pass anyway.
            long viewModelFlag = dirtyFlags & 12;

            if (viewModelFlag != 0) {
                // read viewModel.actions
                if (viewModel != null) {
                    ViewModelActions = viewModel.actions;
                }
                if ((dirtyFlags & 12) != 0) {
                    // The listener object is created once and reused; setValue swaps in the
                    // current actions.
                    if (ViewModelActions != null) {

                        if (mCouplingCouplingDoneBinding2CompCouplingDoneBindingUtilViewActionsOnDoneButtonClickedCouplingDoneActionsView == null) {
                            mCouplingCouplingDoneBinding2CompCouplingDoneBindingUtilViewActionsOnDoneButtonClickedCouplingDoneActionsView = new CouplingDoneClickListenerImpl();
                        }
                        ViewModelActionsOnDoneButtonClickedCom = mCouplingCouplingDoneBinding2CompCouplingDoneBindingUtilViewActionsOnDoneButtonClickedCouplingDoneActionsView.setValue(ViewModelActions);
                    }
                }


                // With no view model or null actions the break leaves the listener local null, and
                // the done button's listener is then cleared below.
                if (ViewModelActions != null) {
                    // read viewModel.actions::onDoneButtonClicked
                    viewModelActionsOnDoneButtonClickedKotlinxAndroidSyntheticPrivateBindGenCouplingDoneBinding2CouplingDoneBindingUtilViewOnClickListener = ViewModelActionsOnDoneButtonClickedCom;
                } else {
                    break with_viewmodel;
                }
            }
        }
        if ((dirtyFlags & 12) != 0) {
            this.buttonDone.setOnClickListener(viewModelActionsOnDoneButtonClickedKotlinxAndroidSyntheticPrivateBindGenCouplingDoneBinding2CouplingDoneBindingUtilViewOnClickListener);
        }
        // Both rows are executed on every pass, whichever bits were set, so their own pending
        // changes are applied along with this binding's.
        executeBindingsOn(masterDevice);
        executeBindingsOn(slaveDevice);
    }
    // Listener Stub Implementations
    public static class CouplingDoneClickListenerImpl implements View.OnClickListener {
        private CouplingDoneViewModel.CouplingDoneActions value;

        /**
         * Returns null for a null value so the caller can clear the button's listener; this
         * binding only passes non-null actions, so onClick has a target.
         */
        public CouplingDoneClickListenerImpl setValue(CouplingDoneViewModel.CouplingDoneActions value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            value.onDoneButtonClicked(arg0);
        }
    }
    // Listeners
    private CouplingDoneClickListenerImpl mCouplingCouplingDoneBinding2CompCouplingDoneBindingUtilViewActionsOnDoneButtonClickedCouplingDoneActionsView;
}
