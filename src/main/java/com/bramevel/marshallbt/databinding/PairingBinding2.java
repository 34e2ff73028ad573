/*
 * Binds a pairing screen whose root ConstraintLayout holds seventeen mapped views plus an included
 * fragment_simple_pairing layout, exposed as the child OnboardingStepBinding pairingDone. The only
 * value it sets itself is the root's hero background from R.drawable.bg_billboard, applied on a
 * full invalidation; every pass then runs the child's pending bindings. Invalidation,
 * pending-binding checks and the lifecycle owner are all passed down to the child so the two stay
 * in step.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.BR;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModel;

public class PairingBinding2 extends PairingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 19 to match the binding array. setIncludes(0, ...) says the root (slot 0) contains
        // one fragment_simple_pairing include, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0
            , new String[] {"fragment_simple_pairing"}
            , new int[] {1}
            , new int[] {R.layout.fragment_simple_pairing});
        // Views without expressions fill slots 2 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigateBack, 2);
        sViewsWithIds.put(R.id.selectEnableBluetooth, 3);
        sViewsWithIds.put(R.id.selectEnablePairing, 4);
        sViewsWithIds.put(R.id.onboardingProgressBar, 5);
        sViewsWithIds.put(R.id.onboardingProgressDot1, 6);
        sViewsWithIds.put(R.id.onboardingProgressDot2, 7);
        sViewsWithIds.put(R.id.onboardingProgressDot3, 8);
        sViewsWithIds.put(R.id.selectEnableBluetoothButton, 9);
        sViewsWithIds.put(R.id.selectEnablePairingTextTitle, 10);
        sViewsWithIds.put(R.id.selectEnablePairingButton, 11);
        sViewsWithIds.put(R.id.onboardingViewPager2, 12);
        sViewsWithIds.put(R.id.selectEnablePairingImage, 13);
        sViewsWithIds.put(R.id.toBigPairingButton, 14);
        sViewsWithIds.put(R.id.toBigPairing, 15);
        sViewsWithIds.put(R.id.toBigPairingDescription, 16);
        sViewsWithIds.put(R.id.selectEnablePairingDescription, 17);
        sViewsWithIds.put(R.id.selectEnablePairingTitle, 18);
    }

    private long mDirtyFlags = -1L;

    public PairingBinding2(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private PairingBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One observable slot: slot 0 is the included child binding, watched through
        // onFieldChange.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.bramevel.marshallbt.ui.customviews.NumberedTextView) bindings[5]
                , (com.bramevel.marshallbt.ui.customviews.NumberedTextView) bindings[6]
                , (com.bramevel.marshallbt.ui.customviews.NumberedTextView) bindings[7]
                , (com.bramevel.marshallbt.ui.customviews.NumberedTextView) bindings[8]
                , (com.bramevel.marshallbt.ui.view.text.ResizableTextView) bindings[2]
                , (androidx.constraintlayout.widget.Group) bindings[18]
                , (androidx.constraintlayout.widget.Group) bindings[17]
                , (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (com.bramevel.marshallbt.databinding.OnboardingStepBinding) bindings[1]
                , (com.bramevel.marshallbt.ui.view.button.OutlinedButton) bindings[11]
                , (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[10]
                , (androidx.viewpager2.widget.ViewPager2) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[13]
                , (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[14]
                , (androidx.constraintlayout.widget.Group) bindings[16]
                , (androidx.constraintlayout.widget.Group) bindings[15]
        );
        // The root is also enablePairingContainer, the view whose background executeBindings sets.
        this.enablePairingContainer.setTag(null);
        // Makes this binding the container of the child, so the child's rebind requests go through
        // this binding.
        setContainedBinding(this.pairingDone);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 19 is taken, as the body; other ids return false.
        if (19 == variableId) {
            setBody((PairingViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBody(@Nullable final PairingViewModel.Body ViewModel) {
        this.mBody = ViewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is also owed when only the child has dirty state.
        if (pairingDone.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the child too, so a full refresh reaches the included layout.
        pairingDone.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSimplePairing((com.bramevel.marshallbt.databinding.OnboardingStepBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSimplePairing(final com.bramevel.marshallbt.databinding.OnboardingStepBinding PairingDone, final int fieldId) {
        // Only a BR._all change on the child sets bit 0x1 and returns true.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-invalidation bit repaints the background. A pass caused by the child alone
        // (flags 0x1, and 0x1 & 0x4 = 0) skips it.
        if ((dirtyFlags & 0x4L) != 0) {

            com.bramevel.marshallbt.utils.BindingAdapters.setHeroBackground(this.enablePairingContainer, AppCompatResources.getDrawable(this.enablePairingContainer.getContext(), R.drawable.bg_billboard));
        }
        // Hands the pass on to the child whatever bits were set here, so the child's pending
        // changes are applied in the same pass.
        executeBindingsOn(pairingDone);
    }

    @Override
    public void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so it can observe its own LiveData.
        this.pairingDone.setLifecycleOwner(lifecycleOwner);
    }
}
