/*
 * Shows the device's battery preservation setting and keeps its circle, slider and three check
 * icons in step with a shared device view model. The view model is scoped to the device navigation
 * graph, so it lives longer than this screen. onCreateView binds the view model to the layout, and
 * onViewCreated then sets up the toolbar, the menu and the observers. Two sources drive the
 * display. preservationSettings is matched to a type through preservationTypeMap, while mode is
 * converted to a type directly, and either one updates the circle and slider. Changes to the
 * slider level are sent back to the view model's listener.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.battery

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.BatteryPreservationBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.utils.extensions.openWebPage

class BatteryPreservationFragment : ToolbarFragment() {

    private val args: BatteryPreservationFragmentArgs by navArgs()

    private val device: BatteryPreservationViewModel.Body by hiltNavGraphViewModels(R.id.navGraphDevice)

    private lateinit var binding: BatteryPreservationBinding

    private fun initObservers() {
        // When the view flow asks for the home screen, the device id from this screen's navigation
        // arguments is passed on, so the home screen opens for the same device.
        device.viewType.observe(viewLifecycleOwner) { viewType ->
            if (viewType == ViewFlowController.ViewType.HOME_SCREEN) {
                val deviceId = args.deviceId

                val action = ConnectingFragmentDirections.homescreenDirections().setDeviceId(deviceId)
                navigateSafely(action)
            }
        }

        device.preservationSettings.observe(viewLifecycleOwner) { data ->
            val preservationTypeMap = device.preservationTypeMap
            // This assumes preservationSettings never emits null. The icons are set only when the
            // map holds a ui state for the matched type; otherwise they keep whatever they showed
            // before.
            val type = data!!.matchPreservationType(preservationTypeMap)

            updatePreservationState(type)

            preservationTypeMap?.get(type)?.uiState?.let { uiState ->
                setIconResource(binding.firstItem.settingValue, uiState.item1)
                setIconResource(binding.secondItem.settingValue, uiState.item2)
                setIconResource(binding.thirdItem.settingValue, uiState.item3)
            }
        }

        device.mode
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { mode ->
                val type = mode!!.toBatteryPreservationType()

                updatePreservationState(type)

                setIconResource(binding.firstItem.settingValue, type != BatteryPreservationType.NONE)
                setIconResource(binding.secondItem.settingValue, type == BatteryPreservationType.MEDIUM || type == BatteryPreservationType.MAX)
                setIconResource(binding.thirdItem.settingValue, type == BatteryPreservationType.MAX)
            }

        binding.thirdItem.title.visibility = View.GONE

        binding.batteryPreservationSlider.valueLevel.observe(viewLifecycleOwner) { level ->
            device.listener.onTypeSelected(level)
        }

        // The slider stays disabled until updatePreservationState first runs from either observer.
        binding.batteryPreservationSlider.setSliderEnabled(false)

        binding.batteryConsumptionUrl.setOnClickListener { openConsumptionUrl() }
    }

    private fun openConsumptionUrl() {
        val consumptionUrl = resources.getString(R.string.battery_preservation_consumption_url)
        openWebPage(Uri.parse(consumptionUrl))
    }

    private fun setIconResource(settingIcon: ImageView, isActive: Boolean) {
        val resource = if (isActive) {
            R.drawable.ic_active
        } else {
            R.drawable.ic_inactive
        }
        settingIcon.setImageResource(resource)
    }

    /**
     * Both observers call this, and setLevel receives the type's level, from 0 to 3.
     */
    private fun updatePreservationState(type: BatteryPreservationType) {
        binding.batteryPreservationCircle.apply {
            preservationState = type
            animatePercentage()
        }
        binding.batteryPreservationSlider.apply {
            setSliderEnabled(true)
            setLevel(type.level)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_menu_left_open_confirm, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting lifecycleOwner lets data-binding expressions in the layout observe the LiveData
        // exposed by preservationBody.
        binding = BatteryPreservationBinding.inflate(inflater).apply {
            preservationBody = device
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The right toolbar action navigates with actionOnlyBatteryPreservation, and every
            // other item is passed to the base class.
            R.id.toolbarRight -> {
                val action = BatteryPreservationFragmentDirections.actionOnlyBatteryPreservation()
                navigateSafely(action)
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbarWithTitleId(R.string.batteryPreservationScreenTitle, 0, true)
        setHasOptionsMenu(true)

        initObservers()
    }
}
