/*
 * Shows the stack mode screen: two tabs whose pages describe how to start and stop a session, and
 * a jump to the home screen when the view model sends an event. The view model comes from
 * onCreate, and the pager, tabs and binding are built in onCreateView. Observers start in
 * onViewCreated and are tied to the view lifecycle.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.stackmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentStackModeBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections

class StackModeFragment : ToolbarFragment(){

    private var viewModel: StackModeViewModel.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the view model stays null, so the binding and the observer do nothing.
        arguments ?: return
        // Made by the fragment's Hilt factory, which hands the "deviceId" argument to the view model.
        viewModel = ViewModelProvider(this).get(StackModeViewModel.Body::class.java)
    }

    override fun consumesInsets() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentStackModeBinding.inflate(inflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The adapter reads viewLifecycleOwner, which already exists inside onCreateView.
        binding.stackModePager.adapter = StackModePagerAdapter(this)
        // The tab labels cover only positions 0 and 1, matching the two adapter pages. Any other
        // position throws.
        TabLayoutMediator(
            binding.stackModeTabLayout,
            binding.stackModePager,
            TabLayoutMediator.TabConfigurationStrategy{ tab, position ->
                tab.text = when(position){
                    0 -> ViewTranslationBridge.translateViewKey(resources,R.string.stack_mode_start_session_uc)
                    1 -> ViewTranslationBridge.translateViewKey(resources, R.string.stack_mode_stop_session_uc)
                    else -> throw IllegalArgumentException("Invalid position: $position")
                }
            }
        ).attach()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.device_settings_menu_item_stack_mode_uc, 0, true)
        initObservers()
    }

    private fun initObservers() {
        viewModel?.eventLiveData?.observe(viewLifecycleOwner) { event ->
            event.takeOnce()?.let {
                // takeOnce hands out an event's content only once, so a re-delivered event does
                // not navigate again.
                navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(viewModel?.deviceId))
            }
        }
    }
}
