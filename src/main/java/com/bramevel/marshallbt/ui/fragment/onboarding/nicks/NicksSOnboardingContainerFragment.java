/*
 * Supplies BaseOnboardingFragment with a fixed set of Nicks S pages. The pages are created by a
 * field initialiser and their number is stored by the constructor. getPageCount returns that
 * number and createPage the page at a position, both read from the one array.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.nicks;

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
 * Onboarding pager for Nicks S, a home speaker, with three pages built from its features: its sound, its inputs
 * and its updates over the app. All are built when this container is constructed; only the last page shows the
 * continue button.
 */
@StabilityInferred(parameters = 0)
public final class NicksSOnboardingContainerFragment extends BaseOnboardingFragment {

    public static final int STABILITY = 8;

    /**
     * Holds fragments.length, 3, taken once in the constructor.
     */
    private final int fragmentCount;

    /**
     * Entry i uses the strings and image numbered i + 1, so index 0 shows image 1. Only index 2
     * passes buttonVisible true, and the animation 0 on each entry selects the image instead of an
     * animation.
     */
    @NotNull
    private final OnboardingFragment[] fragments = {
            OnboardingFragment.Companion.newInstance(R.string.nicks_s_onboarding_1_title,
                    R.string.nicks_s_onboarding_1_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.NICKS_S, 1),
                    false, 0
            ),
            OnboardingFragment.Companion.newInstance(R.string.nicks_s_onboarding_2_title,
                    R.string.nicks_s_onboarding_2_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.NICKS_S, 2),
                    false, 0
            ),
            OnboardingFragment.Companion.newInstance(R.string.nicks_s_onboarding_3_title,
                    R.string.nicks_s_onboarding_3_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.NICKS_S, 3),
                    true, 0
            )
    };

    /**
     * The array initialiser runs before this constructor body, so its length is already known
     * here.
     */
    public NicksSOnboardingContainerFragment() {
        fragmentCount = fragments.length;
    }

    @NotNull
    @Override
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.NICKS_S;
    }

    @Override
    public int getPageCount() {
        return fragmentCount;
    }

    @NotNull
    @Override
    public Fragment createPage(int position) {
        // No copy is made: each call for a position returns the same page. An index below 0 or
        // above 2 throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }
}
