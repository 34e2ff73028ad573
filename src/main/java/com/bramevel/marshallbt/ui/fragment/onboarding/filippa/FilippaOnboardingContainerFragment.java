/*
 * Holds a fixed four-page onboarding sequence for Filippa, building every page fragment up front
 * in field initializers, each from one page number's title, description and image. Unlike the
 * other containers here, which pass 0 as the last argument, each page gets its own non-zero value.
 * The page count and the index lookup both read that one array, and the container reports FILIPPA
 * as its event device type.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.filippa;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.aem.EventDeviceType;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.repository.image.ImageResourceProvider.OnboardingImages;
import com.bramevel.marshallbt.ui.fragment.onboarding.BaseOnboardingFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Onboarding pager for Filippa, with four pages. Each page has its own resource id;
 * only page 4 shows the continue button.
 */
@StabilityInferred(parameters = 0)
public final class FilippaOnboardingContainerFragment extends BaseOnboardingFragment {

    public static final int STABILITY = 8;

    /**
     * Set once from the array length, 4 here; each page's last argument belongs to that entry, so
     * reordering pages means moving those values along with them.
     */
    private final int fragmentCount;

    // Each page carries an extra resource id.
    @NotNull
    private final OnboardingFragment[] fragments = {
            OnboardingFragment.Companion.newInstance(R.string.filippa_onboarding_1_title,
                    R.string.filippa_onboarding_1_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.FILIPPA, 1),
                    false, 2131820550
            ),
            OnboardingFragment.Companion.newInstance(R.string.filippa_onboarding_2_title,
                    R.string.filippa_onboarding_2_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.FILIPPA, 2),
                    false, 2131820548
            ),
            OnboardingFragment.Companion.newInstance(R.string.filippa_onboarding_3_title,
                    R.string.filippa_onboarding_3_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.FILIPPA, 3),
                    false, 2131820549
            ),
            OnboardingFragment.Companion.newInstance(
                    R.string.filippa_onboarding_4_title,
                    R.string.filippa_onboarding_4_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.FILIPPA, 4),
                    true, 2131820551
            )
    };

    public FilippaOnboardingContainerFragment() {
        // Field initializers run before this body, so the array already holds all four pages when
        // its length is read.
        fragmentCount = fragments.length;
    }

    @NotNull
    @Override
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.FILIPPA;
    }

    @Override
    public int getPageCount() {
        return fragmentCount;
    }

    @NotNull
    @Override
    public Fragment createPage(int position) {
        // Returns the same pre-built instance on every call; index n holds page n + 1, so
        // createPage(1) gives the second page with its own last argument, and positions outside 0
        // to 3 throw ArrayIndexOutOfBoundsException.
        return fragments[position];
    }
}
