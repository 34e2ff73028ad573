/*
 * Supplies BaseOnboardingFragment with a fixed set of Lykke pages. The page array is filled by a
 * field initialiser and the constructor records its length. getPageCount reports that length and
 * createPage returns the array entry at the asked position, so the count and the pages cannot
 * drift apart.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.lykke;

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
 * Onboarding pager for Lykke, a party speaker with the features of Wembley and Smith, and their three pages:
 * its sound, its inputs and its power-off timer. All are built when this container is constructed; only the
 * last page shows the continue button.
 */
@StabilityInferred(parameters = 0)
public final class LykkeOnboardingContainerFragment extends BaseOnboardingFragment {

    public static final int STABILITY = 8;

    /**
     * Set once in the constructor to the array length, 3 here.
     */
    private final int fragmentCount;

    /**
     * Image n goes with slide n, counted from 1, so position 0 uses image 1. The boolean is
     * buttonVisible, true only at index 2, and animation 0 makes each page show its image.
     */
    @NotNull
    private final OnboardingFragment[] fragments = {
            OnboardingFragment.Companion.newInstance(R.string.lykke_onboarding_1_title,
                    R.string.lykke_onboarding_1_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.LYKKE, 1),
                    false, 0
            ),
            OnboardingFragment.Companion.newInstance(R.string.lykke_onboarding_2_title,
                    R.string.lykke_onboarding_2_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.LYKKE, 2),
                    false, 0
            ),
            OnboardingFragment.Companion.newInstance(R.string.lykke_onboarding_3_title,
                    R.string.lykke_onboarding_3_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.LYKKE, 3),
                    true, 0
            )
    };

    /**
     * Java runs field initialisers before the constructor body, so fragments is already filled
     * here.
     */
    public LykkeOnboardingContainerFragment() {
        fragmentCount = fragments.length;
    }

    @NotNull
    @Override
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.LYKKE;
    }

    @Override
    public int getPageCount() {
        return fragmentCount;
    }

    @NotNull
    @Override
    public Fragment createPage(int position) {
        // Returns the same stored instance on every call for a position; a position outside 0 to 2
        // throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }
}
