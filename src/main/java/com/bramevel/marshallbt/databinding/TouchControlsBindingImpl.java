/*
 * Connects a touch-controls settings layout to a TouchControlsViewModel.Body, keeping radios,
 * checkboxes, texts and row visibility in step with LiveData values read from the body and from
 * its device-settings source. Each observed LiveData has a slot number. A change in a slot, or a
 * new body, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the mask under the object lock, recomputes only the values whose masks match, and writes only
 * those views. User input goes the other way: each listener carries a source id, and onViewClicked
 * or onItemChecked turns that id into a call on the body's listener.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.generated.callback.CheckedChangeListener;
import com.bramevel.marshallbt.generated.callback.ClickListener;
import com.bramevel.marshallbt.model.UiText;
import com.bramevel.marshallbt.model.devicesettings.ABActionType;
import com.bramevel.marshallbt.model.devicesettings.NoiseControlTypes;
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel;
import com.bramevel.marshallbt.utils.BindingAdapters;

import resources.ResourceHelper;

/**
 * Implements both handler interfaces so the ten listener objects built in the constructor can call
 * back into this binding, each one identified only by its source id.
 */
public class TouchControlsBindingImpl extends TouchControlsBinding implements CheckedChangeListener.CheckedChangeHandler, ClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings receives null here and only this binding's own views and
     * flags are involved.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 23–34 for views that are looked up by id; the private
     * constructor passes those slots to the superclass view fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_radios, 23);
        sViewsWithIds.put(R.id.equalizer_radio, 24);
        sViewsWithIds.put(R.id.eq_setting_name_3, 25);
        sViewsWithIds.put(R.id.eq_setting_name_2, 26);
        sViewsWithIds.put(R.id.first_section_divider, 27);
        sViewsWithIds.put(R.id.transparency_name, 28);
        sViewsWithIds.put(R.id.transparency_description, 29);
        sViewsWithIds.put(R.id.second_section_divider, 30);
        sViewsWithIds.put(R.id.volume_up_radio, 31);
        sViewsWithIds.put(R.id.voice_assistant_radio, 32);
        sViewsWithIds.put(R.id.none_radio, 33);
        sViewsWithIds.put(R.id.anc_check_box, 34);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Radio that sends NOISE_CONTROL_ANC_TRA when clicked; its checked state comes from the body's
     * getNoiseControlsSelected and its visibility from getNoiseControlActionsEnabled.
     */
    @NonNull
    private final android.widget.RadioButton mboundView1;
    /**
     * Checkbox for the OFF noise mode: checked from getOffEnabled, clickable only when the action
     * is NOISE_CONTROL_ANC_TRA or NOISE_CONTROL_OFF_ANC_TRA, and reports through mCallback8.
     */
    @NonNull
    private final android.widget.CheckBox mboundView10;
    /**
     * Visible only while the second long-tap title from the body is non-null; it shares
     * eqSetting2Visibility with mboundView14.
     */
    @NonNull
    private final android.view.View mboundView13;
    /**
     * Hidden and shown together with mboundView13 through the same eqSetting2Visibility value.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView14;
    /**
     * Visible only while the body's third long-tap title is non-null; it shares
     * eqSetting3Visibility with mboundView17.
     */
    @NonNull
    private final android.view.View mboundView16;
    /**
     * Follows mboundView16 through the same eqSetting3Visibility value.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView17;
    /**
     * Equalizer action radio: checked when the selected action is EQUALIZER, visible when
     * getEqActionsEnabled is true, and sends EQUALIZER on click.
     */
    @NonNull
    private final android.widget.RadioButton mboundView2;
    /**
     * Volume-up radio, checked from the source's getVolumeUpSelected; becoming checked sends
     * VOLUME_UP through mCallback9.
     */
    @NonNull
    private final android.widget.RadioButton mboundView20;
    /**
     * Volume-down radio, checked from getVolumeDownSelected; becoming checked sends VOLUME_DOWN
     * through mCallback10.
     */
    @NonNull
    private final android.widget.RadioButton mboundView21;
    /**
     * Volume action radio: checked for VOLUME_UP or VOLUME_DOWN, visible when
     * getVolumeActionsEnabled is true, and always sends VOLUME_UP on click.
     */
    @NonNull
    private final android.widget.RadioButton mboundView3;
    /**
     * Voice-assistant radio: checked when the action is DEFAULT_VOICE_ASSISTANT and sends that
     * action on click.
     */
    @NonNull
    private final android.widget.RadioButton mboundView4;
    /**
     * Radio for no action: checked when the action is NONE and sends NONE on click.
     */
    @NonNull
    private final android.widget.RadioButton mboundView5;
    /**
     * ANC checkbox: checked from getAncEnabled, clickable only for NOISE_CONTROL_OFF_TRA or
     * NOISE_CONTROL_OFF_ANC_TRA, and reports through mCallback6.
     */
    @NonNull
    private final android.widget.CheckBox mboundView8;
    /**
     * Transparency checkbox: checked from getTransparencyEnabled, clickable only for
     * NOISE_CONTROL_OFF_ANC or NOISE_CONTROL_OFF_ANC_TRA, and reports through mCallback7.
     */
    @NonNull
    private final android.widget.CheckBox mboundView9;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback9;
    /**
     * Each callback field stores its source id. Ids 6–10 are checked-change sources handled in
     * onItemChecked, and ids 1–5 are click sources handled in onViewClicked, so ids must stay
     * unique across both switches.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback10;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback7;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings walks the inflated tree into a 35-slot array. Slots 23–34 are filled by view id
     * through sViewsWithIds and the remaining slots from the layout's binding markers.
     */
    public TouchControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * The 18 is the number of LiveData slots the superclass tracks, matching local field ids 0–17
     * in onFieldChange. Each cast fixes the view type of one slot, so moving a view to a different
     * slot in the layout would make these casts throw ClassCastException.
     */
    private TouchControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
            , (android.widget.RadioGroup) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RadioGroup) bindings[19]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.customActionDescription.setTag(null);
        this.eqSettingName1.setTag(null);
        this.eqSettingName2.setTag(null);
        this.eqSettingName3.setTag(null);
        this.equalizerGroup.setTag(null);
        // The ScrollView root gets its hero background only in passes where the full-refresh bit
        // 0x80000 is set.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.CheckBox) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.RadioButton) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.RadioButton) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.RadioButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RadioButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RadioButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.CheckBox) bindings[9];
        this.mboundView9.setTag(null);
        this.noiseControlGroup.setTag(null);
        this.noiseControlSection.setTag(null);
        this.volumeGroup.setTag(null);
        // Links the root view to this binding so the data-binding framework can find the binding
        // from the view later.
        setRootTag(root);
        // listeners
        mCallback9 = new CheckedChangeListener(this, 9);
        mCallback10 = new CheckedChangeListener(this, 10);
        mCallback7 = new CheckedChangeListener(this, 7);
        mCallback8 = new CheckedChangeListener(this, 8);
        mCallback5 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 1);
        mCallback6 = new CheckedChangeListener(this, 6);
        mCallback3 = new ClickListener(this, 3);
        mCallback2 = new ClickListener(this, 2);
        mCallback4 = new ClickListener(this, 4);
        // Replaces the all-ones starting value of mDirtyFlags with just the full-refresh bit.
        // Every mask in executeBindings includes 0x80000, so the first pass still computes and
        // writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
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
        if (19 == variableId) {
            setBody((com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBody(@Nullable com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body ViewModel) {
        this.body = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActionSelectedChanged((androidx.lifecycle.LiveData<com.bramevel.marshallbt.model.devicesettings.ABActionType>) object, fieldId);
            case 1 :
                return onEqSelectedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onOutputsEqSetting3Changed((androidx.lifecycle.LiveData<com.bramevel.marshallbt.model.UiText>) object, fieldId);
            case 3 :
                return onEqSetting2Changed((androidx.lifecycle.MutableLiveData<com.bramevel.marshallbt.model.UiText>) object, fieldId);
            case 4 :
                return onVolumeSelectedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onSectionDescriptionChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onEqualizerSlotSupportedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onEqSetting3Changed((androidx.lifecycle.MutableLiveData<com.bramevel.marshallbt.model.UiText>) object, fieldId);
            case 8 :
                return onVolumeUpSelectedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onOffSelectedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onAncSelectedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onActionDescriptionChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onEqSetting1Changed((androidx.lifecycle.LiveData<com.bramevel.marshallbt.model.UiText>) object, fieldId);
            case 13 :
                return onNoiseControlSupportedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onVolumeDownSelectedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onTransparencySelectedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onVolumeSupportedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onNoiseControlSelectedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole value, marks the slot. Returning true makes the base
     * class schedule a rebind. Every handler below follows this pattern with its own bit.
     */
    private boolean onActionSelectedChanged(androidx.lifecycle.LiveData<com.bramevel.marshallbt.model.devicesettings.ABActionType> ViewModelOutputsActionSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 leads only to the equalizerGroup visibility write.
     */
    private boolean onEqSelectedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEqSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes only eqSettingName3's text; the visibility of that row follows slot 7
     * instead.
     */
    private boolean onOutputsEqSetting3Changed(androidx.lifecycle.LiveData<com.bramevel.marshallbt.model.UiText> ViewModelOutputsEqSetting3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes eqSettingName2's text and the visibility of mboundView13 and mboundView14.
     */
    private boolean onEqSetting2Changed(androidx.lifecycle.MutableLiveData<com.bramevel.marshallbt.model.UiText> ViewModelEqSetting2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 leads only to the volumeGroup visibility write.
     */
    private boolean onVolumeSelectedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVolumeSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes the noiseControlSection text from a resource id.
     */
    private boolean onSectionDescriptionChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOutputsSectionDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 decides whether the equalizer radio mboundView2 is visible.
     */
    private boolean onEqualizerSlotSupportedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEqualizerSlotSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes the visibility of mboundView16 and mboundView17.
     */
    private boolean onEqSetting3Changed(androidx.lifecycle.MutableLiveData<com.bramevel.marshallbt.model.UiText> ViewModelEqSetting3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes the checked state of the volume-up radio mboundView20.
     */
    private boolean onVolumeUpSelectedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsVolumeUpSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 refreshes the checked state of the OFF checkbox mboundView10.
     */
    private boolean onOffSelectedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsOffSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 refreshes the checked state of the ANC checkbox mboundView8.
     */
    private boolean onAncSelectedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsAncSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 refreshes the customActionDescription text from a resource id.
     */
    private boolean onActionDescriptionChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOutputsActionDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 refreshes eqSettingName1's text.
     */
    private boolean onEqSetting1Changed(androidx.lifecycle.LiveData<com.bramevel.marshallbt.model.UiText> ViewModelOutputsEqSetting1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 decides whether the noise-control radio mboundView1 is visible.
     */
    private boolean onNoiseControlSupportedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNoiseControlSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 (slot 17) refreshes mboundView1's checked state and noiseControlGroup's
     * visibility together.
     */
    private boolean onNoiseControlSelectedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNoiseControlSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 refreshes the checked state of the volume-down radio mboundView21.
     */
    private boolean onVolumeDownSelectedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsVolumeDownSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 refreshes the checked state of the transparency checkbox mboundView9.
     */
    private boolean onTransparencySelectedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsTransparencySelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 decides whether the volume action radio mboundView3 is visible.
     */
    private boolean onVolumeSupportedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVolumeSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block in this pass works from the same body.
        TouchControlsViewModel.Body body = this.body;
        UiText eqSetting2Value;
        Integer sectionDescriptionValue;
        boolean noneActive;
        int noiseControlGroupVisibility;
        boolean volumeUpSelectedValue;
        int volumeSupportedVisibility;
        boolean ancSelectedValue;
        boolean volumeDownSelectedValue;
        int noiseControlSupportedVisibility;
        int volumeGroupVisibility;
        boolean volumeUpActive;
        boolean offAncTraActive;
        ABActionType actionSelected;
        boolean voiceAssistantActive;
        Integer actionDescriptionValue;
        boolean transparencySelectedValue;
        int equalizerSlotVisibility;
        int customActionVisibility;
        UiText eqSetting1Value;
        boolean equalizerActive;
        boolean offSelectedValue;
        boolean noiseControlSelectedValue;
        UiText outputsEqSetting3Value;
        int equalizerGroupVisibility;
        int eqSetting2Visibility;
        int eqSetting3Visibility;

        // 0xfffff covers slots 0–17 plus bits 18 and 19. Higher bits are only ever added to this
        // local copy, never to mDirtyFlags.
        if ((dirtyFlags & 0xfffffL) != 0) {
            // 0xc0002 is slot 1 plus the new-body and full-refresh bits.
            long eqSelectedFlags = dirtyFlags & 0xc0002L;
            if (eqSelectedFlags != 0) {
                LiveData<Boolean> eqSelected = null;
                if (body != null) {
                    eqSelected = body.getEqActionSelected();
                }
                // Registering on every pass keeps the observer on the current body's LiveData;
                // with a null body, null is passed and slot 1 stops being observed.
                updateLiveDataRegistration(1, eqSelected);
                // safeUnbox turns a null Boolean, or a missing body, into false, so the group is
                // hidden.
                boolean eqSelectedValue = ViewDataBinding.safeUnbox(eqSelected != null ? eqSelected.getValue() : null);
                if (eqSelectedFlags != 0) {
                    dirtyFlags |= eqSelectedValue ? 0x20000000L : 0x10000000L;
                }
                equalizerGroupVisibility = eqSelectedValue ? View.VISIBLE : View.GONE;
            } else {
                // Only read when the same mask is set, and in that case the branch above has
                // assigned it.
                equalizerGroupVisibility = 0;
            }

            long eqSetting2Flags = dirtyFlags & 0xc0008L;
            if (eqSetting2Flags != 0) {
                LiveData<UiText> eqSetting2 = null;
                if (body != null) {
                    // The second title comes from the body itself, while the first title is read
                    // from the device-settings source in slot 12.
                    eqSetting2 = body.getLongTapMenuActionTitleSecond();
                }
                updateLiveDataRegistration(3, eqSetting2);
                eqSetting2Value = eqSetting2 != null ? eqSetting2.getValue() : null;
                // Visibility depends only on whether the value is null: any non-null UiText shows
                // mboundView13 and mboundView14.
                boolean eqSetting2Missing = eqSetting2Value == null;
                if (eqSetting2Flags != 0) {
                    dirtyFlags |= eqSetting2Missing ? 0x80000000L : 0x40000000L;
                }
                eqSetting2Visibility = eqSetting2Missing ? View.GONE : View.VISIBLE;
            } else {
                eqSetting2Visibility = 0;
                eqSetting2Value = null;
            }

            long volumeSelectedFlags = dirtyFlags & 0xc0010L;
            if (volumeSelectedFlags != 0) {
                LiveData<Boolean> volumeSelected = null;
                if (body != null) {
                    volumeSelected = body.getVolumeActionSelected();
                }
                updateLiveDataRegistration(4, volumeSelected);
                // A missing LiveData, a null value or a null body all unbox to false, which hides
                // volumeGroup.
                boolean volumeSelectedValue = ViewDataBinding.safeUnbox(volumeSelected != null ? volumeSelected.getValue() : null);
                if (volumeSelectedFlags != 0) {
                    dirtyFlags |= volumeSelectedValue ? 0x8000000000L : 0x4000000000L;
                }
                volumeGroupVisibility = volumeSelectedValue ? View.VISIBLE : View.GONE;
            } else {
                volumeGroupVisibility = 0;
            }

            long equalizerSlotFlags = dirtyFlags & 0xc0040L;
            if (equalizerSlotFlags != 0) {
                LiveData<Boolean> equalizerSlotSupported = null;
                if (body != null) {
                    // Whether the equalizer radio is shown follows getEqActionsEnabled, not the
                    // selected action.
                    equalizerSlotSupported = body.getEqActionsEnabled();
                }
                updateLiveDataRegistration(6, equalizerSlotSupported);
                boolean equalizerSlotSupportedValue = ViewDataBinding.safeUnbox(equalizerSlotSupported != null ? equalizerSlotSupported.getValue() : null);
                if (equalizerSlotFlags != 0) {
                    dirtyFlags |= equalizerSlotSupportedValue ? 0x80000000000L : 0x40000000000L;
                }
                equalizerSlotVisibility = equalizerSlotSupportedValue ? View.VISIBLE : View.GONE;
            } else {
                equalizerSlotVisibility = 0;
            }

            long eqSetting3Flags = dirtyFlags & 0xc0080L;
            if (eqSetting3Flags != 0) {
                LiveData<UiText> eqSetting3 = null;
                if (body != null) {
                    // The row's visibility follows this body-level LiveData in slot 7, while
                    // eqSettingName3's text is read from the device-settings source in slot 2;
                    // each one refreshes on its own bit.
                    eqSetting3 = body.getLongTapMenuActionTitleThird();
                }
                updateLiveDataRegistration(7, eqSetting3);
                boolean eqSetting3Missing = (eqSetting3 != null ? eqSetting3.getValue() : null) == null;
                if (eqSetting3Flags != 0) {
                    dirtyFlags |= eqSetting3Missing ? 0x200000L : 0x100000L;
                }
                eqSetting3Visibility = eqSetting3Missing ? View.GONE : View.VISIBLE;
            } else {
                eqSetting3Visibility = 0;
            }

            long noiseControlSupportedFlags = dirtyFlags & 0xc2000L;
            if (noiseControlSupportedFlags != 0) {
                LiveData<Boolean> noiseControlSupported = null;
                if (body != null) {
                    // Whether the noise-control radio is shown follows
                    // getNoiseControlActionsEnabled.
                    noiseControlSupported = body.getNoiseControlActionsEnabled();
                }
                updateLiveDataRegistration(13, noiseControlSupported);
                boolean noiseControlSupportedValue = ViewDataBinding.safeUnbox(noiseControlSupported != null ? noiseControlSupported.getValue() : null);
                if (noiseControlSupportedFlags != 0) {
                    dirtyFlags |= noiseControlSupportedValue ? 0x2000000L : 0x1000000L;
                }
                noiseControlSupportedVisibility = noiseControlSupportedValue ? View.VISIBLE : View.GONE;
            } else {
                noiseControlSupportedVisibility = 0;
            }

            // 0xcdf25 joins the ten slots read through getDeviceSettings (0, 2, 5, 8, 9, 10, 11,
            // 12, 14 and 15) with bits 18 and 19, so the source is fetched only when one of those
            // is dirty.
            if ((dirtyFlags & 0xcdf25L) != 0) {
                TouchControlsViewModel.TouchControlsStateSource stateSource = null;
                if (body != null) {
                    // With a null body the source stays null, so each slot below is registered
                    // with null and its value falls back to null or false.
                    stateSource = body.getDeviceSettings();
                }

                long actionSelectedFlags = dirtyFlags & 0xc0001L;
                if (actionSelectedFlags != 0) {
                    LiveData<ABActionType> actionSelectedData = null;
                    if (stateSource != null) {
                        actionSelectedData = stateSource.getSelectedActionType();
                    }
                    // Slot 0 holds the selected action type, which drives the action radios, the
                    // noise-control section and which checkboxes are clickable.
                    updateLiveDataRegistration(0, actionSelectedData);
                    if (actionSelectedData != null) {
                        actionSelected = actionSelectedData.getValue();
                    } else {
                        actionSelected = null;
                    }
                    // A null value is not NONE, so before any action arrives customAction is true:
                    // the description and the noise-control section are shown, and noneActive is
                    // false.
                    boolean customAction = actionSelected != ABActionType.NONE;
                    equalizerActive = actionSelected == ABActionType.EQUALIZER;
                    offAncTraActive = actionSelected == ABActionType.NOISE_CONTROL_OFF_ANC_TRA;
                    noneActive = actionSelected == ABActionType.NONE;
                    voiceAssistantActive = actionSelected == ABActionType.DEFAULT_VOICE_ASSISTANT;
                    volumeUpActive = actionSelected == ABActionType.VOLUME_UP;
                    if (actionSelectedFlags != 0) {
                        dirtyFlags |= customAction ? 0x20000000000L : 0x10000000000L;
                    }
                    if ((dirtyFlags & 0xc0001L) != 0) {
                        // When the action is OFF_ANC_TRA the bits set here are not tested later.
                        // Otherwise 0x500400000 sets 0x400000, 0x100000000 and 0x400000000, which
                        // allow the OFF_TRA, OFF_ANC and ANC_TRA comparisons after this block.
                        dirtyFlags |= offAncTraActive ? 0xa00800000L : 0x500400000L;
                    }
                    if ((dirtyFlags & 0xc0001L) != 0) {
                        // Only when volumeUpActive is false does bit 0x1000000000 allow the
                        // VOLUME_DOWN comparison later.
                        if (volumeUpActive) {
                            dirtyFlags |= 0x2000000000L;
                        } else {
                            dirtyFlags |= 0x1000000000L;
                        }
                    }
                    customActionVisibility = customAction ? View.VISIBLE : View.GONE;
                } else {
                    // Slot 0 is not dirty, so none of the action-driven views is written and these
                    // values are not read.
                    actionSelected = null;
                    volumeUpActive = false;
                    offAncTraActive = false;
                    equalizerActive = false;
                    customActionVisibility = 0;
                    noneActive = false;
                    voiceAssistantActive = false;
                }

                if ((dirtyFlags & 0xc0004L) != 0) {
                    LiveData<UiText> outputsEqSetting3 = null;
                    if (stateSource != null) {
                        // This third title from the source sets eqSettingName3's text; the
                        // body-level third title in slot 7 sets only its visibility.
                        outputsEqSetting3 = stateSource.getLongTapMenuActionTitleThird();
                    }
                    updateLiveDataRegistration(2, outputsEqSetting3);
                    outputsEqSetting3Value = outputsEqSetting3 != null ? outputsEqSetting3.getValue() : null;
                } else {
                    outputsEqSetting3Value = null;
                }

                if ((dirtyFlags & 0xc0020L) != 0) {
                    LiveData<Integer> sectionDescription = null;
                    if (stateSource != null) {
                        // getSettingsLabelRes supplies a resource id for the noiseControlSection
                        // text; a null LiveData or value gives null.
                        sectionDescription = stateSource.getSettingsLabelRes();
                    }
                    updateLiveDataRegistration(5, sectionDescription);
                    sectionDescriptionValue = sectionDescription != null ? sectionDescription.getValue() : null;
                } else {
                    sectionDescriptionValue = null;
                }

                if ((dirtyFlags & 0xc0100L) != 0) {
                    LiveData<Boolean> volumeUpSelected = null;
                    if (stateSource != null) {
                        volumeUpSelected = stateSource.getVolumeUpSelected();
                    }
                    updateLiveDataRegistration(8, volumeUpSelected);
                    // A null Boolean unboxes to false, which leaves mboundView20 unchecked.
                    volumeUpSelectedValue = ViewDataBinding.safeUnbox(volumeUpSelected != null ? volumeUpSelected.getValue() : null);
                } else {
                    volumeUpSelectedValue = false;
                }

                if ((dirtyFlags & 0xc0200L) != 0) {
                    LiveData<Boolean> offSelected = null;
                    if (stateSource != null) {
                        // getOffEnabled decides the checked state of the OFF checkbox
                        // mboundView10.
                        offSelected = stateSource.getOffEnabled();
                    }
                    updateLiveDataRegistration(9, offSelected);
                    offSelectedValue = ViewDataBinding.safeUnbox(offSelected != null ? offSelected.getValue() : null);
                } else {
                    offSelectedValue = false;
                }

                if ((dirtyFlags & 0xc0400L) != 0) {
                    LiveData<Boolean> ancSelected = null;
                    if (stateSource != null) {
                        ancSelected = stateSource.getAncEnabled();
                    }
                    updateLiveDataRegistration(10, ancSelected);
                    ancSelectedValue = ViewDataBinding.safeUnbox(ancSelected != null ? ancSelected.getValue() : null);
                } else {
                    ancSelectedValue = false;
                }

                if ((dirtyFlags & 0xc0800L) != 0) {
                    LiveData<Integer> actionDescription = null;
                    if (stateSource != null) {
                        // getSettingsDescriptionRes supplies the resource id for
                        // customActionDescription's text.
                        actionDescription = stateSource.getSettingsDescriptionRes();
                    }
                    updateLiveDataRegistration(11, actionDescription);
                    actionDescriptionValue = actionDescription != null ? actionDescription.getValue() : null;
                } else {
                    actionDescriptionValue = null;
                }

                if ((dirtyFlags & 0xc1000L) != 0) {
                    LiveData<UiText> eqSetting1 = null;
                    if (stateSource != null) {
                        // The first title is read from the device-settings source, unlike the
                        // second title, which comes from the body.
                        eqSetting1 = stateSource.getLongTapMenuActionTitleFirst();
                    }
                    updateLiveDataRegistration(12, eqSetting1);
                    eqSetting1Value = eqSetting1 != null ? eqSetting1.getValue() : null;
                } else {
                    eqSetting1Value = null;
                }

                if ((dirtyFlags & 0xc4000L) != 0) {
                    LiveData<Boolean> volumeDownSelected = null;
                    if (stateSource != null) {
                        volumeDownSelected = stateSource.getVolumeDownSelected();
                    }
                    updateLiveDataRegistration(14, volumeDownSelected);
                    volumeDownSelectedValue = ViewDataBinding.safeUnbox(volumeDownSelected != null ? volumeDownSelected.getValue() : null);
                } else {
                    volumeDownSelectedValue = false;
                }

                if ((dirtyFlags & 0xc8000L) != 0) {
                    LiveData<Boolean> transparencySelected = null;
                    if (stateSource != null) {
                        transparencySelected = stateSource.getTransparencyEnabled();
                    }
                    updateLiveDataRegistration(15, transparencySelected);
                    transparencySelectedValue = ViewDataBinding.safeUnbox(transparencySelected != null ? transparencySelected.getValue() : null);
                } else {
                    transparencySelectedValue = false;
                }
            } else {
                offSelectedValue = false;
                volumeDownSelectedValue = false;
                transparencySelectedValue = false;
                offAncTraActive = false;
                equalizerActive = false;
                customActionVisibility = 0;
                sectionDescriptionValue = null;
                actionSelected = null;
                noneActive = false;
                voiceAssistantActive = false;
                volumeUpActive = false;
                outputsEqSetting3Value = null;
                volumeUpSelectedValue = false;
                ancSelectedValue = false;
                actionDescriptionValue = null;
                eqSetting1Value = null;
            }

            // 0xd0000 is slot 16 plus bits 18 and 19; the result sets mboundView3's visibility.
            long volumeSupportedFlags = dirtyFlags & 0xd0000L;
            if (volumeSupportedFlags != 0) {
                LiveData<Boolean> volumeSupported = null;
                if (body != null) {
                    volumeSupported = body.getVolumeActionsEnabled();
                }
                updateLiveDataRegistration(16, volumeSupported);
                boolean volumeSupportedValue = ViewDataBinding.safeUnbox(volumeSupported != null ? volumeSupported.getValue() : null);
                if (volumeSupportedFlags != 0) {
                    dirtyFlags |= volumeSupportedValue ? 0x200000000000L : 0x100000000000L;
                }
                volumeSupportedVisibility = volumeSupportedValue ? View.VISIBLE : View.GONE;
            } else {
                volumeSupportedVisibility = 0;
            }

            // 0xe0000 is slot 17 plus bits 18 and 19; one value sets both mboundView1's checked
            // state and noiseControlGroup's visibility.
            long noiseControlSelectedFlags = dirtyFlags & 0xe0000L;
            if (noiseControlSelectedFlags != 0) {
                LiveData<Boolean> noiseControlSelected = null;
                if (body != null) {
                    noiseControlSelected = body.getNoiseControlsSelected();
                }
                updateLiveDataRegistration(17, noiseControlSelected);
                noiseControlSelectedValue = ViewDataBinding.safeUnbox(noiseControlSelected != null ? noiseControlSelected.getValue() : null);
                if (noiseControlSelectedFlags != 0) {
                    dirtyFlags |= noiseControlSelectedValue ? 0x8000000L : 0x4000000L;
                }
                noiseControlGroupVisibility = noiseControlSelectedValue ? View.VISIBLE : View.GONE;
            } else {
                noiseControlSelectedValue = false;
                noiseControlGroupVisibility = 0;
            }
        } else {
            noiseControlSelectedValue = false;
            noneActive = false;
            eqSetting2Value = null;
            eqSetting1Value = null;
            equalizerGroupVisibility = 0;
            actionSelected = null;
            offAncTraActive = false;
            voiceAssistantActive = false;
            eqSetting2Visibility = 0;
            customActionVisibility = 0;
            actionDescriptionValue = null;
            outputsEqSetting3Value = null;
            equalizerActive = false;
            volumeGroupVisibility = 0;
            transparencySelectedValue = false;
            volumeSupportedVisibility = 0;
            volumeDownSelectedValue = false;
            equalizerSlotVisibility = 0;
            eqSetting3Visibility = 0;
            offSelectedValue = false;
            noiseControlSupportedVisibility = 0;
            volumeUpActive = false;
            sectionDescriptionValue = null;
            noiseControlGroupVisibility = 0;
            volumeUpSelectedValue = false;
            ancSelectedValue = false;
        }

        // the remaining action types are only compared when the checks above did not already match
        boolean volumeDownActive = (dirtyFlags & 0x1000000000L) != 0 && actionSelected == ABActionType.VOLUME_DOWN;
        // Example: the action OFF_ANC makes offAncTraActive false, so bit 0x100000000 is present
        // and offAncActive becomes true, while offTraActive and ancTraActive compare false.
        boolean offAncActive = (dirtyFlags & 0x100000000L) != 0 && actionSelected == ABActionType.NOISE_CONTROL_OFF_ANC;
        boolean ancTraActive = (dirtyFlags & 0x400000000L) != 0 && actionSelected == ABActionType.NOISE_CONTROL_ANC_TRA;
        boolean offTraActive = (dirtyFlags & 0x400000L) != 0 && actionSelected == ABActionType.NOISE_CONTROL_OFF_TRA;

        // The same mask as the action block above, so the combined values below are computed
        // exactly when the action-driven views are written.
        long actionFlags = dirtyFlags & 0xc0001L;
        boolean volumeActive;
        boolean offAncEnabled;
        boolean offTraEnabled;
        boolean ancTraEnabled;
        if (actionFlags != 0) {
            // Example: VOLUME_DOWN gives volumeUpActive false and volumeDownActive true, so
            // volumeActive is true and mboundView3 shows checked for either volume action. With
            // OFF_ANC_TRA, all three enabled values are true and every noise checkbox is
            // clickable.
            volumeActive = volumeUpActive ? true : volumeDownActive;
            offAncEnabled = offAncTraActive ? true : offAncActive;
            offTraEnabled = offAncTraActive ? true : offTraActive;
            ancTraEnabled = offAncTraActive ? true : ancTraActive;
        } else {
            ancTraEnabled = false;
            offTraEnabled = false;
            volumeActive = false;
            offAncEnabled = false;
        }

        // batch finished
        if ((dirtyFlags & 0xc0800L) != 0) {
            // The resource id from getSettingsDescriptionRes is passed on as it is, including
            // null.
            BindingAdapters.setTextFromResId(this.customActionDescription, actionDescriptionValue);
        }
        // One visibility value controls both the action description and the noise-control section,
        // so the two always appear and disappear together.
        if (actionFlags != 0) {
            this.customActionDescription.setVisibility(customActionVisibility);
            // Clickability follows the action: mboundView10 (OFF) is clickable for ANC_TRA or
            // OFF_ANC_TRA, mboundView8 (ANC) for OFF_TRA or OFF_ANC_TRA, and mboundView9
            // (transparency) for OFF_ANC or OFF_ANC_TRA.
            this.mboundView10.setClickable(ancTraEnabled);
            // CompoundButtonBindingAdapter.setChecked writes only when the state differs from the
            // view's current state, so a repeated value does not touch the radio.
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, equalizerActive);
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, volumeActive);
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, voiceAssistantActive);
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, noneActive);
            this.mboundView8.setClickable(offTraEnabled);
            this.mboundView9.setClickable(offAncEnabled);
            this.noiseControlSection.setVisibility(customActionVisibility);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            // eqSettingName1 shows the device-settings source's first title from slot 12.
            BindingAdapters.setTextFromModel(this.eqSettingName1, eqSetting1Value);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            BindingAdapters.setTextFromModel(this.eqSettingName2, eqSetting2Value);
            // The second-row divider and container share one visibility, so both hide when the
            // body's second title is null.
            this.mboundView13.setVisibility(eqSetting2Visibility);
            this.mboundView14.setVisibility(eqSetting2Visibility);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            BindingAdapters.setTextFromModel(this.eqSettingName3, outputsEqSetting3Value);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            this.equalizerGroup.setVisibility(equalizerGroupVisibility);
        }
        // Only bit 0x80000 leads to this block, and setBody never sets it. The background and all
        // ten listeners are attached on a full refresh and stay across body swaps, because each
        // listener reads this.body when it fires.
        if ((dirtyFlags & 0x80000L) != 0) {
            BindingAdapters.setHeroBackground(this.mboundView0, ResourceHelper.getDrawable(this.mboundView0.getContext(), R.drawable.hero_background));
            this.mboundView1.setOnClickListener(mCallback1);
            // The null second argument means no inverse listener is attached, so a checked change
            // is reported only through mCallback8.
            CompoundButtonBindingAdapter.setListeners(this.mboundView10, mCallback8, null);
            this.mboundView2.setOnClickListener(mCallback2);
            CompoundButtonBindingAdapter.setListeners(this.mboundView20, mCallback9, null);
            CompoundButtonBindingAdapter.setListeners(this.mboundView21, mCallback10, null);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            CompoundButtonBindingAdapter.setListeners(this.mboundView8, mCallback6, null);
            CompoundButtonBindingAdapter.setListeners(this.mboundView9, mCallback7, null);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {
            // mboundView1's checked state comes from the body's getNoiseControlsSelected, while
            // its visibility, set further down, comes from getNoiseControlActionsEnabled.
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, noiseControlSelectedValue);
            this.noiseControlGroup.setVisibility(noiseControlGroupVisibility);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            this.mboundView1.setVisibility(noiseControlSupportedVisibility);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            // Calling setChecked on a CompoundButton with a new state runs its
            // OnCheckedChangeListener, so a change applied here also reaches mCallback8 and the
            // body listener's onNoiseControlChanged.
            CompoundButtonBindingAdapter.setChecked(this.mboundView10, offSelectedValue);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            this.mboundView16.setVisibility(eqSetting3Visibility);
            this.mboundView17.setVisibility(eqSetting3Visibility);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            this.mboundView2.setVisibility(equalizerSlotVisibility);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            // A binding-driven check also runs mCallback9, and because the value is then true it
            // sends VOLUME_UP to the body listener.
            CompoundButtonBindingAdapter.setChecked(this.mboundView20, volumeUpSelectedValue);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView21, volumeDownSelectedValue);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            // The volume action radio hides when volume actions are disabled, whatever the
            // selected action is.
            this.mboundView3.setVisibility(volumeSupportedVisibility);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView8, ancSelectedValue);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView9, transparencySelectedValue);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            // The noiseControlSection text comes from the source's getSettingsLabelRes resource
            // id.
            BindingAdapters.setTextFromResId(this.noiseControlSection, sectionDescriptionValue);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            // volumeGroup is shown only while the body reports the volume action as selected.
            this.volumeGroup.setVisibility(volumeGroupVisibility);
        }
    }
    // callback impls
    @Override
    public final void onItemChecked(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // body.getListener()
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.TouchControlsListener bodyListener = null;
        // body
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body body = this.body;

        // sourceId is the id given to each CheckedChangeListener in the constructor: 9 and 10 are
        // the volume radios, and 6, 7 and 8 are the ANC, transparency and OFF checkboxes. Any
        // other id does nothing.
        switch(sourceId) {
            // The volume radios report only when they become checked, so the radio that unchecks
            // in the same group does not send a second action.
            case 9: {
                // listener invocation
                if (callbackArg_1 && (body != null)) {
                    bodyListener = body.getListener();
                    if (bodyListener != null) {
                        bodyListener.onActionSelected(ABActionType.VOLUME_UP);
                    }
                }
                break;
            }
            case 10: {
                // listener invocation
                if (callbackArg_1 && (body != null)) {
                    bodyListener = body.getListener();
                    if (bodyListener != null) {
                        bodyListener.onActionSelected(ABActionType.VOLUME_DOWN);
                    }
                }
                break;
            }
            // The noise-mode checkboxes report both checking and unchecking, passing the new state
            // together with the mode; a null body or listener drops the event.
            case 7: {
                // listener invocation
                if (body != null) {
                    bodyListener = body.getListener();
                    if (bodyListener != null) {
                        bodyListener.onNoiseControlChanged(callbackArg_1, NoiseControlTypes.TRANSPARENCY);
                    }
                }
                break;
            }
            case 8: {
                // listener invocation
                if (body != null) {
                    bodyListener = body.getListener();
                    if (bodyListener != null) {
                        // Id 8 is the OFF checkbox mboundView10.
                        bodyListener.onNoiseControlChanged(callbackArg_1, NoiseControlTypes.OFF);
                    }
                }
                break;
            }
            case 6: {
                // listener invocation
                if (body != null) {
                    bodyListener = body.getListener();
                    if (bodyListener != null) {
                        // Id 6 is the ANC checkbox mboundView8.
                        bodyListener.onNoiseControlChanged(callbackArg_1, NoiseControlTypes.ANC);
                    }
                }
                break;
            }
        }
    }
    /**
     * Click ids come from the ClickListener objects built in the constructor. The body is read
     * into a local once, and a null body or listener turns the click into a no-op.
     */
    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // body.getListener()
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.TouchControlsListener bodyListener = null;
        // body
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body body = this.body;

        // Click ids 1–5 map to fixed actions: 1 is mboundView1, 2 is the equalizer radio, 3 the
        // volume radio, 4 voice assistant and 5 none.
        switch(sourceId) {
            case 5: {
                // listener invocation
                if (body != null) {
                    bodyListener = body.getListener();
                    if (bodyListener != null) {
                        bodyListener.onActionSelected(ABActionType.NONE);
                    }
                }
                break;
            }
            case 1: {
                // listener invocation
                if (body != null) {
                    bodyListener = body.getListener();
                    if (bodyListener != null) {
                        // mboundView1 always sends NOISE_CONTROL_ANC_TRA, whatever the checkboxes
                        // currently show.
                        bodyListener.onActionSelected(ABActionType.NOISE_CONTROL_ANC_TRA);
                    }
                }
                break;
            }
            // The volume action radio always sends VOLUME_UP; VOLUME_DOWN is chosen only through
            // mboundView21's checked listener.
            case 3: {
                // listener invocation
                if (body != null) {
                    bodyListener = body.getListener();
                    if (bodyListener != null) {
                        bodyListener.onActionSelected(ABActionType.VOLUME_UP);
                    }
                }
                break;
            }
            case 2: {
                // listener invocation
                if (body != null) {
                    bodyListener = body.getListener();
                    if (bodyListener != null) {
                        bodyListener.onActionSelected(ABActionType.EQUALIZER);
                    }
                }
                break;
            }
            // Id 4 selects the default voice assistant as the action.
            case 4: {
                // listener invocation
                if (body != null) {
                    bodyListener = body.getListener();
                    if (bodyListener != null) {
                        bodyListener.onActionSelected(ABActionType.DEFAULT_VOICE_ASSISTANT);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
