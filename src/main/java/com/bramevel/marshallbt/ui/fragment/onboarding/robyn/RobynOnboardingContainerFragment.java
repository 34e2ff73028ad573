/*
 * Supplies the ROBYN onboarding pager. The constructor builds all four pages at once into a final
 * array, and getPageCount and createPage read only from that array, so the page count and the
 * pages returned always agree. getEventDeviceType reports EventDeviceType.ROBYN, while the page
 * images are looked up by DeviceSubType.ROBYN.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.robyn;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import com.bramevel.marshallbt.model.aem.EventDeviceType;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.repository.image.ImageResourceProvider;
import com.bramevel.marshallbt.ui.fragment.onboarding.BaseOnboardingFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingFragment;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class RobynOnboardingContainerFragment extends BaseOnboardingFragment {

    public static final int stable = 8;
    @NotNull
    private final OnboardingFragment[] fragments;
    private final int fragmentCount;

    /**
     * Array order is page order. Each image index is the position plus one, so position 0 gets
     * index 1 and position 3 gets index 4. Only the last page passes true, and every page passes
     * 0.
     */
    public RobynOnboardingContainerFragment() {
        // Pages built from title and body string resource ids plus the device's onboarding image
        this.fragments = new OnboardingFragment[]{OnboardingFragment.Companion.newInstance(2131887627, 2131887626, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.ROBYN, 1), false, 0), OnboardingFragment.Companion.newInstance(2131887629, 2131887628, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.ROBYN, 2), false, 0), OnboardingFragment.Companion.newInstance(2131887631, 2131887630, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.ROBYN, 3), false, 0), OnboardingFragment.Companion.newInstance(2131887633, 2131887632, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.ROBYN, 4), true, 0)};
        this.fragmentCount = this.fragments.length;
    }

    @Override
    @NotNull
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.ROBYN;
    }

    @Override
    public int getPageCount() {
        return this.fragmentCount;
    }

    @Override
    @NotNull
    public Fragment createPage(int position) {
        // Hands back the instance built in the constructor rather than a new one. Positions below
        // 0 or above 3 throw ArrayIndexOutOfBoundsException.
        return this.fragments[position];
    }
}
