/*
 * Shows a device's about screen: a list of firmware items from a view model, an update button, and
 * reactions to over-the-air update results. onCreate builds the view model from the fragment
 * arguments. onCreateView inflates the binding and feeds the list. onViewCreated registers the
 * remaining observers and the button listener. The binding exists only while the view does, so
 * every observer is tied to viewLifecycleOwner. Navigation events either go back, go to the home
 * screen or open an update error activity, and the download, flashing and undefined error cases
 * also finish the host activity.
 */
package com.bramevel.marshallbt.ui.fragment.device.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.AboutBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.activity.base.BaseActivity
import com.bramevel.marshallbt.ui.activity.ota.error.OtaBatteryLowErrorActivity
import com.bramevel.marshallbt.ui.activity.ota.error.OtaDisconnectedErrorActivity
import com.bramevel.marshallbt.ui.activity.ota.error.OtaDownloadingErrorActivity
import com.bramevel.marshallbt.ui.activity.ota.error.OtaFlashingErrorActivity
import com.bramevel.marshallbt.ui.activity.ota.error.OtaUndefinedErrorActivity
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.about.adapter.AboutDeviceAdapter
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import app.viewmodel.DeviceAboutViewModelFactory
import itemdecoration.BaseItemDecoration
import timber.log.Timber

class AboutDeviceFragment : ToolbarFragment() {

    /**
     * Stays null if onCreate returned early or had no arguments; every later use goes through safe
     * calls, so the screen then gets no data or events.
     */
    private var viewModel: OtaUpdateContract.OtaUpdateViewModel? = null
    private var binding: AboutBinding? = null
    /**
     * Set from arguments, defaulting to an empty string when the key is missing; the navigation
     * handlers unwrap it with !!, so they rely on onCreate having received arguments.
     */
    private var deviceId: String? = null

    // Only valid between onCreateView and onDestroyView.
    private val aboutBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        val activity = activity

        // Returning here leaves viewModel null, which quietly disables all observers and the
        // update action below.
        if (activity == null) {
            return
        }

        if (args != null) {
            deviceId = args.getString("deviceId", "")

            val shouldRetryOta = args.getBoolean(
                RETRY_OTA_ARG,
                false
            )

            val viewModelFactory = DeviceAboutViewModelFactory(
                activity.application, deviceId, shouldRetryOta
            )
            // Scoping to the aboutGraph back stack entry gives every destination in that graph the
            // same view model instance, and it outlives this fragment's view; getBackStackEntry
            // throws if aboutGraph is not on the back stack.
            val navBackStackEntry = findNavController().getBackStackEntry(R.id.aboutGraph)
            viewModel =
                ViewModelProvider(
                    navBackStackEntry,
                    viewModelFactory
                ).get(OtaUpdateContract.OtaUpdateViewModel::class.java)
        } else {
            // Without arguments there is no device to describe, so the user is sent to device
            // setup and viewModel stays null.
            navigateSafely(
                AboutDeviceFragmentDirections.actionToDeviceSetup()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // List items hand their navigation target back here, so all navigation goes through
        // navigateSafely.
        val adapter =
            AboutDeviceAdapter(context) { direction: NavDirections ->
                navigateSafely(direction)
            }
        binding = AboutBinding
            .inflate(inflater)
            .apply {
                // Exposes the possibly null view model to the layout's binding expressions.
                this.viewModel = this@AboutDeviceFragment.viewModel
                this.aboutList.adapter = adapter
                this.aboutList.addItemDecoration(BaseItemDecoration(requireContext()))
            }
            .apply {
                // Lets LiveData used in the layout update while the view is alive and stop when it
                // is destroyed.
                lifecycleOwner = viewLifecycleOwner
            }

        // Observe firmware items
        viewModel?.firmwareItems?.observe(viewLifecycleOwner, Observer { items ->
            adapter.submitList(items)
        })

        return aboutBinding.root
    }

    override fun onDestroyView() {
        // Restores the back button that the showActions observer may have hidden, so it is not
        // left hidden after this screen.
        setBackButtonVisible(true)

        // Cleared before super so aboutBinding throws rather than touching a dead view after this
        // point.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Visible by default until showActions emits its first value.
        setBackButtonVisible(true)

        // Both calls use aboutBinding, so they must run after onCreateView has set the binding.
        initObservers()
        bindClickListeners()

    }

    private fun bindClickListeners() {
        // UPDATE button
        aboutBinding.buttonUpdate.setOnClickListener(View.OnClickListener { onRetryClicked(it) })
    }

    /**
     * Starts the update only when connected holds true; null, false or a missing view model all
     * lead to the parent fragment instead.
     */
    private fun onRetryClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        val connected = viewModel?.outputs?.connected
        val isConnected = connected?.value == true

        if (isConnected) {
            viewModel?.actions?.onStartClick()
        } else {
            navigateSafely(AboutDeviceFragmentDirections.actionToParentFragment())
        }
    }

    private fun initObservers() {
        viewModel?.outputs?.navigation
            ?.observe(viewLifecycleOwner, Observer { viewType: ViewFlowController.ViewType? ->
                    if (activity != null && context != null) {
                        // Null or unlisted view types fall through to the warning log and do
                        // nothing.
                        when (viewType) {
                            ViewFlowController.ViewType.BACK -> performBackPressedOrFinish()
                            // Only while this screen is in front: under the forget dialog the fragment stays
                            // RESUMED, and the dialog takes its own way once the device is gone.
                            ViewFlowController.ViewType.HOME_SCREEN -> if (findNavController().currentDestination?.id == R.id.aboutDeviceFragment) navigateSafely(
                                ConnectingFragmentDirections.homescreenDirections().setDeviceId(
                                    deviceId!!
                                )
                            )
                            // ABOUT_DEVICE tells the error screen where the flow began, and
                            // finishing the host activity keeps it from staying beneath the error
                            // screen.
                            ViewFlowController.ViewType.ERROR_OTA_DOWNLOAD -> {
                                startActivity(
                                    OtaDownloadingErrorActivity.createIntent(
                                        context!!,
                                        deviceId!!,
                                        ViewFlowController.ViewType.ABOUT_DEVICE
                                    )
                                )
                                activity!!.finish()
                            }
                            ViewFlowController.ViewType.ERROR_OTA_FLASHING -> {
                                startActivity(
                                    OtaFlashingErrorActivity.createIntent(
                                        context!!,
                                        deviceId!!,
                                        ViewFlowController.ViewType.ABOUT_DEVICE
                                    )
                                )
                                activity!!.finish()
                            }
                            ViewFlowController.ViewType.ERROR_OTA_UNDEFINED -> {
                                startActivity(
                                    OtaUndefinedErrorActivity.createIntent(
                                        context!!,
                                        deviceId!!,
                                        ViewFlowController.ViewType.ABOUT_DEVICE
                                    )
                                )
                                activity!!.finish()
                            }
                            // Unlike the download, flashing and undefined errors, this case and
                            // battery low keep the host activity alive.
                            ViewFlowController.ViewType.ERROR_OTA_DISCONNECTED -> {
                                startActivity(
                                    OtaDisconnectedErrorActivity.createIntent(
                                        context!!,
                                        deviceId!!,
                                        ViewFlowController.ViewType.ABOUT_DEVICE
                                    )
                                )
                            }
                            ViewFlowController.ViewType.ERROR_OTA_BATTERY_LOW -> {
                                startActivity(
                                    OtaBatteryLowErrorActivity.createIntent(
                                        context!!,
                                        deviceId!!,
                                        ViewFlowController.ViewType.ABOUT_DEVICE
                                    )
                                )
                            }
                            else -> Timber.w("Unsupported viewtype: $viewType")
                        }
                    }
                })

        // A true value restarts the whole app; the cast assumes the host activity is a
        // BaseActivity and throws otherwise.
        viewModel?.outputs?.rebootRequired?.observe(viewLifecycleOwner, Observer {
            if (it) {
                Timber.d("Restart the app after special Tyler L OTA.")
                (requireActivity() as BaseActivity).restartApp()
            }
        })

        // One flag drives both toolbar actions and the back button, e.g. false gives actions GONE
        // and a hidden back button.
        viewModel?.outputs?.showActions
            ?.observe(viewLifecycleOwner, Observer { showActions: Boolean ->
                setupToolbarWithTitleId(R.string.about_activity_title, if (showActions) View.VISIBLE else View.GONE, true)
                setBackButtonVisible(showActions)
            })

        viewModel?.outputs?.updateComplete
            ?.observe(viewLifecycleOwner, Observer { updateComplete: Boolean ->
                    aboutBinding.aboutList.let {
                        // enable or disable the items now if laid out, otherwise after the next layout pass
                        when {
                            // Children exist and are positioned only after layout, so they are
                            // enabled or disabled at once only when no layout is pending; this
                            // touches the rows attached at this moment.
                            it.isLaidOut && !it.isLayoutRequested -> {
                                aboutBinding.aboutList
                                    .forEach { child -> child.isEnabled = updateComplete }
                            }
                            else -> {
                                // Each deferred emission adds its own listener; each one removes
                                // itself after its first call, so repeated values do not pile up
                                // listeners.
                                it.addOnLayoutChangeListener(LayoutChangeListener(this, updateComplete))
                            }
                        }
                    }
                })
    }

    companion object {

        /**
         * Argument key read in onCreate; a missing value means no retry.
         */
        const val RETRY_OTA_ARG = "about_activity_should_retry_ota"

        // Enables or disables the list items once, on the next layout change
        class LayoutChangeListener(private val fragment: AboutDeviceFragment, private val enabled: Boolean) : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, leftWas: Int, topWas: Int, rightWas: Int, bottomWas: Int) {
                // Removed before the loop so the change is applied once, even if changing the
                // children triggers another layout pass.
                v.removeOnLayoutChangeListener(this)
                // Goes through aboutBinding, which unwraps with !!, so the fragment's view must
                // still exist when this layout change fires.
                fragment.aboutBinding.aboutList
                    .forEach { child -> child.isEnabled = enabled }
            }
        }
    }
}
