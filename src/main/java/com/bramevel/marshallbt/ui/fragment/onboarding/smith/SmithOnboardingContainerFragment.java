/*
 * Supplies the SMITH onboarding pager with three pages, one fewer than the four-page sub-types.
 * The constructor builds the pages into a final array, and getPageCount and createPage read only
 * from that array, so they stay consistent. The event type is EventDeviceType.SMITH, and the
 * images come from DeviceSubType.SMITH.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.smith;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import com.bramevel.marshallbt.model.aem.EventDeviceType;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.repository.image.ImageResourceProvider;
import com.bramevel.marshallbt.ui.fragment.onboarding.BaseOnboardingFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingFragment;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SmithOnboardingContainerFragment extends BaseOnboardingFragment {

    public static final int stable = 8;
    @NotNull
    private final OnboardingFragment[] fragments;
    private final int fragmentCount;

    /**
     * Each image index is the position plus one, so position 1 gets index 2. The third page is the
     * last one, so it alone passes true. Every page passes 0.
     */
    public SmithOnboardingContainerFragment() {
        // Pages built from title and body string resource ids plus the device's onboarding image
        this.fragments = new OnboardingFragment[]{OnboardingFragment.Companion.newInstance(2131887797, 2131887796, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.SMITH, 1), false, 0), OnboardingFragment.Companion.newInstance(2131887799, 2131887798, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.SMITH, 2), false, 0), OnboardingFragment.Companion.newInstance(2131887801, 2131887800, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.SMITH, 3), true, 0)};
        // Taken once after the array is built, so it is 3 here.
        this.fragmentCount = this.fragments.length;
    }

    @Override
    @NotNull
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.SMITH;
    }

    @Override
    public int getPageCount() {
        return this.fragmentCount;
    }

    @Override
    @NotNull
    public Fragment createPage(int position) {
        // Returns the prebuilt instance. Valid positions are 0 to 2, and anything else throws
        // ArrayIndexOutOfBoundsException.
        return this.fragments[position];
    }
}
