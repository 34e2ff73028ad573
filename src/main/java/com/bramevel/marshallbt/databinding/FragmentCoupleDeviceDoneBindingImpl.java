/*
 * Binds the coupling-done screen to a CouplingDoneViewModel.Body. It routes the done button's
 * clicks to the view model's actions and drives two included list-item bindings. A long bit mask
 * records what changed: setViewModel sets 0x4, the two included bindings set 0x1 or 0x2 when they
 * report a change, and invalidateAll sets 0x8. executeBindings takes and clears the mask under the
 * object lock, rebinds the button listener when 0x4 or 0x8 is set, and then runs pending work on
 * both included bindings. The constructor ends with invalidateAll so that the first pass binds
 * everything.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCoupleDeviceDoneBindingImpl extends FragmentCoupleDeviceDoneBinding   {

    /**
     * Slot 0, the root, includes list_item_couple_device twice, as binding slots 2 and 3. The 5
     * matches the slot count that the constructor passes to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"list_item_couple_device", "list_item_couple_device"},
            new int[] {2, 3},
            new int[] {com.bramevel.marshallbt.R.layout.list_item_couple_device,
                com.bramevel.marshallbt.R.layout.list_item_couple_device});
        // couple_done_title has an id but no expression, so it is registered under slot 4 for
        // mapBindings to find it by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.couple_done_title, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Cached across passes. It is built once on first need and retargeted through setValue, so a
     * rebind does not allocate a new listener.
     */
    private OnClickListenerImpl mViewModelInputsOnDoneButtonClickedAndroidViewViewOnClickListener;

    public FragmentCoupleDeviceDoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 5-entry array: 0 is the root
        // ConstraintLayout, 1 the done button, 2 and 3 the included bindings, and 4 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCoupleDeviceDoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slaveDevice is field 0 and masterDevice is
        // field 1, as onFieldChange dispatches them.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.bramevel.marshallbt.databinding.CouplingChannelItemBinding) bindings[2]
            , (com.bramevel.marshallbt.databinding.CouplingChannelItemBinding) bindings[3]
            );
        // Clears the tag that mapBindings used to locate the button, so the view's tag is free
        // again.
        this.buttonDone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Without this the mask would stay at its all-ones start, and bindings would not be
        // scheduled before a variable was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced. 0x8 falls inside the
                // 0xc test in executeBindings, which forces the listener to be rebound.
                mDirtyFlags = 0x8L;
        }
        // Each included binding keeps its own dirty state, so invalidation has to be forwarded to
        // it explicitly.
        masterDevice.invalidateAll();
        slaveDevice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either include counts as pending for the whole screen, even when
        // this mask is 0.
        if (masterDevice.hasPendingBindings()) {
            return true;
        }
        if (slaveDevice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the variable id of viewModel, the same id passed to notifyPropertyChanged. Any
        // other id returns false and changes nothing.
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel.Body ViewModel) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on this binding of the property change, then schedules
        // executeBindings.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on so that the included bindings can observe lifecycle-aware
        // data themselves.
        masterDevice.setLifecycleOwner(lifecycleOwner);
        slaveDevice.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local field id to the included binding that reported it. Unknown ids return
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeSlaveDevice((com.bramevel.marshallbt.databinding.CouplingChannelItemBinding) object, fieldId);
            case 1 :
                return onChangeMasterDevice((com.bramevel.marshallbt.databinding.CouplingChannelItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSlaveDevice(com.bramevel.marshallbt.databinding.CouplingChannelItemBinding SlaveDevice, int fieldId) {
        switch (fieldId) {
            // fieldId 0 marks a change to the whole object. Setting 0x1 and returning true tells
            // the base class to rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMasterDevice(com.bramevel.marshallbt.databinding.CouplingChannelItemBinding MasterDevice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock: a change that arrives during this pass sets fresh
            // bits and is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel.CouplingDoneActions inputs = null;
        // viewModelInputs != null
        boolean viewModelInputsJavaLangObjectNull = false;
        com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel.Body viewModel = mViewModel;
        OnClickListenerImpl viewModelInputsOnDoneButtonClickedAndroidViewViewOnClickListener = null;

        // 0xc is 0x4 or 0x8, meaning the view model was replaced or everything was invalidated.
        // Example: after setViewModel alone, the mask is 0x4, and 0x4 & 0xc is nonzero, so this
        // block runs.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null view model leaves inputs null. The button then receives a null listener,
                // which removes click handling.
                if (viewModel != null) {
                    // read viewModel.inputs
                    inputs = viewModel.actions;
                }


                // read viewModel.inputs != null
                viewModelInputsJavaLangObjectNull = (inputs) != (null);
                if (viewModelInputsJavaLangObjectNull) {




                    // Lazily created and then reused. setValue points the same listener at the
                    // current actions object.
                    if (mViewModelInputsOnDoneButtonClickedAndroidViewViewOnClickListener == null) {
                        mViewModelInputsOnDoneButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mViewModelInputsOnDoneButtonClickedAndroidViewViewOnClickListener.setValue(inputs);
                    viewModelInputsOnDoneButtonClickedAndroidViewViewOnClickListener = mViewModelInputsOnDoneButtonClickedAndroidViewViewOnClickListener;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Receives null whenever the view model or its actions are null.
            this.buttonDone.setOnClickListener(viewModelInputsOnDoneButtonClickedAndroidViewViewOnClickListener);
        }
        // The included bindings are flushed after this binding's own views, on every pass,
        // whatever bits were set.
        executeBindingsOn(masterDevice);
        executeBindingsOn(slaveDevice);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel.CouplingDoneActions value;
        /**
         * Returns null for a null value, so a caller can use the result directly as "no listener".
         */
        public OnClickListenerImpl setValue(com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel.CouplingDoneActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls into the actions object. This listener is attached only after setValue was
            // given a non-null actions object.
            this.value.onDoneButtonClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): slaveDevice
        flag 1 (0x2L): masterDevice
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
