/*
 * Holds a fixed three-page onboarding sequence for Amy M, building every page fragment up front in
 * field initializers, each from one page number's title, description and image. The page count and
 * the index lookup both read that one array, so they cannot disagree, and the container reports
 * AMY_M as its event device type.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.amy;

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
 * Onboarding pager for Amy M, with three pages all built when this container is constructed. Only the
 * last page shows the continue button.
 */
@StabilityInferred(parameters = 0)
public final class AmyMOnboardingContainerFragment extends BaseOnboardingFragment {

    public static final int STABILITY = 8;

    /**
     * Set once from the array length, 3 here, so adding or removing a page entry updates the count
     * without any other edit.
     */
    private final int fragmentCount;

    // Only the last page is marked final.
    @NotNull
    private final OnboardingFragment[] fragments = {
            OnboardingFragment.Companion.newInstance(R.string.amy_m_onboarding_1_title,
                    R.string.amy_m_onboarding_1_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.AMY_M, 1),
                    false, 0
            ),
            OnboardingFragment.Companion.newInstance(R.string.amy_m_onboarding_2_title,
                    R.string.amy_m_onboarding_2_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.AMY_M, 2),
                    false, 0
            ),
            OnboardingFragment.Companion.newInstance(R.string.amy_m_onboarding_3_title,
                    R.string.amy_m_onboarding_3_description,
                    OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.AMY_M, 3),
                    true, 0
            )
    };

    public AmyMOnboardingContainerFragment() {
        // Field initializers run before this body, so the array is already filled when its length
        // is read.
        fragmentCount = fragments.length;
    }

    @NotNull
    @Override
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.AMY_M;
    }

    @Override
    public int getPageCount() {
        return fragmentCount;
    }

    @NotNull
    @Override
    public Fragment createPage(int position) {
        // Returns the same pre-built instance on every call; index n holds page n + 1, so
        // createPage(2) gives the third page, and positions outside 0 to 2 throw
        // ArrayIndexOutOfBoundsException.
        return fragments[position];
    }
}
