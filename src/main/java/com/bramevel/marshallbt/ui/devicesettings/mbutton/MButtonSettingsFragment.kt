/*
 * Shows the M-button settings list for one device and drives navigation from its view model.
 * onCreate reads the device id and screen origin from the arguments and builds a fragment-scoped
 * MButtonViewModel.Body. onCreateView inflates the binding and loads the container's state
 * description. onViewCreated then wires the adapter, toolbar and observers, and each of these
 * depends on the view model and binding set up before it. The screen origin decides which
 * observers are registered, whether the next button appears, and where the detail screen opens.
 */
package com.bramevel.marshallbt.ui.devicesettings.mbutton

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentMButtonSettingsLoadingBinding
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.adapters.MButtonSettingsAdapter
import com.bramevel.marshallbt.ui.customviews.IToolbarConfigurator
import com.bramevel.marshallbt.ui.onboarding.AllFinishedFragment
import com.bramevel.marshallbt.ui.onboarding.ozzy.MbuttonScreenOrigin
import com.bramevel.marshallbt.viewmodels.devicesettings.MButtonViewModel
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.MButtonViewModelFactory

class MButtonSettingsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists;
     * every use goes through safe calls.
     */
    private var binding: FragmentMButtonSettingsLoadingBinding? = null
    /**
     * Stays null when arguments or activity were missing in onCreate; then no adapter, observers
     * or navigation are set up.
     */
    private var viewModel: MButtonViewModel.Body? = null
    private var mButtonSettingsAdapter: MButtonSettingsAdapter? = null

    private var deviceId: String? = null
    /**
     * A null origin hides the next button, skips the aux-source observer and opens the detail
     * screen in the device settings container.
     */
    private var screenOrigin: MbuttonScreenOrigin? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && activity != null) {
            // A missing key gives an empty device id rather than null.
            deviceId = arguments?.getString("extra_device_id", "")
            // An absent origin key reaches MbuttonScreenOrigin.from as -1.
            screenOrigin = MbuttonScreenOrigin.from(arguments?.getInt("extraMbuttonScreenOrigin", -1))

            val deviceSettingsViewModelFactory = MButtonViewModelFactory(activity?.application, deviceId)
            // Scoped to this fragment through ViewModelProvider(this), so the same view model
            // outlives view and configuration recreation.
            viewModel = ViewModelProvider(this, deviceSettingsViewModelFactory).get(MButtonViewModel.Body::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflateBinding = FragmentMButtonSettingsLoadingBinding.inflate(inflater)
        binding = inflateBinding
        inflateBinding?.lifecycleOwner = this
        binding?.mButtonSettingsContainer?.loadLayoutDescription(R.xml.m_button_states)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment itself
        // lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.let {
            // The adapter gets the view model's settingsItemList and the view model itself;
            // without a view model the list keeps a null adapter.
            mButtonSettingsAdapter = MButtonSettingsAdapter(it.settingsItemList, it)
        }
        binding?.mButtonSettingsList?.adapter = mButtonSettingsAdapter
        binding?.mButtonSettingsList?.layoutManager = LinearLayoutManager(activity)
        binding?.mButtonSettingsList?.isNestedScrollingEnabled = false
        setupCustomToolBar()
        initObservers()
    }

    private fun initObservers() {
        binding?.mButtonNextButton?.setOnClickListener {
            val fragment = AllFinishedFragment()
            // Passes this fragment's own arguments on, so the next screen receives the same device
            // id and origin.
            fragment.arguments = arguments
            startSupportFragment(fragment, R.id.home_fragment_container)
        }

        viewModel?.outputs?.notifyMButtonValue?.observe(viewLifecycleOwner, {
            // Any emitted value moves the container to the m_button_connected state, whatever the
            // value is.
            binding?.mButtonSettingsContainer?.setState(R.id.m_button_connected, 0, 0)

            if (screenOrigin != null && screenOrigin == MbuttonScreenOrigin.ONBOARDING) {
                binding?.mButtonNextButton?.visibility = View.VISIBLE
            }

            // Writes the selection only when it differs; receiving 2 while 2 is already selected
            // leaves the adapter untouched.
            if (mButtonSettingsAdapter?.selectedPosition != it) {
                mButtonSettingsAdapter?.selectedPosition = it
            }
        })

        // Checked once at registration, so from any other origin an active aux source is never
        // observed.
        if (screenOrigin == MbuttonScreenOrigin.SETTINGS) {
            viewModel?.outputs?.notifyIsAuxSourceActive?.observe(viewLifecycleOwner, { shouldFinish ->
                if (shouldFinish) {
                    performBackPressedOrFinish()
                }
            })
        }

        viewModel?.outputs?.viewChanged?.observe(viewLifecycleOwner, {
            // Ignores null events and events arriving while the fragment has no activity.
            if (activity != null && it != null) {
                when (it) {
                    ViewFlowController.ViewType.BACK -> performBackPressedOrFinish()
                    ViewFlowController.ViewType.HOME_SCREEN -> if (activity != null) {
                        activity?.finish()
                    }
                    ViewFlowController.ViewType.M_BUTTON_GVA_DETAIL -> {
                        // During onboarding the detail screen goes into the home container with
                        // the same arguments; otherwise it is started in the device settings
                        // container without arguments.
                        if (screenOrigin != null && screenOrigin == MbuttonScreenOrigin.ONBOARDING) {
                            val fragment = GvaDetailFragment()
                            fragment.arguments = arguments
                            startSupportFragment(fragment, R.id.home_fragment_container)
                        } else {
                            startFragment(R.id.device_settings_fragment_container, GvaDetailFragment(), null, true)
                        }
                    }
                    else -> {}
                }
            }
        })
    }

    private fun setupCustomToolBar() {
        // Does nothing without a context; the host activity must implement IToolbarConfigurator,
        // or the cast throws.
        context?.also {
            // The top-left button appears only when the screen was opened from settings.
            val showTopLeftButton = screenOrigin == MbuttonScreenOrigin.SETTINGS
            setupToolbar(R.string.device_settings_menu_item_m_button_uc, 0, showTopLeftButton)
            (activity as IToolbarConfigurator).setDrawerBackgroundColor(ContextCompat.getColor(it, R.color.colorPrimary))
        }
    }
}
