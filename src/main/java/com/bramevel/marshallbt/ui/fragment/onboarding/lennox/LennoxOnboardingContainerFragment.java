/*
 * Supplies four onboarding pages for the Lennox device to the paging logic in
 * BaseOnboardingFragment, which reads getPageCount for the page count and createPage for each
 * position. The page fragments are built once per container instance in the instance initializer,
 * which Java runs after super() and before the rest of the constructor, so fragments and
 * fragmentCount are set by the time the constructor returns.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.lennox;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import com.bramevel.marshallbt.model.aem.EventDeviceType;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.repository.image.ImageResourceProvider;
import com.bramevel.marshallbt.ui.fragment.onboarding.BaseOnboardingFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Pager Fragment which hosts the onboarding page Fragments for the Lennox device.
 */
@StabilityInferred(parameters = 0) public final class LennoxOnboardingContainerFragment extends BaseOnboardingFragment {
    public static final int STABILITY_PARAMS = 8;
    @NotNull
    private final OnboardingFragment[] fragments;

    private final int fragmentCount;

    public LennoxOnboardingContainerFragment() {
        super();
    }

    @Override
    @NotNull
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.LENNOX;
    }

    @Override
    public int getPageCount() {
        // Always 4, the length of the array built in the initializer.
        return this.fragmentCount;
    }

    @Override
    @NotNull
    public Fragment createPage(int position) {
        // Returns the same fragment instance each time for a given position; a position outside 0
        // to 3 throws ArrayIndexOutOfBoundsException.
        return this.fragments[position];
    }
{
        ImageResourceProvider.OnboardingImages images = ImageResourceProvider.OnboardingImages.INSTANCE;
        // Each page's image comes from secondaryOnboardingUspImage, called with this sub type and
        // the page numbers 1 to 4 in order.
        DeviceSubType subType = DeviceSubType.LENNOX;
        // Only the last page shows the continue button.
        this.fragments = new OnboardingFragment[]{OnboardingFragment.Companion.newInstance(2131886872, 2131886871, images.secondaryOnboardingUspImage(subType, 1), false, 0), OnboardingFragment.Companion.newInstance(2131886874, 2131886873, images.secondaryOnboardingUspImage(subType, 2), false, 0), OnboardingFragment.Companion.newInstance(2131886876, 2131886875, images.secondaryOnboardingUspImage(subType, 3), false, 0), OnboardingFragment.Companion.newInstance(2131886878, 2131886877, images.secondaryOnboardingUspImage(subType, 4), true, 0)};
        this.fragmentCount = this.fragments.length;
    }
}
