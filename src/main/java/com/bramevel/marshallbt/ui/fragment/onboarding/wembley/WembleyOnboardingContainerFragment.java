/*
 * Builds the three-page onboarding pager for the WEMBLEY device type and hands those pages out by
 * position. The constructor creates the pages once from DeviceSubType.WEMBLEY secondary images 1
 * to 3. It records the array and its length, which getPageCount and createPage then read.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.wembley;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import com.bramevel.marshallbt.model.aem.EventDeviceType;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.repository.image.ImageResourceProvider;
import com.bramevel.marshallbt.ui.fragment.onboarding.BaseOnboardingFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingFragment;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class WembleyOnboardingContainerFragment extends BaseOnboardingFragment {
    public static final int $stable = 8;

    /**
     * Length of fragments taken at construction, so it is 3.
     */
    private final int fragmentCount;

    @NotNull
    private final OnboardingFragment[] fragments;

    @Override
    @NotNull
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.WEMBLEY;
    }

    public WembleyOnboardingContainerFragment() {
        // The image number passed runs from 1 to 3 and is always the array index plus one.
        OnboardingFragment[] pages = new OnboardingFragment[3];
        ImageResourceProvider.OnboardingImages onboardingImages = ImageResourceProvider.OnboardingImages.INSTANCE;
        DeviceSubType deviceSubType = DeviceSubType.WEMBLEY;
        // Only the third page sets the button.
        pages[0] = OnboardingFragment.Companion.newInstance(2131888023, 2131888022, onboardingImages.secondaryOnboardingUspImage(deviceSubType, 1), false, 0);
        pages[1] = OnboardingFragment.Companion.newInstance(2131888025, 2131888024, onboardingImages.secondaryOnboardingUspImage(deviceSubType, 2), false, 0);
        // only the last page shows the button
        pages[2] = OnboardingFragment.Companion.newInstance(2131888027, 2131888026, onboardingImages.secondaryOnboardingUspImage(deviceSubType, 3), true, 0);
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
        // Gives back the same stored page on each call; a position outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return this.fragments[position];
    }
}
