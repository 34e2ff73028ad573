/*
 * Builds the four-page onboarding pager for the WATTS device type and hands those pages out by
 * position. All four pages are made in the constructor from DeviceSubType.WATTS secondary images
 * numbered 1 to 4. getPageCount and createPage only read the stored array and its length.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.watts;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import com.bramevel.marshallbt.model.aem.EventDeviceType;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.repository.image.ImageResourceProvider;
import com.bramevel.marshallbt.ui.fragment.onboarding.BaseOnboardingFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingFragment;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class WattsOnboardingContainerFragment extends BaseOnboardingFragment {
    public static final int $stable = 8;

    /**
     * Copy of fragments.length taken in the constructor, which is 4 here.
     */
    private final int fragmentCount;

    @NotNull
    private final OnboardingFragment[] fragments;

    @Override
    @NotNull
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.WATTS;
    }

    public WattsOnboardingContainerFragment() {
        // The array size is the page count. A fifth page needs a bigger array and the true flag
        // moved onto that page.
        OnboardingFragment[] pages = new OnboardingFragment[4];
        ImageResourceProvider.OnboardingImages onboardingImages = ImageResourceProvider.OnboardingImages.INSTANCE;
        DeviceSubType deviceSubType = DeviceSubType.WATTS;
        // Only the last page shows the continue button.
        pages[0] = OnboardingFragment.Companion.newInstance(2131887994, 2131887993, onboardingImages.secondaryOnboardingUspImage(deviceSubType, 1), false, 0);
        // Unlike the TYLER containers, every WATTS page, including this second one, uses
        // secondaryOnboardingUspImage.
        pages[1] = OnboardingFragment.Companion.newInstance(2131887996, 2131887995, onboardingImages.secondaryOnboardingUspImage(deviceSubType, 2), false, 0);
        pages[2] = OnboardingFragment.Companion.newInstance(2131887998, 2131887997, onboardingImages.secondaryOnboardingUspImage(deviceSubType, 3), false, 0);
        // only the last page shows the button
        pages[3] = OnboardingFragment.Companion.newInstance(2131888000, 2131887999, onboardingImages.secondaryOnboardingUspImage(deviceSubType, 4), true, 0);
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
        // Returns the instance built in the constructor; a position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return this.fragments[position];
    }
}
