/*
 * Builds the five-page onboarding pager for the TYLER_L device type and hands those pages out by
 * position. The constructor creates every page up front, in order, each from a pair of int
 * arguments, a USP image for DeviceSubType.TYLER_L and a button flag. It stores the pages and
 * their count, and getPageCount and createPage only read those two fields, so the order of the
 * array is the order in which pages are shown.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.tyler;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import com.bramevel.marshallbt.model.aem.EventDeviceType;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.repository.image.ImageResourceProvider;
import com.bramevel.marshallbt.ui.fragment.onboarding.BaseOnboardingFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingFragment;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class TylerLOnboardingContainerFragment extends BaseOnboardingFragment {
    public static final int $stable = 8;

    /**
     * Cached length of fragments, set once in the constructor; it stays 5 because the array is
     * never replaced.
     */
    private final int fragmentCount;

    @NotNull
    private final OnboardingFragment[] fragments;

    @Override
    @NotNull
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.TYLER_L;
    }

    public TylerLOnboardingContainerFragment() {
        OnboardingFragment[] pages = new OnboardingFragment[5];
        ImageResourceProvider.OnboardingImages onboardingImages = ImageResourceProvider.OnboardingImages.INSTANCE;
        DeviceSubType deviceSubType = DeviceSubType.TYLER_L;
        // Image numbers are always one above the array index.
        pages[0] = OnboardingFragment.Companion.newInstance(2131887952, 2131887951, onboardingImages.secondaryOnboardingUspImage(deviceSubType, 1), false, 0);
        // The second page is the only one that uses onboardingUspImage rather than the secondary
        // variant.
        pages[1] = OnboardingFragment.Companion.newInstance(2131887954, 2131887953, onboardingImages.onboardingUspImage(deviceSubType, 2), false, 0);
        pages[2] = OnboardingFragment.Companion.newInstance(2131887956, 2131887955, onboardingImages.secondaryOnboardingUspImage(deviceSubType, 3), false, 0);
        pages[3] = OnboardingFragment.Companion.newInstance(2131887958, 2131887957, onboardingImages.secondaryOnboardingUspImage(deviceSubType, 4), false, 0);
        // only the last page shows the button
        pages[4] = OnboardingFragment.Companion.newInstance(2131887960, 2131887959, onboardingImages.secondaryOnboardingUspImage(deviceSubType, 5), true, 0);
        this.fragments = pages;
        this.fragmentCount = this.fragments.length;
    }

    @Override
    public int getPageCount() {
        return this.fragmentCount;
    }

    @Override
    @NotNull
    public Fragment createPage(int position) {
        // Returns the instance built in the constructor, so repeated calls for one position give
        // the same object; a position outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return this.fragments[position];
    }
}
