/*
 * Holds a fixed four-page onboarding sequence for Emberton II, building every page fragment up
 * front in field initializers, each from one page number's title, description and image. The
 * constructor caches the array length. The page count and the index lookup both read that one
 * array, so they stay in step, and the container reports EMBERTON_II as its event device type.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.emberton;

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
 * Onboarding pager for Emberton II, with four pages all built when this container is constructed.
 * Only page 4 shows the continue button.
 */
@StabilityInferred(parameters = 0)
public final class EmbertonOnboardingContainerFragment extends BaseOnboardingFragment {

    public static final int STABILITY = 8;

    /**
     * Set once from the array length, 4 here; when a page is added, the true flag has to move to
     * whichever entry ends up last.
     */
    private final int fragmentCount;

    // Only the last page is marked final.
    @NotNull
    private final OnboardingFragment[] fragments = {
            OnboardingFragment.Companion.newInstance(R.string.emberton_ii_onboarding_1_title,
                    R.string.emberton_ii_onboarding_1_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.EMBERTON_II, 1),
                    false, 0
            ),
            OnboardingFragment.Companion.newInstance(R.string.emberton_ii_onboarding_2_title,
                    R.string.emberton_ii_onboarding_2_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.EMBERTON_II, 2),
                    false, 0
            ),
            OnboardingFragment.Companion.newInstance(R.string.emberton_ii_onboarding_3_title,
                    R.string.emberton_ii_onboarding_3_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.EMBERTON_II, 3),
                    false, 0
            ),
            OnboardingFragment.Companion.newInstance(R.string.emberton_ii_onboarding_4_title,
                    R.string.emberton_ii_onboarding_4_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.EMBERTON_II, 4),
                    true, 0
            )
    };

    public EmbertonOnboardingContainerFragment() {
        // Field initializers run before this body, so the array already holds all four pages when
        // its length is read.
        fragmentCount = fragments.length;
    }

    @NotNull
    @Override
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.EMBERTON_II;
    }

    @Override
    public int getPageCount() {
        return fragmentCount;
    }

    @NotNull
    @Override
    public Fragment createPage(int position) {
        // Returns the same pre-built instance on every call; index n holds page n + 1, so
        // createPage(3) gives the fourth page, the one built with true, and positions outside 0 to
        // 3 throw ArrayIndexOutOfBoundsException.
        return fragments[position];
    }
}
