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
 * Onboarding pager for Filippa, with four pages. Mask 8 sets only bit 3, so pages 1 to 3 take the
 * default boolean but keep their own resource ids. Page 4 calls newInstance directly, so its true
 * and its id are both used as given.
 */
@StabilityInferred(parameters = 0)
public final class FilippaOnboardingContainerFragment extends BaseOnboardingFragment {

    public static final int STABILITY = 8;

    private final int fragmentCount;

    // Each page carries an extra resource id; the int before null is the Kotlin default-argument mask.
    @NotNull
    private final OnboardingFragment[] fragments = {
            OnboardingFragment.Companion.newInstance$default(OnboardingFragment.COMPANION,
                    R.string.filippa_onboarding_1_title,
                    R.string.filippa_onboarding_1_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.FILIPPA, 1),
                    false, 2131820550, 8, null
            ),
            OnboardingFragment.Companion.newInstance$default(OnboardingFragment.COMPANION,
                    R.string.filippa_onboarding_2_title,
                    R.string.filippa_onboarding_2_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.FILIPPA, 2),
                    false, 2131820548, 8, null
            ),
            OnboardingFragment.Companion.newInstance$default(OnboardingFragment.COMPANION,
                    R.string.filippa_onboarding_3_title,
                    R.string.filippa_onboarding_3_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.FILIPPA, 3),
                    false, 2131820549, 8, null
            ),
            OnboardingFragment.COMPANION.newInstance(
                    R.string.filippa_onboarding_4_title,
                    R.string.filippa_onboarding_4_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.FILIPPA, 4),
                    true, 2131820551
            )
    };

    public FilippaOnboardingContainerFragment() {
        // Field initializers run before this body, so fragments is already filled and the count
        // stays 4.
        fragmentCount = fragments.length;
    }

    @NotNull
    @Override
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.FILIPPA;
    }

    @Override
    public int getPageCount() {
        // This is the array length, so the pager only asks createPage for positions that exist.
        return fragmentCount;
    }

    @NotNull
    @Override
    public Fragment createPage(int position) {
        // Each call returns the same instance for a position. Positions outside 0 to 3 throw
        // ArrayIndexOutOfBoundsException.
        return fragments[position];
    }
}
