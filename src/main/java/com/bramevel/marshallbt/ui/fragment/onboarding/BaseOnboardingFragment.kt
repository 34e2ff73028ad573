/*
 * Hosts a paged onboarding flow whose pages, page count and analytics device type come from
 * subclasses. onCreateView stores the binding that every later step reads. onViewCreated then
 * connects the pager to an adapter, links the tab strip to it, and registers a callback that
 * toggles the footer and tabs and logs one event per page. Both PageAdapter and the container's
 * setupFragments build pages through createPage.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.OnboardingBaseBinding2
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.ui.onboarding.BaseOnboardingContainerFragment
import com.bramevel.marshallbt.utils.setVisibilityAnimated

abstract class BaseOnboardingFragment : BaseOnboardingContainerFragment() {
    private var binding: OnboardingBaseBinding2? = null
    /**
     * Throws if read before onCreateView has stored the binding, so use it only from the view
     * callbacks onward.
     */
    private val requireBinding: OnboardingBaseBinding2
        get() {
            return binding!!
        }

    abstract fun createPage(position: Int): Fragment

    abstract val eventDeviceType: EventDeviceType

    abstract val pageCount: Int

    /**
     * These container hooks delegate to the subclass members, so the container and PageAdapter see
     * the same pages and count.
     */
    override fun setupFragments(position: Int): Fragment = createPage(position)

    override fun getNumberOfPages(): Int = pageCount

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = OnboardingBaseBinding2.inflate(inflater)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.onboardingPager.adapter = PageAdapter(this)
        // Keeps every page alive, so each page keeps its state while the user swipes through the
        // whole flow.
        requireBinding.onboardingPager.offscreenPageLimit = pageCount

        // The empty configurator gives the tabs no text. attach creates one tab per adapter item.
        TabLayoutMediator(
            requireBinding.onboardingTabLayout,
            requireBinding.onboardingPager,
        ) { _: TabLayout.Tab, _: Int -> }.attach()

        // Must run after attach, because the tabs do not exist before it. Each tab gets the same
        // dot icon.
        for (i in 0 until requireBinding.onboardingTabLayout.tabCount) {
            requireBinding.onboardingTabLayout.getTabAt(i)?.setIcon(R.drawable.ic_oval_circular)
        }

        requireBinding.onboardingPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    // Called repeatedly during a swipe. The visibility depends on currentItem
                    // rather than the position argument, so it changes only when the pager's
                    // current item changes.
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                    setVisibilityAnimated(
                        requireBinding.onboardingTabFooter,
                        getMarginForPage(requireBinding.onboardingPager.currentItem),
                    )
                    setVisibilityAnimated(
                        requireBinding.onboardingTabLayout,
                        getMarginForPage(requireBinding.onboardingPager.currentItem),
                    )
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Stored as one-based, so position 0 is saved as page 1.
                    BluetoothApplication.setCurrentPage(position + 1)

                    // Only positions 0 to 4 have an event name. From position 5 onward, null is
                    // passed to the logger.
                    val screenName = when (position) {
                        0 -> "onboarding_screen_1_open"
                        1 -> "onboarding_screen_2_open"
                        2 -> "onboarding_screen_3_open"
                        3 -> "onboarding_screen_4_open"
                        4 -> "onboarding_screen_5_open"
                        else -> null
                    }

                    getAemManager()?.logDeviceEvent(screenName, eventDeviceType)
                }
            },
        )
    }

    // View.INVISIBLE (4) on the last page, View.VISIBLE (0) otherwise
    private fun getMarginForPage(page: Int): Int {
        // With pageCount 4, only page 3 matches, so the footer and tabs are hidden there and shown
        // on pages 0 to 2.
        return if (page == pageCount - 1) {
            4
        } else {
            0
        }
    }

    /**
     * An inner class, so it reads the outer fragment's pageCount and createPage on each call.
     */
    private inner class PageAdapter(host: Fragment) : FragmentStateAdapter(host) {
        override fun getItemCount(): Int {
            return pageCount
        }

        override fun createFragment(position: Int): Fragment {
            return createPage(position)
        }
    }
}
