/*
 * Keeps an auto play/pause switch in step with a view model. The switch's checked state is read
 * from a LiveData that the view model's state provider exposes, and user toggles go back to the
 * view model's toggle. Setters and LiveData callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits and updates just the views they cover.
 * Bit 0x1 is the observed LiveData, 0x2 a new view model and 0x4 a full invalidation, which is the
 * only case that attaches the checked-change listener.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.generated.callback.CheckedChangeListener;
import com.bramevel.marshallbt.model.devicesettings.autoplaypause.AutoPlayPauseState;
import com.bramevel.marshallbt.ui.fragment.device.settings.autoplay.AutoPlayPauseViewModel;

/**
 * Implements CheckedChangeHandler so the CheckedChangeListener built in the constructor calls back
 * into onItemChecked.
 */
public class AutoPlayPauseBinding2 extends AutoPlayPauseBinding implements CheckedChangeListener.CheckedChangeHandler {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The description has no binding; it is found by id and placed in slot 2.
        sViewsWithIds.put(R.id.auto_play_pause_description, 2);
    }

    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;
    @androidx.annotation.Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x4 so
     * the first executeBindings does a full bind.
     */
    private long dirtyFlags = -1L;

    public AutoPlayPauseBinding2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Maps the view tree into three slots: 0 is the root layout, 1 the switch and 2 the
        // description found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AutoPlayPauseBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and only slot 0, the state LiveData, is used.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (SwitchCompat) bindings[1]
        );
        this.autoPlayPauseSwitch.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // One callback object is kept for the binding's whole lifetime, so it needs attaching only
        // once (see the 0x4 check in executeBindings).
        this.mCallback = new CheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet;
        // Only id 19 is accepted, the same id setViewModel reports through notifyPropertyChanged.
        // Any other id returns false so the caller can tell it was not handled, and a value of
        // another type fails the cast.
        if (19 == variableId) {
            setViewModel((AutoPlayPauseViewModel.Body) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from a setter, a LiveData change or invalidateAll, means the views are
            // stale.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 on its own already matches every mask in
            // executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the state LiveData registered in executeBindings; no other slot is
        // observed, so other ids return false.
        switch (localFieldId) {
            case 0:
                return onWearSensorActionUpdated((androidx.lifecycle.LiveData<AutoPlayPauseState>) object, fieldId);
        }
        return false;
    }

    private boolean onWearSensorActionUpdated(androidx.lifecycle.LiveData<AutoPlayPauseState> ViewModelOutputsNotifyWearSensorActionUpdated, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other field ids leave the flags unchanged and report no
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable AutoPlayPauseViewModel.Body ViewModel) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // view model.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change arriving while views are
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<AutoPlayPauseState> wearSensorActionAndroidLiveDataObservabl = null;
        AutoPlayPauseState StateUnionAutoPlayPauseCase = null;
        boolean enabledBoolean = false;
        boolean enabledBoolean1 = false;
        AutoPlayPauseViewModel.Body body1 = this.viewModel;

        // 0x7 covers every bit, so the state is re-read on any change. A null view model,
        // provider, LiveData or value leaves enabledBoolean false and the switch unchecked.
        if ((dirtyFlags & 0x7L) != 0) {


            if (body1 != null) {
                //read body.stateProvider
                AutoPlayPauseViewModel.AutoPlayPauseStateProvider autoPlayPauseStateProvider = body1.getStateProvider();

                if (autoPlayPauseStateProvider != null) {
                    wearSensorActionAndroidLiveDataObservabl = autoPlayPauseStateProvider.observeState();
                }
            }


            // Called even with null so slot 0 follows the current provider's LiveData; its later
            // changes come back through onFieldChange as localFieldId 0.
            updateLiveDataRegistration(0, wearSensorActionAndroidLiveDataObservabl);


            if (wearSensorActionAndroidLiveDataObservabl != null) {
                StateUnionAutoPlayPauseCase = wearSensorActionAndroidLiveDataObservabl.getValue();
            }


            if (StateUnionAutoPlayPauseCase != null) {
                //read body.stateProvider.state
                enabledBoolean = StateUnionAutoPlayPauseCase.isAutoPlayPauseEnabled();
            }

            //read body.stateProvider.state.enabled == true
            enabledBoolean1 = ViewDataBinding.safeUnbox(enabledBoolean);
        }

        // batch finished

        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.autoPlayPauseSwitch, enabledBoolean1);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full invalidation (0x4); mCallback never changes,
            // so later passes skip this.
            CompoundButtonBindingAdapter.setListeners(this.autoPlayPauseSwitch, mCallback, null);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemChecked(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {

        // Reads the view model at click time, so a toggle goes to whichever view model is set now;
        // with no view model or no toggle the change is dropped.
        AutoPlayPauseViewModel.Body body = this.viewModel;
        AutoPlayPauseViewModel.AutoPlayPauseToggle toggle;
        if (body != null) {
            toggle = body.getToggle();
        } else {
            toggle = null;
        }
        if (toggle != null) {
            toggle.setAutoPlayPause(callbackArg_1);
        }
    }
}
