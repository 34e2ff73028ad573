/*
 * Builds the onboarding pager for the WATERS device type, and its length depends on a build flag.
 * The constructor starts from four pages with secondary images 1 to 4 and adds a fifth only when
 * BuildConfig.IS_ENABLED is false. It then turns on the button for whichever page is last by
 * writing into that page's arguments. The resulting list and its size are stored, and getPageCount
 * and createPage read only those two fields.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding.waters;

import android.os.BaseBundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import com.bramevel.marshallbt.BuildConfig;
import com.bramevel.marshallbt.model.aem.EventDeviceType;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.repository.image.ImageResourceProvider;
import com.bramevel.marshallbt.ui.fragment.onboarding.BaseOnboardingFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingFragment;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class WatersOnboardingContainerFragment extends BaseOnboardingFragment {
    public static final int $stable = 8;

    @NotNull
    private final List<OnboardingFragment> fragments;
    /**
     * Size of fragments after the optional fifth page is added: 4 when IS_ENABLED is true, 5 when
     * it is false.
     */
    private final int fragmentCount;

    @Override
    @NotNull
    public EventDeviceType getEventDeviceType() {
        return EventDeviceType.WATERS;
    }

    public WatersOnboardingContainerFragment() {
        // All pages are built without the button flag.
        // It is switched on further down.
        List fragmentList = CollectionsKt.mutableListOf(new OnboardingFragment[]{OnboardingFragment.Companion.newInstance(2131887984, 2131887983, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.WATERS, 1), false, 0), OnboardingFragment.Companion.newInstance(2131887986, 2131887985, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.WATERS, 2), false, 0), OnboardingFragment.Companion.newInstance(2131887988, 2131887987, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.WATERS, 3), false, 0), OnboardingFragment.Companion.newInstance(2131887990, 2131887989, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.WATERS, 4), false, 0)});
        // Example: with IS_ENABLED false the list grows to 5, and the fifth page, not the fourth,
        // gets the button.
        if (!BuildConfig.IS_ENABLED) {
            fragmentList.add(OnboardingFragment.Companion.newInstance(2131887992, 2131887991, ImageResourceProvider.OnboardingImages.INSTANCE.secondaryOnboardingUspImage(DeviceSubType.WATERS, 5), false, 0));
        }
        // the button is shown on whichever page ends up last
        OnboardingFragment onboardingFragment = (OnboardingFragment) CollectionsKt.last(fragmentList);
        BaseBundle arguments = onboardingFragment.getArguments();
        // getArguments can return null for a Fragment that has no bundle; in that case no page has
        // buttonVisible set to true.
        if (arguments != null) {
            arguments.putBoolean("buttonVisible", true);
        }
        this.fragments = fragmentList;
        this.fragmentCount = this.fragments.size();
    }

    @Override
    public int getPageCount() {
        return this.fragmentCount;
    }

    @Override
    @NotNull
    public Fragment createPage(int position) {
        // A position at or beyond fragmentCount makes List.get throw IndexOutOfBoundsException.
        return this.fragments.get(position);
    }
}
