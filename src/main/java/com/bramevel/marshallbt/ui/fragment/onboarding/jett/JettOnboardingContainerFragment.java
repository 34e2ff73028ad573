package com.bramevel.marshallbt.ui.fragment.onboarding.jett;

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
 * Onboarding pager for Jett, with three pages all built when this container is constructed. Mask
 * 24 sets bits 3 and 4, so the boolean and int arguments fall back to their defaults. Mask 16 sets
 * only bit 4, so the last page keeps its true.
 */
@StabilityInferred(parameters = 0)
public final class JettOnboardingContainerFragment extends BaseOnboardingFragment {

    public static final int STABILITY = 8;

    private final int fragmentCount;

    // The int before null is the Kotlin default-argument mask; only the last page is marked final.
    @NotNull
    private final OnboardingFragment[] fragments = {
            OnboardingFragment.Companion.newInstance$default(OnboardingFragment.COMPANION,
                    R.string.jett_onboarding_1_title,
                    R.string.jett_onboarding_1_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.JETT, 1),
                    false, 0, 24, null
            ),
            OnboardingFragment.Companion.newInstance$default(OnboardingFragment.COMPANION,
                    R.string.jett_onboarding_2_title,
                    R.string.jett_onboarding_2_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.JETT, 2),
                    false, 0, 24, null
            ),
            OnboardingFragment.Companion.newInstance$default(OnboardingFragment.COMPANION,
                    R.string.jett_onboarding_3_title,
                    R.string.jett_onboarding_3_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.JETT, 3),
                    true, 0, 16, null
            )
    };

    public JettOnboardingContainerFragment() {
        // Field initializers run before this body, so fragments is already filled and the count
        // stays 3.
        fragmentCount = fragments.length;
    }

    @NotNull
    @Override
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.JETT;
    }

    @Override
    public int getPageCount() {
        return fragmentCount;
    }

    @NotNull
    @Override
    public Fragment createPage(int position) {
        // Each call returns the same instance for a position. Positions outside 0 to
        // getPageCount()-1 throw ArrayIndexOutOfBoundsException.
        return fragments[position];
    }
}
