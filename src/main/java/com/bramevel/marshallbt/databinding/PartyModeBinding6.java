/*
 * Binds the party-mode screen to a PartyModeViewModel.Body. The subtitle shows
 * R.string.party_mode_hint formatted with the body's status-text LiveData, and the start button
 * calls body.startParty(). setBody and LiveData changes OR bits into dirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock and refreshes the subtitle on
 * any bit. The hero background and click listener are applied only on the initial pass.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public class PartyModeBinding6 extends PartyModeBinding5 implements com.bramevel.marshallbt.generated.callback.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These five views have no bindings and are found by id into slots 3 to 7; slots 0 to 2
        // are the root, the subtitle and the start button.
        viewIdMap.put(R.id.partyModeCentralDotImage, 3);
        viewIdMap.put(R.id.partyModeCommandItemText, 4);
        viewIdMap.put(R.id.partyModeCommandItemSeparator, 5);
        viewIdMap.put(R.id.partyModeCommandItemNumber, 6);
        viewIdMap.put(R.id.partyModeCommandItemIcon, 7);
    }
    @NonNull
    private final NestedScrollView scrollRoot;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public PartyModeBinding6(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }
    private PartyModeBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, used for the status-text LiveData; the cast order must match
        // the parent constructor's parameters, e.g. slot 7 is passed first and slot 2 (the button)
        // last.
        super(bindingComponent, root, 1
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (DefaultButton) bindings[2]
            );
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.subtitleText.setTag(null);
        this.startPartyModeButton.setTag(null);
        setRootTag(root);
        // Routes start-button clicks to onViewClicked with source id 1.
        this.clickListener = new com.bramevel.marshallbt.generated.callback.ClickListener(this, 1);
        invalidateAll();
    }
    // 0x1: device name, 0x2: body, 0x4: initial bindings
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside both masks executeBindings tests (0x7 and 0x4), so the whole layout
            // is rebound.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 19 is handled, by setBody; any other id returns false.
        if (19 == variableId) {
            setBody((PartyModeViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private boolean onDeviceNameChanged(androidx.lifecycle.LiveData<String> body, int fieldId) {
        switch (fieldId) {
            // any property of the observed data changed
            case 0: {
                synchronized(this) {
                        // Marks the status text as changed; returning true has the base class
                        // schedule a rebind.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onDeviceNameChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setBody(@Nullable PartyModeViewModel.Body Body) {
        this.body = Body;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's body property before scheduling the rebind.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock keeps changes made during this pass for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String textViewAndroidStringPartyModeSubtitleBodyViewModelDeviceName = null;
        androidx.lifecycle.LiveData<String> bodyViewModelDeviceName = null;
        PartyModeViewModel.Body body = this.body;

        if ((dirtyFlags & 0x7L) != 0) {
                if (body != null) {
                    // The subtitle's source is the body's status-text LiveData; with body null
                    // nothing is read.
                    bodyViewModelDeviceName = body.getStatusText();
                }
                // Points observation slot 0 at the current LiveData, or clears it when body is
                // null.
                updateLiveDataRegistration(0, bodyViewModelDeviceName);

                // A null LiveData or null value leaves the argument null, and the hint string is
                // still formatted with it, so the subtitle is set from the hint resource on every
                // pass that reaches this branch.
                if (bodyViewModelDeviceName != null) {
                    textViewAndroidStringPartyModeSubtitleBodyViewModelDeviceName = bodyViewModelDeviceName.getValue();
                }

                // subtitle string formatted with the device name
                textViewAndroidStringPartyModeSubtitleBodyViewModelDeviceName = com.sydalio.android.ViewTranslationBridge.translateViewFormatted(subtitleText.getResources(), R.string.party_mode_hint, textViewAndroidStringPartyModeSubtitleBodyViewModelDeviceName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the initial pass sets the hero drawable and the click listener, so neither is
            // reapplied when the body or text changes.
            com.bramevel.marshallbt.utils.BindingAdapters.setHeroBackground(this.scrollRoot, resources.ResourceHelper.getDrawable(this.scrollRoot.getContext(), R.drawable.hero_background));
            this.startPartyModeButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Applies the formatted text computed above whenever any of the three bits was set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, textViewAndroidStringPartyModeSubtitleBodyViewModelDeviceName);
        }
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        PartyModeViewModel.Body body = this.body;

        // A click before any body is set does nothing.
        boolean bodyJavaLangObjectNull = (body) != (null);
        if (bodyJavaLangObjectNull) {
            body.startParty();
        }
    }
}
