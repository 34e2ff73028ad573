/*
 * Supplies the PLANT onboarding pager. The constructor builds all four pages at once into a final
 * array, and getPageCount and createPage read only from that array, so the page count and the
 * pages returned always agree. getEventDeviceType reports EventDeviceType.PLANT, while the page
 * images are looked up by DeviceSubType.PLANT.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.plant;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import com.bramevel.marshallbt.model.aem.EventDeviceType;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.repository.image.ImageResourceProvider;
import com.bramevel.marshallbt.ui.fragment.onboarding.BaseOnboardingFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingFragment;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class PlantOnboardingContainerFragment extends BaseOnboardingFragment {

    public static final int stable = 8;
    @NotNull
    private final OnboardingFragment[] fragments;
    private final int fragmentCount;

    /**
     * Array order is page order. The image index passed is the position plus one, so position 2
     * gets index 3. Only the last page passes true, the others pass false, and every page passes
     * 0.
     */
    public PlantOnboardingContainerFragment() {
        // Pages built from title and body string resource ids plus the device's onboarding image
        this.fragments = new OnboardingFragment[]{OnboardingFragment.Companion.newInstance(2131887413, 2131887412, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.PLANT, 1), false, 0), OnboardingFragment.Companion.newInstance(2131887415, 2131887414, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.PLANT, 2), false, 0), OnboardingFragment.Companion.newInstance(2131887417, 2131887416, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.PLANT, 3), false, 0), OnboardingFragment.Companion.newInstance(2131887419, 2131887418, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.PLANT, 4), true, 0)};
        this.fragmentCount = this.fragments.length;
    }

    @Override
    @NotNull
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.PLANT;
    }

    @Override
    public int getPageCount() {
        return this.fragmentCount;
    }

    @Override
    @NotNull
    public Fragment createPage(int position) {
        // Returns the same prebuilt instance on every call. A position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return this.fragments[position];
    }
}
