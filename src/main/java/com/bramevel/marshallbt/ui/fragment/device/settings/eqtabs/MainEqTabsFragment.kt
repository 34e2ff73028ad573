/*
 * Reads deviceId from the navigation arguments in onCreate and builds the shared
 * EQTabViewModel.Body through EqTabViewModelFactory. onCreateView binds that model and rebuilds
 * the pager whenever the tab list changes, while the ready flag toggles the progress bar. showTabs
 * ties the pager, the tab strip and the view model's active tab together in both directions.
 * deviceId must be set in onCreate before any page, title or navigation uses it.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.viewmodel.EqTabViewModelFactory
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.EqTabBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Custom EQ screen: one page per EQ tab (M1..M3) that the device reports. The tab pages share this
 * fragment's EQTabViewModel.Body, which they reach as their parent's view model.
 */
class MainEqTabsFragment : ToolbarFragment() {

    /**
     * lateinit: set in onCreate, and reading it earlier throws.
     */
    private lateinit var viewModel: EQTabViewModel.Body
    private lateinit var deviceId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = MainEqTabsFragmentArgs.fromBundle(requireArguments()).deviceId
        // Scoped to this fragment, so the tab pages and a recreated view all see the same model.
        viewModel = ViewModelProvider(this, EqTabViewModelFactory(requireActivity().application, deviceId))[EQTabViewModel.Body::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EqTabBinding.inflate(inflater)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // Each new list calls showTabs, which swaps in a new adapter and attaches a new mediator,
        // listener and activeTab observer.
        viewModel.tabs.observe(viewLifecycleOwner) { tabs -> showTabs(binding, tabs) }
        // Not ready shows the progress bar; ready hides it.
        viewModel.ready().observe(viewLifecycleOwner) { ready ->
            binding.eqProgress.visibility = if (ready) View.GONE else View.VISIBLE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.toolbar_eq, 0, true)
        viewModel.getViewFlow().observe(viewLifecycleOwner) { viewType ->
            if (viewType == ViewFlowController.ViewType.HOME_SCREEN) {
                // The home action of ConnectingFragmentDirections is reused here with this
                // screen's device id.
                navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(deviceId))
            }
        }
    }

    /**
     * Called once per emitted list; everything it sets up reads the tabs list it was given.
     */
    private fun showTabs(binding: EqTabBinding, tabs: List<TabState>) {
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            // Fixed to the captured list; a later list gets a new adapter rather than changing
            // this one.
            override fun getItemCount(): Int = tabs.size

            // isStatic picks StaticEQTabMFragment, otherwise EQTabFragment; both get the device id
            // and the tab type of that position.
            override fun createFragment(position: Int): Fragment = tabs[position].let {
                if (it.isStatic) StaticEQTabMFragment.newInstance(deviceId, it.tabType)
                else EQTabFragment.newInstance(deviceId, it.tabType)
            }
        }
        // Each tab's title is its tab type's name, taken by position from the same list the
        // adapter uses.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = tabs[position].tabType.name
        }.attach()
        // The device's active tab is shown; a tab the user picks becomes the device's active tab.
        viewModel.activeTab.observe(viewLifecycleOwner) { active ->
            val index = tabs.indexOfFirst { it.tabType == active }
            // indexOfFirst gives -1 when the active tab is not in the list, and that case is
            // skipped. Moving without animation only when the page differs avoids a needless
            // reselect.
            if (index >= 0 && binding.pager.currentItem != index) binding.pager.setCurrentItem(index, false)
        }
        // When the observer above moves the pager, for example to M2 at index 1, this fires with
        // M2; activeTab already holds M2, so nothing is sent back to the device.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabType = tabs[tab.position].tabType
                // Only a tab that differs from the active one is reported, so echoes of the
                // device's own choice are dropped.
                if (viewModel.activeTab.value != tabType) viewModel.onEqTabChanged(tabType)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
