/*
 * Binds the touch-controls settings screen to a TouchControlsViewModel.Body and coordinates three
 * included layouts: a toggle, a pager and a custom-actions section. Two LiveData values of the
 * body drive visibility. isAnyActionAvailable shows or hides the touch image, and the legend
 * state's flag shows or hides the custom-actions section, which also receives the body. setBody
 * and change callbacks OR bits into dirtyFlags. executeBindings takes and clears them under the
 * lock, recomputes only what their masks cover, then runs each include's bindings. Invalidation,
 * pending-binding checks and the lifecycle owner are passed down to all three includes.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.LegendState;
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel;

public class TouchControlsBinding5 extends TouchControlsBinding4  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Nine binding slots; the three includes sit inside the view at slot 1 (the inner
        // ConstraintLayout) and take slots 3, 4 and 5 in the order toggle, pager, custom actions.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(1
            , new String[] {"custom_actions_toggle", "custom_actions_pager", "custom_actions"}
            , new int[] {3, 4, 5}
            , new int[] {R.layout.custom_actions_toggle,
                R.layout.custom_actions_pager,
                R.layout.custom_actions});
        viewIdMap = new SparseIntArray();
        // Views with no bindings, found by id into slots 6 to 8.
        viewIdMap.put(R.id.progress_bar, 6);
        viewIdMap.put(R.id.NoLegend, 7);
        viewIdMap.put(R.id.custom_action_legend_text, 8);
    }
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ConstraintLayout rootLayout;

    public TouchControlsBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    private TouchControlsBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed-field slots, matching onFieldChange: 0 custom-action support LiveData, 1
        // toggle, 2 custom-actions section, 3 pager, 4 legend-state LiveData. The casts pair slot
        // 5 with TouchControlsBinding2, 4 with CustomActionsBinding and 3 with
        // TouchControlsBinding6, following the include order above.
        super(bindingComponent, root, 5
            , (CardView) bindings[7]
            , (TextView) bindings[8]
            , (com.bramevel.marshallbt.databinding.TouchControlsBinding2) bindings[5]
            , (ProgressBar) bindings[6]
            , (com.bramevel.marshallbt.databinding.CustomActionsBinding) bindings[4]
            , (com.bramevel.marshallbt.databinding.TouchControlsBinding6) bindings[3]
            , (ImageView) bindings[2]
            );
        // Each included binding is registered as contained in this one, so their rebind requests
        // go through this binding.
        this.setContainedBinding(customActionsSection);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.setContainedBinding(touchControlsPager);
        this.setContainedBinding(touchControlsToggle);
        this.touchImage.setTag(null);
        setRootTag(root);
        // Replaces the -1 set by the field initializer with the initial bit 0x40 and invalidates
        // the includes as well.
        invalidateAll();
    }
    // 0x1: custom action support, 0x2: toggle, 0x4: custom actions section, 0x8: pager,
    // 0x10: view type, 0x20: body, 0x40: initial bindings
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock, then asks the includes outside it in toggle,
            // pager, section order, stopping at the first with work pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (touchControlsToggle.hasPendingBindings()) {
            return true;
        }
        if (touchControlsPager.hasPendingBindings()) {
            return true;
        }
        if (customActionsSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 lies in every mask executeBindings tests, so the whole layout recomputes;
            // invalidating the includes makes each of them rebind fully when executeBindingsOn
            // reaches it.
            dirtyFlags = 0x40L;
        }
        touchControlsToggle.invalidateAll();
        touchControlsPager.invalidateAll();
        customActionsSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 19 is handled, by setBody; the custom-actions section receives the body from
        // executeBindings instead.
        if (19 == variableId) {
            setBody((TouchControlsViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private boolean onCustomActionsChanged(TouchControlsBinding2 ViewModelCustomActionsSection, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 is in none of the masks executeBindings tests, so it causes no
                        // recompute here; the section's own bits are handled through
                        // executeBindingsOn.
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTouchControlsPagerChanged(CustomActionsBinding TouchControlsPager, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTouchControlsToggleChanged(com.bramevel.marshallbt.databinding.TouchControlsBinding6 ViewModelTouchControlsToggle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCustomActionSupportedChanged(androidx.lifecycle.MutableLiveData<Boolean> body, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 falls in masks 0x71 and 0x61, so the next pass re-reads only the
                        // action-supported value and the touch image's visibility.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewTypeChanged(androidx.lifecycle.MutableLiveData<LegendState> body, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x10 falls in masks 0x71 and 0x70, so only the legend flag and the
                        // section's visibility are recomputed.
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observed-field slot to the handler for that slot's dirty bit: 0 to 0x1, 1
        // to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10.
        switch (localFieldId) {
            case 0 :
                return onCustomActionSupportedChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onTouchControlsToggleChanged((com.bramevel.marshallbt.databinding.TouchControlsBinding6) object, fieldId);
            case 2 :
                return onCustomActionsChanged((com.bramevel.marshallbt.databinding.TouchControlsBinding2) object, fieldId);
            case 3 :
                return onTouchControlsPagerChanged((com.bramevel.marshallbt.databinding.CustomActionsBinding) object, fieldId);
            case 4 :
                return onViewTypeChanged((androidx.lifecycle.MutableLiveData<LegendState>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setBody(@Nullable TouchControlsViewModel.Body Body) {
        this.body = Body;
        synchronized(this) {
            // 0x20 is in every body-dependent mask, so a new body re-reads both LiveData values
            // and is passed to the custom-actions section.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Working from a cleared snapshot lets changes that arrive mid-pass set bits for
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Boolean> bodyViewModelCustomActionSupported = null;
        boolean bodyViewModelCustomActionSupportedGet = false;
        androidx.lifecycle.LiveData<LegendState> bodyViewModelViewType = null;
        boolean bodyViewModelViewTypeOFlag = false;
        TouchControlsViewModel.Body body = this.body;
        LegendState bodyViewModelViewTypeO = null;
        int touchImageAndroidVisibilityBodyViewModelCustomActionSupportedGET8Ello17 = 0;
        int webViewAndroidVisibilityInvisibleBodyViewModelViewTypeOFlagToOne = 0;

        // 0x71 covers initial, body, legend and action-support bits; when only include bits (0x2,
        // 0x4, 0x8) are set, both LiveData reads are skipped.
        if ((dirtyFlags & 0x71L) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    if (body != null) {
                        // read body.customActionSupported
                        bodyViewModelCustomActionSupported = body.isAnyActionAvailable();
                    }
                    // Keeps slot 0 observing the current body's LiveData, or nothing when body is
                    // null.
                    updateLiveDataRegistration(0, bodyViewModelCustomActionSupported);

                // A null LiveData or null value unboxes to false; for example, with no body the
                // touch image becomes GONE.
                bodyViewModelCustomActionSupportedGet = androidx.databinding.ViewDataBinding.safeUnbox(bodyViewModelCustomActionSupported != null ? bodyViewModelCustomActionSupported.getValue() : null);
                if((dirtyFlags & 0x61L) != 0) {
                    if(bodyViewModelCustomActionSupportedGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // True gives VISIBLE and false gives GONE, so a hidden image takes no layout
                // space.
                touchImageAndroidVisibilityBodyViewModelCustomActionSupportedGET8Ello17 = ((bodyViewModelCustomActionSupportedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (body != null) {
                        // read body.viewType
                        bodyViewModelViewType = body.getLegendState();
                    }
                    // Keeps slot 4 observing the current legend-state LiveData, or nothing when
                    // body is null.
                    updateLiveDataRegistration(4, bodyViewModelViewType);

                    if (bodyViewModelViewType != null) {
                        bodyViewModelViewTypeO = bodyViewModelViewType.getValue();
                    }

                    if (bodyViewModelViewTypeO != null) {
                        // With no body, no LiveData or no value, the flag stays false.
                        bodyViewModelViewTypeOFlag = bodyViewModelViewTypeO.getFlag();
                    }
                if((dirtyFlags & 0x70L) != 0) {
                    if(bodyViewModelViewTypeOFlag) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // A true flag shows the custom-actions section; false removes it with GONE.
                webViewAndroidVisibilityInvisibleBodyViewModelViewTypeOFlagToOne = ((bodyViewModelViewTypeOFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Visibility is set on the included layout's root view.
            this.customActionsSection.getRoot().setVisibility(webViewAndroidVisibilityInvisibleBodyViewModelViewTypeOFlagToOne);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                // Runs on the initial pass and on body changes only, and before executeBindingsOn
                // below, so the section binds against the new body in the same pass.
                this.customActionsSection.setBody(body);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The hero background is applied once, on the initial pass.
            com.bramevel.marshallbt.utils.BindingAdapters.setHeroBackground(this.scrollView, resources.ResourceHelper.getDrawable(this.scrollView.getContext(), R.drawable.hero_background));
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Example: support flips to true, which sets bit 0x1 and matches mask 0x61, so
            // touchImage becomes VISIBLE while the legend branch (0x70) is skipped.
            this.touchImage.setVisibility(touchImageAndroidVisibilityBodyViewModelCustomActionSupportedGET8Ello17);
        }
        // The included bindings run last, on every pass, after the body has been handed to the
        // custom-actions section.
        androidx.databinding.ViewDataBinding.executeBindingsOn(touchControlsToggle);
        androidx.databinding.ViewDataBinding.executeBindingsOn(touchControlsPager);
        androidx.databinding.ViewDataBinding.executeBindingsOn(customActionsSection);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the includes observe their own LiveData under the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        touchControlsToggle.setLifecycleOwner(lifecycleOwner);
        touchControlsPager.setLifecycleOwner(lifecycleOwner);
        customActionsSection.setLifecycleOwner(lifecycleOwner);
    }
}
