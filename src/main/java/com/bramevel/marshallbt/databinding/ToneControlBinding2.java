/*
 * Drives the tone-control screen: a ConstraintLayout root holds a RadioGroup of three included
 * radio_button_with_subtitle bindings, one per equaliser preset. Texts, click listeners and the
 * hero background are applied after invalidateAll. The checked state is recomputed whenever the
 * body changes or the presets LiveData emits, with emissions reaching the binding through
 * updateLiveDataRegistration and onFieldChange. Clicks come back through onViewClicked with the
 * option's source id and are forwarded to the body's PresetActions. A lifecycle owner must be set
 * for the LiveData to be observed, and setLifecycleOwner passes it on to all three included
 * bindings.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.generated.callback.ClickListener;
import com.bramevel.marshallbt.model.devicesettings.ToneControlEqPreset;
import com.bramevel.marshallbt.ui.fragment.device.settings.tone.ToneControlViewModel;
import com.bramevel.marshallbt.utils.BindingAdapters;

import resources.ResourceHelper;

public class ToneControlBinding2 extends ToneControlBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    @NonNull
    private final ConstraintLayout layout;

    @Nullable
    private final RadioButtonWithSubtitleBinding marshallOption;

    @Nullable
    private final View.OnClickListener boostListener;

    @Nullable
    private final RadioButtonWithSubtitleBinding boostOption;

    @Nullable
    private final View.OnClickListener voiceListener;

    @Nullable
    private final RadioButtonWithSubtitleBinding voiceOption;
    @Nullable
    private final View.OnClickListener marshallListener;
    @NonNull
    private final RadioGroup presetGroup;
    /**
     * Dirty bits: 1 means the presets LiveData changed, 2 means a new body was set, and 4 means a
     * full invalidation. The -1 start value is replaced by 4 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        // Five binding slots: 0 is the root layout, 1 is the RadioGroup, and 2 to 4 are the three
        // included option layouts placed inside slot 1.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"radio_button_with_subtitle", "radio_button_with_subtitle", "radio_button_with_subtitle"}, new int[]{2, 3, 4}, new int[]{R.layout.radio_button_with_subtitle, R.layout.radio_button_with_subtitle, R.layout.radio_button_with_subtitle});
        VIEWS_WITH_IDS = null;
    }

    public ToneControlBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private ToneControlBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which holds the presets LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1);
        layout = (ConstraintLayout) bindings[0];
        layout.setTag(null);
        presetGroup = (RadioGroup) bindings[1];
        presetGroup.setTag(null);
        marshallOption = (RadioButtonWithSubtitleBinding) bindings[2];
        setContainedBinding(marshallOption);
        boostOption = (RadioButtonWithSubtitleBinding) bindings[3];
        setContainedBinding(boostOption);
        voiceOption = (RadioButtonWithSubtitleBinding) bindings[4];
        setContainedBinding(voiceOption);
        setRootTag(root);
        // Source ids 1, 2 and 3 must match the cases in onViewClicked for the first, boost and
        // voice options respectively.
        boostListener = new ClickListener(this, 2);
        voiceListener = new ClickListener(this, 3);
        marshallListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only field id 0 marks bit 1 and returns true; any other id returns false and leaves the
     * flags untouched, so no rebind follows.
     */
    private boolean onChangePresetLiveData(LiveData<ToneControlEqPreset> presetLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        // Only id 19 is accepted, the same id setBody announces through notifyPropertyChanged. A
        // non-Body object under that id throws ClassCastException, and every other id returns
        // false.
        if (19 == variableId) {
            setBody((com.bramevel.marshallbt.ui.fragment.device.settings.tone.ToneControlViewModel.Body) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included option also counts, because that work runs inside this
        // binding's executeBindings pass.
        if (marshallOption.hasPendingBindings()) {
            return true;
        }
        if (boostOption.hasPendingBindings()) {
            return true;
        }
        if (voiceOption.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing it drops bits 1 and 2. This loses nothing, because 4
            // alone passes the & 7 test in executeBindings and the checked states are recomputed
            // anyway.
            dirtyFlags = 4;
        }
        marshallOption.invalidateAll();
        boostOption.invalidateAll();
        voiceOption.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The unchecked cast relies on updateLiveDataRegistration only ever placing the
                // presets LiveData in slot 0.
                return onChangePresetLiveData((LiveData<ToneControlEqPreset>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {

        // Each case ignores the click when there is no body or no PresetActions; otherwise it
        // applies the preset of the option that owns the listener.
        switch (sourceId) {
            case 1: {
                com.bramevel.marshallbt.ui.fragment.device.settings.tone.ToneControlViewModel.Body body = this.body;
                if (body != null) {
                    com.bramevel.marshallbt.ui.fragment.device.settings.tone.ToneControlViewModel.PresetActions presetActions = body.getPresetActions();
                    if (presetActions != null) {
                        presetActions.applyPreset(ToneControlEqPreset.MARSHALL);
                    }
                }
                break;
            }
            case 2: {
                com.bramevel.marshallbt.ui.fragment.device.settings.tone.ToneControlViewModel.Body body = this.body;
                if (body != null) {
                    com.bramevel.marshallbt.ui.fragment.device.settings.tone.ToneControlViewModel.PresetActions presetActions = body.getPresetActions();
                    if (presetActions != null) {
                        presetActions.applyPreset(ToneControlEqPreset.BOOST);
                    }
                }
                break;
            }
            case 3: {
                com.bramevel.marshallbt.ui.fragment.device.settings.tone.ToneControlViewModel.Body body = this.body;
                if (body != null) {
                    com.bramevel.marshallbt.ui.fragment.device.settings.tone.ToneControlViewModel.PresetActions presetActions = body.getPresetActions();
                    if (presetActions != null) {
                        com.bramevel.marshallbt.ui.fragment.device.settings.tone.ToneControlViewModel.PresetActions voicePresetActions = presetActions;
                        voicePresetActions.applyPreset(ToneControlEqPreset.VOICE);
                    }
                }
                break;
            }
            default:
        }
    }

    @Override
    public void setBody(@Nullable com.bramevel.marshallbt.ui.fragment.device.settings.tone.ToneControlViewModel.Body body) {
        this.body = body;
        synchronized (this) {
            // Bit 2 makes the next pass re-read the preset provider and the checked states, but
            // not the static texts, which depend on bit 4.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.bramevel.marshallbt.ui.fragment.device.settings.tone.ToneControlViewModel.Body body = this.body;
        LiveData<ToneControlEqPreset> presetsLiveData = null;
        boolean isVoicePresetSelected = false;
        boolean isBoostPresetSelected = false;
        boolean toneControlEqPreset = false;
        // Mask 7 covers bits 1, 2 and 4, so any reason to rebind re-reads the presets.
        if ((dirtyFlags & 7) != 0) {

            ToneControlViewModel.PresetProvider bodyOutputs;
            if (body != null) {
                bodyOutputs = body.getPresetProvider();
            } else {
                bodyOutputs = null;
            }
            if (bodyOutputs != null) {
                presetsLiveData = bodyOutputs.getPresets();
            } else {
                presetsLiveData = null;
            }
            // Re-registering on every pass moves the observation to the current body's LiveData,
            // and drops it when the chain yields null, so a replaced body stops driving the
            // checks.
            updateLiveDataRegistration(0, (LiveData<?>) presetsLiveData);


            // A null body, provider, LiveData or value leaves all three flags false, so every
            // option is unchecked. Because the enum is compared by identity, at most one flag can
            // be true; for example, a LiveData holding BOOST sets only isBoostPresetSelected.
            ToneControlEqPreset selectedPreset = presetsLiveData != null ? presetsLiveData.getValue() : null;

            if (selectedPreset == ToneControlEqPreset.VOICE) {
                isVoicePresetSelected = true;
            }

            if (selectedPreset == ToneControlEqPreset.BOOST) {
                isBoostPresetSelected = true;
            }

            if (selectedPreset == ToneControlEqPreset.MARSHALL) {
                toneControlEqPreset = true;
            }

        }

        // Titles, subtitles, listeners and the background depend only on bit 4, so a body change
        // (flags 2) or a LiveData emission (flags 1) skips this block.
        if ((dirtyFlags & 4) != 0) {
            BindingAdapters.setHeroBackground(layout, ResourceHelper.getDrawable(layout.getContext(), R.drawable.hero_background));
            marshallOption.setTitle(ViewTranslationBridge.translateViewKey(getRoot().getResources(), R.string.eq_tone_control_marshall_title));
            marshallOption.setSubtitle(ViewTranslationBridge.translateViewKey(getRoot().getResources(), R.string.eq_tone_control_marshall_subtitle));
            marshallOption.setClickListener(marshallListener);
            boostOption.setTitle(ViewTranslationBridge.translateViewKey(getRoot().getResources(), R.string.eq_tone_control_boost_title));
            boostOption.setSubtitle(ViewTranslationBridge.translateViewKey(getRoot().getResources(), R.string.eq_tone_control_boost_subtitle));
            boostOption.setClickListener(boostListener);
            voiceOption.setTitle(ViewTranslationBridge.translateViewKey(getRoot().getResources(), R.string.eq_tone_control_voice_title));
            voiceOption.setSubtitle(ViewTranslationBridge.translateViewKey(getRoot().getResources(), R.string.eq_tone_control_voice_subtitle));
            voiceOption.setClickListener(voiceListener);
        }

        if ((dirtyFlags & 7) != 0) {
            marshallOption.setChecked(toneControlEqPreset);
            boostOption.setChecked(isBoostPresetSelected);
            voiceOption.setChecked(isVoicePresetSelected);
        }


        // Running the included bindings here applies the titles and checked states just pushed
        // into them in this same pass, rather than waiting for their own rebind.
        ViewDataBinding.executeBindingsOn(marshallOption);
        ViewDataBinding.executeBindingsOn(boostOption);
        ViewDataBinding.executeBindingsOn(voiceOption);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        marshallOption.setLifecycleOwner(lifecycleOwner);
        boostOption.setLifecycleOwner(lifecycleOwner);
        voiceOption.setLifecycleOwner(lifecycleOwner);
    }
}
