package com.bramevel.marshallbt.ui.fragment.onboarding.moon;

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
 * Onboarding pager for Moon, earbuds with the features of Gahan but for ANC and Spotify Tap, and three pages built
 * from them: its custom EQ, its touch controls and its battery preservation. All are built when this container is constructed; only the last page shows the
 * continue button.
 */
@StabilityInferred(parameters = 0)
public final class MoonOnboardingContainerFragment extends BaseOnboardingFragment {

    public static final int STABILITY = 8;

    private final int fragmentCount;

    @NotNull
    private final OnboardingFragment[] fragments = {
            OnboardingFragment.Companion.newInstance(R.string.moon_onboarding_1_title,
                    R.string.moon_onboarding_1_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.MOON, 1),
                    false, 0
            ),
            OnboardingFragment.Companion.newInstance(R.string.moon_onboarding_2_title,
                    R.string.moon_onboarding_2_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.MOON, 2),
                    false, 0
            ),
            OnboardingFragment.Companion.newInstance(R.string.moon_onboarding_3_title,
                    R.string.moon_onboarding_3_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.MOON, 3),
                    true, 0
            )
    };

    public MoonOnboardingContainerFragment() {
        fragmentCount = fragments.length;
    }

    @NotNull
    @Override
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.MOON;
    }

    @Override
    public int getPageCount() {
        return fragmentCount;
    }

    @NotNull
    @Override
    public Fragment createPage(int position) {
        return fragments[position];
    }
}
