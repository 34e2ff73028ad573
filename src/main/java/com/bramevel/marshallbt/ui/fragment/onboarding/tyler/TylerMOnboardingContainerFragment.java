/*
 * Builds the four-page onboarding pager for the TYLER_M device type and hands those pages out by
 * position. The constructor creates all pages eagerly, using DeviceSubType.TYLER_M images numbered
 * 1 to 4, and stores the array and its length. getPageCount and createPage read only those two
 * fields.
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
public final class TylerMOnboardingContainerFragment extends BaseOnboardingFragment {
    public static final int $stable = 8;

    /**
     * Length of fragments captured at construction, which is 4 here.
     */
    private final int fragmentCount;

    @NotNull
    private final OnboardingFragment[] fragments;

    @Override
    @NotNull
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.TYLER_M;
    }

    public TylerMOnboardingContainerFragment() {
        // The array size fixes the page count. Adding a page means growing this array and moving
        // the true button flag to the new last entry.
        OnboardingFragment[] pages = new OnboardingFragment[4];
        ImageResourceProvider.OnboardingImages onboardingImages = ImageResourceProvider.OnboardingImages.INSTANCE;
        DeviceSubType deviceSubType = DeviceSubType.TYLER_M;
        // Only the last page shows the continue button.
        pages[0] = OnboardingFragment.Companion.newInstance(2131887962, 2131887961, onboardingImages.secondaryOnboardingUspImage(deviceSubType, 1), false, 0);
        // Page two is the one that takes the primary onboardingUspImage; the other pages use the
        // secondary one.
        pages[1] = OnboardingFragment.Companion.newInstance(2131887964, 2131887963, onboardingImages.onboardingUspImage(deviceSubType, 2), false, 0);
        pages[2] = OnboardingFragment.Companion.newInstance(2131887966, 2131887965, onboardingImages.secondaryOnboardingUspImage(deviceSubType, 3), false, 0);
        // only the last page shows the button
        pages[3] = OnboardingFragment.Companion.newInstance(2131887968, 2131887967, onboardingImages.secondaryOnboardingUspImage(deviceSubType, 4), true, 0);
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
        // Hands back the page built in the constructor rather than a new one; a position outside 0
        // to 3 throws ArrayIndexOutOfBoundsException.
        return this.fragments[position];
    }
}
