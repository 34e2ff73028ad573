/*
 * Concrete binding for the couple-device row. Its constructor maps the layout's views into the
 * typed fields and marks the binding dirty, but no view reads the view model. setVariable accepts
 * variable id 10 and routes it to setViewModel, which only stores the reference. executeBindings
 * just clears mDirtyFlags, so after a pass hasPendingBindings returns false and no view has
 * changed.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.devicesettings.CouplingChannelController;
import com.bramevel.marshallbt.viewmodels.devicesettings.CouplingListViewModel;

public class ListItemCoupleDeviceBindingImpl extends ListItemCoupleDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six child views are found by resource id and given fixed slots 1 to 6. Slot 0 is the
        // root ConstraintLayout, making the seven slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speaker_image_view, 1);
        sViewsWithIds.put(R.id.text_speaker_name, 2);
        sViewsWithIds.put(R.id.audio_visualisation_bars, 3);
        sViewsWithIds.put(R.id.play_information_text_view, 4);
        sViewsWithIds.put(R.id.coupling_channel_switch, 5);
        sViewsWithIds.put(R.id.check_mark, 6);
    }

    private long mDirtyFlags = -1L;

    public ListItemCoupleDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemCoupleDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots match superclass parameters by number, not by order. For example, slot 3
        // (audio_visualisation_bars) is the first view argument and slot 0 (the root) is the
        // fourth.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (CouplingChannelController) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.layoutSpeakerInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No bit of these flags is ever tested, so any nonzero value just keeps the
                // binding pending until executeBindings zeroes it.
                mDirtyFlags = 0x2L;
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
        // Id 10 is the only variable accepted; other ids return false and change nothing.
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.devicesettings.CouplingListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CouplingListViewModel ViewModel) {
        // No dirty bit, property notification or rebind follows, so storing a new model schedules
        // no binding pass.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
