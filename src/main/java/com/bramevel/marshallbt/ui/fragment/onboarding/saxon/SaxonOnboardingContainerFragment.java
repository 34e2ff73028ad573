/*
 * Supplies the SAXON onboarding pager. The constructor builds all four pages at once into a final
 * array, and getPageCount and createPage read only from that array, so the page count and the
 * pages returned always agree. getEventDeviceType reports EventDeviceType.SAXON, while the page
 * images are looked up by DeviceSubType.SAXON.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.saxon;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import com.bramevel.marshallbt.model.aem.EventDeviceType;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.repository.image.ImageResourceProvider;
import com.bramevel.marshallbt.ui.fragment.onboarding.BaseOnboardingFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingFragment;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SaxonOnboardingContainerFragment extends BaseOnboardingFragment {

    public static final int stable = 8;
    @NotNull
    private final OnboardingFragment[] fragments;
    private final int fragmentCount;

    /**
     * The pages appear in array order, whatever order their resource ids fall in. Each image index
     * is the position plus one, so position 3 gets index 4. Only that last page passes true, and
     * every page passes 0.
     */
    public SaxonOnboardingContainerFragment() {
        // Pages built from title and body string resource ids plus the device's onboarding image
        this.fragments = new OnboardingFragment[]{OnboardingFragment.Companion.newInstance(2131887645, 2131887644, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.SAXON, 1), false, 0), OnboardingFragment.Companion.newInstance(2131887643, 2131887642, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.SAXON, 2), false, 0), OnboardingFragment.Companion.newInstance(2131887647, 2131887646, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.SAXON, 3), false, 0), OnboardingFragment.Companion.newInstance(2131887649, 2131887648, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.SAXON, 4), true, 0)};
        this.fragmentCount = this.fragments.length;
    }

    @Override
    @NotNull
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.SAXON;
    }

    @Override
    public int getPageCount() {
        return this.fragmentCount;
    }

    @Override
    @NotNull
    public Fragment createPage(int position) {
        // The prebuilt instance is returned, not a copy. A position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return this.fragments[position];
    }
}
