/*
 * Builds the touch controls settings screen. It inflates the binding, sets up the action list, and
 * then lets the view model's LiveData decide what is shown. The legendState observer picks one of
 * three layouts: a tabbed legend pager, a toggle layout or a progress bar. In the pager case it
 * installs the pager adapter, tab labels, a page transformer and a page callback that reports tab
 * changes back to the view model. List clicks write into the view model, and its
 * viewFlowController value is read in observeViewFlow to navigate with the deviceId from the
 * navigation arguments.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.sydalio.android.ViewTranslationBridge
import com.google.android.material.tabs.TabLayoutMediator
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.TouchControlsBinding4
import com.bramevel.marshallbt.model.devicesettings.ABLegendRow
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.adapter.ABLegendPagerAdapter
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.adapter.ABItemAdapter
import com.bramevel.marshallbt.utils.extensions.loadImage
import com.bramevel.marshallbt.utils.touchcontrols.LegendBannerAnimator
import com.bramevel.marshallbt.utils.touchcontrols.TouchControlLegendUtil
import kotlin.math.abs
import itemdecoration.BaseItemDecoration

class TouchControlsFragment : ToolbarFragment() {

    /**
     * Scoped to the R.id.nav_touch_controls navigation graph, so destinations in that graph that
     * ask for the same scope share this instance and its selections.
     */
    private val viewModelBodyInstance: TouchControlsViewModel.Body by hiltNavGraphViewModels(R.id.nav_touch_controls)

    private val navArgsLazy by navArgs<TouchControlsFragmentArgs>()

    /**
     * Assigned in onCreateView, and every observer and onLegendRowPressed read it, so none of them
     * may run before the view is created.
     */
    private lateinit var binding: TouchControlsBinding4

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TouchControlsBinding4.inflate(inflater).apply {
            body = viewModelBodyInstance
            lifecycleOwner = viewLifecycleOwner

            // Each click sends the item's abTypeRef to the view model, stores the item as the
            // selected action settings and sets the view flow type, which observeViewFlow then
            // turns into navigation.
            customActionsSection.earbudList.adapter = ABItemAdapter { item, type ->
                viewModelBodyInstance.onButtonTypeSelected(item.abTypeRef)
                viewModelBodyInstance.selectedActionSettings.value = item
                viewModelBodyInstance.viewFlowController.value = type
            }

            customActionsSection.earbudList.addItemDecoration(
                BaseItemDecoration(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.item_decorator
                    )
                )
            )
        }

        // The cast depends on the ABItemAdapter set during inflation; each new earbud settings
        // list replaces the adapter's current list.
        viewModelBodyInstance.settingsForEarbuds.observe(viewLifecycleOwner) {
            (binding.customActionsSection.earbudList.adapter as ABItemAdapter).submitList(it)
        }

        viewModelBodyInstance.touchControlsImage.observe(viewLifecycleOwner) { image ->
            binding.touchImage.loadImage(image)
        }

        viewModelBodyInstance.legendState.observe(viewLifecycleOwner) {
            when (it) {
                is LegendState.LegendRows -> {
                    binding.touchControlsPager.root.visibility = View.VISIBLE
                    binding.touchControlsToggle.root.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE

                    binding.touchControlsPager.legendPager.adapter =
                        ABLegendPagerAdapter(this, it.legend)
                    // Only positions 0 to 2 have labels and any other position throws, so the
                    // legend pager adapter must hold at most three pages.
                    TabLayoutMediator(
                        binding.touchControlsPager.customActionsTabLayout,
                        binding.touchControlsPager.legendPager
                    ) { tab, position ->
                        tab.text = when (position) {
                            0 -> ViewTranslationBridge.translateViewKey(resources, R.string.legend_tab_left)
                            1 -> ViewTranslationBridge.translateViewKey(resources, R.string.legend_tab_center)
                            2 -> ViewTranslationBridge.translateViewKey(resources, R.string.legend_tab_right)
                            else -> throw IllegalArgumentException("Invalid position: $position")
                        }
                    }.attach()

                    // Swiping is turned off, so pages change only through tab taps or the
                    // setCurrentItem call in the selectedTab observer.
                    binding.touchControlsPager.legendPager.isUserInputEnabled = false
                    binding.touchControlsPager.legendPager.setPageTransformer { page, position ->
                        when {
                            // Position is the page's offset from the current page in page widths.
                            // Pages a full width or more away get alpha 0. For example, at
                            // position 0.5 the else branch shifts the page by minus half its width
                            // and sets alpha to 0.5, so a partly scrolled page fades as it moves.
                            position <= -1.0f || position >= 1.0f -> {
                                // Page is not visible
                                page.translationX = page.width * position
                                page.alpha = 0.0f
                            }
                            position == 0.0f -> {
                                // Page is selected
                                page.translationX = page.width * position
                                page.alpha = 1.0f
                            }
                            else -> {
                                // Page is partially visible
                                page.translationX = page.width * -position
                                page.alpha = 1.0f - abs(position)
                            }
                        }
                    }

                    // Each newly selected page is reported to the view model first, then used to
                    // enable or disable the custom action list.
                    binding.touchControlsPager.legendPager.registerOnPageChangeCallback(object :
                        ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            viewModelBodyInstance.onTabSelected(position)
                            setCustomActionsMode(position)
                        }
                    })

                    // Keeps the pager in step with the view model. The currentItem check skips
                    // setCurrentItem when the pager already shows that tab, as when the change
                    // started in onPageSelected. Passing false switches without a smooth scroll.
                    viewModelBodyInstance.selectedTab.observe(viewLifecycleOwner) {
                        if (binding.touchControlsPager.legendPager.currentItem != (it).getTabIndex()) {
                            binding.touchControlsPager.legendPager.setCurrentItem(it.getTabIndex(), false)
                        }
                    }
                }

                is LegendState.FlaggedLegend -> {
                    binding.touchControlsPager.root.visibility = View.GONE
                    // The included toggle layout gets the same view model and lifecycle owner so
                    // its data binding expressions can observe and update.
                    binding.touchControlsToggle.apply {
                        body = viewModelBodyInstance
                        lifecycleOwner = viewLifecycleOwner
                        root.visibility = View.VISIBLE
                    }
                    binding.progressBar.visibility = View.GONE
                }

                // With no legend, both sections stay hidden and only the progress bar is visible.
                LegendState.EmptyLegend -> {
                    binding.touchControlsPager.root.visibility = View.GONE
                    binding.touchControlsToggle.root.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
            }
        }

        return binding.root
    }

    /**
     * When position equals SelectedTab.TAB_DISABLED, the adapter is disabled and the label shows
     * the legend text; any other position enables the adapter and shows the prompt text.
     */
    private fun setCustomActionsMode(position: Int) {
        (binding.customActionsSection.earbudList.adapter as ABItemAdapter).setEnabled(position != SelectedTab.TAB_DISABLED)
        ViewTranslationBridge.setTextResId(binding.customActionsSection.customActionsLabel, if (position == SelectedTab.TAB_DISABLED) R.string.custom_actions_legend else R.string.custom_actions_prompt)
    }

    /**
     * When show is true, a non-null gesture label is translated into the banner text, the banner
     * animates in and the device vibrates for that row. A null label leaves the previous banner
     * text in place. When show is false, the banner animates out.
     */
    fun onLegendRowPressed(abLegendRow: ABLegendRow, show: Boolean) {
        if (show) {
            abLegendRow.gestureLabel?.let {
                binding.customActionLegendText.text = ViewTranslationBridge.translateViewKey(this, it)
            }
            LegendBannerAnimator.animateIn(binding)
            TouchControlLegendUtil.vibrate(requireContext(), abLegendRow)
        } else if (show.not()) {
            LegendBannerAnimator.animateOut(binding)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.action_settings_touch_controls, 0, true)
        observeViewFlow()
    }

    private fun observeViewFlow() {
        viewModelBodyInstance.viewFlowController.observe(viewLifecycleOwner) {
            // A null from takeOnce skips navigation. Otherwise HOME_SCREEN and AB_DETAIL navigate
            // with the deviceId from the navigation arguments, and every other type is ignored.
            it.takeOnce()?.run {
                when (this) {
                    // The home route comes from the connecting screen's generated directions, with
                    // the current deviceId set on them.
                    ViewFlowController.ViewType.HOME_SCREEN ->
                        navigateSafely(
                            ConnectingFragmentDirections.homescreenDirections().setDeviceId(
                                navArgsLazy.deviceId
                            )
                        )
                    ViewFlowController.ViewType.AB_DETAIL ->
                        navigateSafely(TouchControlsFragmentDirections.actionToABDetailFragment(
                            navArgsLazy.deviceId))
                    else/** do nothing **/ -> {}
                }
            }
        }
    }
}
