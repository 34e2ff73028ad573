/*
 * Binds the battery preservation screen: it captures the inflated views, including three included
 * item bindings, and pushes values from a BatteryPreservationViewModel.Body into them. Setting the
 * body, or a change in one of the body's LiveData values, ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings later snapshots and clears those bits, re-registers and reads only the
 * LiveData whose bits are set, and calls the matching view setters. Bits 0x400 (body replaced) and
 * 0x800 (full invalidation) are in every read mask, so either one refreshes everything. The three
 * included item bindings are invalidated, checked for pending work, given the lifecycle owner and
 * executed together with this binding.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.BR;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.ui.BatteryPreservationCircleView;
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.ui.CustomDiscreteSlider;
import com.bramevel.marshallbt.utils.BindingAdapters;

public class BatteryPreservationBinding2 extends BatteryPreservationBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    @androidx.annotation.NonNull
    private final LinearLayout rootContainer;
    @androidx.annotation.NonNull
    private final ConstraintLayout contentContainer;
    /**
     * Starts at -1 (every bit set) until the constructor's invalidateAll replaces it with 0x800.
     * Bit meanings: 0x1, 0x4 and 0x8 are the getSubtitleThree, getSubtitleOne and getSubtitleTwo
     * LiveData; 0x80, 0x100 and 0x200 are getTitleOne, getTitleTwo and getTitleThree; 0x20 is the
     * consumption visibility LiveData; 0x10, 0x2 and 0x40 are included items one, two and three;
     * 0x400 means the body was set; 0x800 means full invalidation.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Slot 1, the content container, includes the same item layout three times, filling slots
        // 4, 5 and 6, which the constructor casts to SettingItemBinding.
        sIncludes.setIncludes(1, new String[]{"list_item_battery_preservation", "list_item_battery_preservation", "list_item_battery_preservation"},
                new int[]{4, 5, 6}, new int[]{R.layout.list_item_battery_preservation, R.layout.list_item_battery_preservation, R.layout.list_item_battery_preservation});
        // Views that have ids but no binding expressions still get slots: the circle gets 7 and
        // the slider gets 8, so slots run from 0 to 8 and mapBindings is told 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.battery_preservation_circle, 7);
        sViewsWithIds.put(R.id.battery_preservation_slider, 8);
    }

    public BatteryPreservationBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks root and fills a 9-slot array by index: 0 is the root container, 1 the
        // content container, 2 and 3 the two LinearLayoutCompat views, 4 to 6 the included
        // bindings, and 7 and 8 the id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BatteryPreservationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the local field count, one for each observable slot 0 to 9 that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 10
                , (LinearLayoutCompat) bindings[2]
                , (LinearLayoutCompat) bindings[3]
                , (BatteryPreservationCircleView) bindings[7]
                , (CustomDiscreteSlider) bindings[8]
                , (SettingItemBinding) bindings[4]
                , (SettingItemBinding) bindings[5]
                , (SettingItemBinding) bindings[6]
        );
        // Views with binding expressions carry tags that mapBindings used to find them; the tags
        // are cleared once the views are captured.
        this.batteryConsumptionTitle.setTag(null);
        this.batteryConsumptionUrl.setTag(null);
        // Marks each included binding as contained in this one, so its rebind requests go to this
        // binding, which runs them at the end of executeBindings.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.contentContainer = (ConstraintLayout) bindings[1];
        this.contentContainer.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets 0x800 so the first executeBindings runs every branch.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // 19 is the same id that setPreservationBody passes to notifyPropertyChanged. Any other id
        // leaves state untouched and returns false.
        boolean variableSet = true;
        if (19 == variableId) {
            setPreservationBody((BatteryPreservationViewModel.Body) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPreservationBody(@androidx.annotation.Nullable BatteryPreservationViewModel.Body PreservationBody) {
        this.preservationBody = PreservationBody;
        synchronized (this) {
            // 0x400 is in every read mask in executeBindings, so a new body, or null, re-registers
            // and re-reads every LiveData.
            mDirtyFlags |= 0x400L;
        }
        // Property listeners of this binding are told first; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked under the lock first; only when they are zero are the three
            // included bindings asked, in order.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x800 is in every mask, so any other pending bits are
            // covered by the full pass this schedules.
            mDirtyFlags = 0x800L;
        }
        // Included bindings are invalidated too, so their own views refresh in the same pass.
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        requestRebind();
    }

    /**
     * Each onChange helper reacts only to BR._all, the id reported for a whole-value change. Any
     * other field id sets no bit and returns false, so no rebind follows.
     */
    private boolean onChangeShouldShowBatteryConsumption(androidx.lifecycle.LiveData<Boolean> ShouldShowBatteryConsumption, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle1ResId(androidx.lifecycle.LiveData<String> Title1ResId, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle2ResId(androidx.lifecycle.LiveData<String> Title2ResId, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle3ResId(androidx.lifecycle.LiveData<String> Title3ResId, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubtitle3ResId(androidx.lifecycle.LiveData<String> Subtitle3ResId, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubtitle1ResId(androidx.lifecycle.LiveData<String> Subtitle1ResId, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubtitle2ResId(androidx.lifecycle.LiveData<String> Subtitle2ResId, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Item bits 0x40, 0x2 and 0x10 are outside the 0xfad read mask and every setter mask. A change
     * reported by an included binding therefore only marks this binding pending, and the included
     * binding's own work is done through executeBindingsOn.
     */
    private boolean onChangeItem3(SettingItemBinding Item3, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItem2(SettingItemBinding Item2, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItem1(SettingItemBinding Item1, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 2, 3, 5, 7, 8 and 9 are the ones passed to updateLiveDataRegistration in
        // executeBindings; 1, 4 and 6 carry SettingItemBinding objects. An unknown slot returns
        // false. Example: a new value on the getTitleTwo LiveData arrives as slot 8 and sets
        // 0x100.
        switch (localFieldId) {
            case 0:
                return onChangeSubtitle3ResId((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1:
                return onChangeItem2((SettingItemBinding) object, fieldId);
            case 2:
                return onChangeSubtitle1ResId((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 3:
                return onChangeSubtitle2ResId((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 4:
                return onChangeItem1((SettingItemBinding) object, fieldId);
            case 5:
                return onChangeShouldShowBatteryConsumption((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeItem3((SettingItemBinding) object, fieldId);
            case 7:
                return onChangeTitle1ResId((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 8:
                return onChangeTitle2ResId((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 9:
                return onChangeTitle3ResId((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so bits set while this pass runs are kept for the
        // next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<String> Title3ResId = null;
        String titleThreeText = null;
        androidx.lifecycle.LiveData<String> Subtitle3ResId = null;
        String subtitleThreeText = null;
        BatteryPreservationViewModel.BatteryPreservationUiState2 outputs = null;
        int batteryConsumptionVisibility = 0;
        androidx.lifecycle.LiveData<String> Subtitle1ResId = null;
        String subtitleOneText = null;
        androidx.lifecycle.LiveData<String> Subtitle2ResId = null;
        String subtitleTwoText = null;
        androidx.lifecycle.LiveData<String> Title1ResId = null;
        String titleOneText = null;
        androidx.lifecycle.LiveData<Boolean> shouldShowBatteryConsumption = null;
        androidx.lifecycle.LiveData<String> Title2ResId = null;
        String titleTwoText = null;
        Boolean shouldShowBatteryConsumptionValue = null;
        // Read once into a local so the whole pass uses one body even if setPreservationBody runs
        // meanwhile.
        BatteryPreservationViewModel.Body PreservationBody = this.preservationBody;
        boolean androidxDatabindingViewDataBindingSafeUnboxPreservationBody = false;

        // 0xfad is the union of every LiveData bit with 0x400 and 0x800. Continuing the example,
        // 0x100 & 0xfad is nonzero, and of the inner masks only 0xd00 matches, so only
        // titleTwoText is read and only secondItem.setSubtitleText is called.
        if ((dirtyFlags & 0xfadL) != 0) {


            // Each block matches one LiveData: its own bit, 0x400 or 0x800. With a null body the
            // LiveData stays null, the slot's registration is replaced with null, and the text
            // passed on is null.
            if ((dirtyFlags & 0xc01L) != 0) {

                if (PreservationBody != null) {
                    // read preservationBody.subtitle3ResId
                    Subtitle3ResId = PreservationBody.getSubtitleThree();
                }
                // Registration comes before reading the value, so this binding observes whichever
                // LiveData the current body returns and stops observing one from a previous body.
                updateLiveDataRegistration(0, Subtitle3ResId);


                if (Subtitle3ResId != null) {
                    // read preservationBody.subtitle3ResId.getValue()
                    subtitleThreeText = Subtitle3ResId.getValue();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                if (PreservationBody != null) {
                    // read preservationBody.outputs
                    outputs = PreservationBody.getUiState();
                }


                if (outputs != null) {
                    // read preservationBody.outputs.shouldShowBatteryConsumption
                    shouldShowBatteryConsumption = outputs.getConsumptionVisible();
                }
                updateLiveDataRegistration(5, shouldShowBatteryConsumption);


                // A null LiveData or a null value leaves the Boolean null; safeUnbox then yields
                // false, so the consumption views become GONE. Only true gives VISIBLE.
                if (shouldShowBatteryConsumption != null) {
                    // read preservationBody.outputs.shouldShowBatteryConsumption.getValue()
                    shouldShowBatteryConsumptionValue = shouldShowBatteryConsumption.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(preservationBody.outputs.shouldShowBatteryConsumption.getValue())
                androidxDatabindingViewDataBindingSafeUnboxPreservationBody = androidx.databinding.ViewDataBinding.safeUnbox(shouldShowBatteryConsumptionValue);
                // Bits 0x2000 (true) and 0x1000 (false) are ORed into the local copy only;
                // mDirtyFlags is not changed here.
                if ((dirtyFlags & 0xc20L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxPreservationBody) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // read (androidx.databinding.ViewDataBinding.safeUnbox(preservationBody.outputs.shouldShowBatteryConsumption.getValue())) ? (View.VISIBLE) : (View.GONE)
                batteryConsumptionVisibility = (androidxDatabindingViewDataBindingSafeUnboxPreservationBody) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                if (PreservationBody != null) {
                    // read preservationBody.subtitle1ResId
                    Subtitle1ResId = PreservationBody.getSubtitleOne();
                }
                updateLiveDataRegistration(2, Subtitle1ResId);


                if (Subtitle1ResId != null) {
                    // read preservationBody.subtitle1ResId.getValue()
                    subtitleOneText = Subtitle1ResId.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                if (PreservationBody != null) {
                    // read preservationBody.subtitle2ResId
                    Subtitle2ResId = PreservationBody.getSubtitleTwo();
                }
                updateLiveDataRegistration(3, Subtitle2ResId);


                if (Subtitle2ResId != null) {
                    // read preservationBody.subtitle2ResId.getValue()
                    subtitleTwoText = Subtitle2ResId.getValue();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                if (PreservationBody != null) {
                    // read preservationBody.title1ResId
                    Title1ResId = PreservationBody.getTitleOne();
                }
                updateLiveDataRegistration(7, Title1ResId);


                if (Title1ResId != null) {
                    // read preservationBody.title1ResId.getValue()
                    titleOneText = Title1ResId.getValue();
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                if (PreservationBody != null) {
                    // read preservationBody.title2ResId
                    Title2ResId = PreservationBody.getTitleTwo();
                }
                updateLiveDataRegistration(8, Title2ResId);


                if (Title2ResId != null) {
                    // read preservationBody.title2ResId.getValue()
                    titleTwoText = Title2ResId.getValue();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                if (PreservationBody != null) {
                    // read preservationBody.title3ResId
                    Title3ResId = PreservationBody.getTitleThree();
                }
                updateLiveDataRegistration(9, Title3ResId);


                if (Title3ResId != null) {
                    // read preservationBody.title3ResId.getValue()
                    titleThreeText = Title3ResId.getValue();
                }
            }
        }
        // Setters run after all reads, each under the same mask as its read block, so a view is
        // touched only when its source could have changed. Both consumption views share one
        // visibility.
        if ((dirtyFlags & 0xc20L) != 0) {
            this.batteryConsumptionTitle.setVisibility(batteryConsumptionVisibility);
            this.batteryConsumptionUrl.setVisibility(batteryConsumptionVisibility);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // Each item's title text comes from the body's subtitle LiveData (getSubtitleOne
            // here), and its subtitle text comes from the title LiveData (getTitleOne below).
            this.firstItem.setTitleText(subtitleOneText);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.firstItem.setSubtitleText(titleOneText);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.secondItem.setTitleText(subtitleTwoText);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.secondItem.setSubtitleText(titleTwoText);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.thirdItem.setTitleText(subtitleThreeText);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.thirdItem.setSubtitleText(titleThreeText);
        }
        // Only a full invalidation applies the background; setting a new body does not reload the
        // drawable.
        if ((dirtyFlags & 0x800L) != 0) {

            BindingAdapters.setHeroBackground(this.rootContainer, androidx.appcompat.content.res.AppCompatResources.getDrawable(rootContainer.getContext(), R.drawable.hero_background));
        }
        // Runs after the setters above, so the included bindings apply the texts just passed to
        // them in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.firstItem);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.secondItem);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.thirdItem);
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to the included bindings so they use the same owner for any LiveData they
        // observe.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstItem.setLifecycleOwner(lifecycleOwner);
        this.secondItem.setLifecycleOwner(lifecycleOwner);
        this.thirdItem.setLifecycleOwner(lifecycleOwner);
    }
}
