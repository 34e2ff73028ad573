/*
 * Supplies BaseOnboardingFragment with a fixed set of four Nina pages. A field initialiser builds
 * them and the constructor stores how many there are. getPageCount reports that number, and
 * createPage returns the entry at a position from the same array, so the two cannot disagree.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.nina;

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
 * Onboarding pager for Nina, a portable speaker with the features of Robyn, and its four pages: its sound, its
 * battery, its power-off timer and its updates over the app. All are built when this container is constructed;
 * only the last page shows the continue button.
 */
@StabilityInferred(parameters = 0)
public final class NinaOnboardingContainerFragment extends BaseOnboardingFragment {

    public static final int STABILITY = 8;

    /**
     * Fixed in the constructor to fragments.length, 4 here.
     */
    private final int fragmentCount;

    /**
     * Page n uses strings and image numbered n, from 1, so position 0 shows image 1 and position 3
     * image 4. buttonVisible is true only at index 3, and animation 0 means every page shows its
     * image.
     */
    @NotNull
    private final OnboardingFragment[] fragments = {
            OnboardingFragment.Companion.newInstance(R.string.nina_onboarding_1_title,
                    R.string.nina_onboarding_1_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.NINA, 1),
                    false, 0
            ),
            OnboardingFragment.Companion.newInstance(R.string.nina_onboarding_2_title,
                    R.string.nina_onboarding_2_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.NINA, 2),
                    false, 0
            ),
            OnboardingFragment.Companion.newInstance(R.string.nina_onboarding_3_title,
                    R.string.nina_onboarding_3_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.NINA, 3),
                    false, 0
            ),
            OnboardingFragment.Companion.newInstance(R.string.nina_onboarding_4_title,
                    R.string.nina_onboarding_4_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.NINA, 4),
                    true, 0
            )
    };

    /**
     * Field initialisers run before the constructor body in Java, so fragments already holds all
     * four pages.
     */
    public NinaOnboardingContainerFragment() {
        fragmentCount = fragments.length;
    }

    @NotNull
    @Override
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.NINA;
    }

    @Override
    public int getPageCount() {
        return fragmentCount;
    }

    @NotNull
    @Override
    public Fragment createPage(int position) {
        // Returns the same stored instance each time for a position; a position outside 0 to 3
        // throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }
}
