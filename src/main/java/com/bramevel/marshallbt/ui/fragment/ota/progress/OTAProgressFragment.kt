/*
 * Shows OTA progress as a three-page ViewPager and reacts to the view model's view type stream. It
 * either swaps in the completed screen or launches an error activity and finishes the host
 * activity. onCreate builds the view model from the deviceId argument and starts observing,
 * onCreateView binds the layout to the view model, and onViewCreated sets up the pager, whose page
 * changes are forwarded to the view model's page listener. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.bramevel.marshallbt.ui.fragment.ota.progress

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.OtaProgressBinding
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.bramevel.marshallbt.ui.activity.ota.error.OtaDownloadingErrorActivity
import com.bramevel.marshallbt.ui.activity.ota.error.OtaFlashingErrorActivity
import com.bramevel.marshallbt.ui.activity.ota.error.OtaUndefinedErrorActivity
import com.bramevel.marshallbt.ui.fragment.ota.LegacyBaseFragment
import com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedFragment
import com.bramevel.marshallbt.ui.fragment.ota.progress.OtaProgressContract.OtaProgressSource as StateSource
import com.bramevel.marshallbt.ui.fragment.ota.progress.OtaProgressContract.OtaProgressViewModel
import com.bramevel.marshallbt.viewmodels.factories.DeviceViewModelFactory
import androidx.lifecycle.ViewModel
import timber.log.Timber

class OTAProgressFragment : LegacyBaseFragment() {
    /**
     * Null until onCreate, so every use goes through a safe call.
     */
    private var viewModel: OtaProgressViewModel? = null
    private var _binding: OtaProgressBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: OtaProgressBinding
        get() = _binding!!
    /**
     * Assigned in setupViewPager before the adapter is set, because the adapter reads its size and
     * entries.
     */
    private lateinit var layouts: IntArray
    /**
     * Only selection is forwarded, and its position indexes layouts (0 start, 1 in progress, 2
     * verifying).
     */
    private var pageListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            viewModel?.pageListener?.onPageChanged(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // do nothing
        }

        override fun onPageScrollStateChanged(state: Int) {
            // do nothing
        }
    }

    /**
     * Uses the same "deviceId" key that this fragment reads from its own arguments.
     */
    private fun createCompletedFragment(deviceId: String): Fragment {
        val fragment: Fragment = OTACompletedFragment()
        val args = Bundle()
        args.putString("deviceId", deviceId)
        fragment.arguments = args
        return fragment
    }

    private fun observeViewType(deviceId: String) {
        val source: StateSource? = viewModel?.stateSource
        if (source != null) {
            val liveViewType: LiveData<ViewType?>? = source.getViewType()
            if (liveViewType != null) {
                // The fragment itself is the lifecycle owner here because this runs in onCreate,
                // before any view lifecycle exists. A null type, or any type not listed, is only
                // logged as a warning.
                liveViewType.observe(this, FunctionObserver { type: ViewType? ->
                    when (type) {
                        ViewType.OTA_COMPLETED -> replaceFragment(
                            createCompletedFragment(
                                deviceId
                            ), R.id.container
                        )

                        // Each error case opens its error activity with the device id and
                        // OTA_PROGRESS, then finishes the host activity so it is removed from the
                        // back stack.
                        ViewType.ERROR_OTA_FLASHING -> {
                            startActivity(
                                OtaFlashingErrorActivity.createIntent(
                                    requireContext(),
                                    deviceId,
                                    ViewType.OTA_PROGRESS
                                )
                            )
                            getActivity()?.finish()
                        }

                        ViewType.ERROR_OTA_DOWNLOAD -> {
                            startActivity(
                                OtaDownloadingErrorActivity.createIntent(requireContext(), deviceId,
                                    ViewType.OTA_PROGRESS)
                            )
                            getActivity()?.finish()
                        }

                        ViewType.ERROR_OTA_UNDEFINED -> {
                            startActivity(
                                OtaUndefinedErrorActivity.createIntent(requireContext(), deviceId,
                                    ViewType.OTA_PROGRESS)
                            )
                            getActivity()?.finish()
                        }

                        else -> Timber.w(
                            "Unsupported viewtype: " + type
                        )
                    }
                })
            }
        }
    }

    private fun setupViewPager() {
        val viewPager = binding.viewPager
        layouts = intArrayOf(R.layout.ota_progress_start,
            R.layout.ota_progress_update_in_progress,
            R.layout.ota_progress_verifying)
        viewPager.setAdapter(LayoutPagerAdapter())
        viewPager.addOnPageChangeListener(pageListener)
        // ViewPager does not call onPageSelected for the first page, so page 0 is reported here
        // directly.
        viewModel?.pageListener?.onPageChanged(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty string when the key is missing; requireArguments throws if there
        // are no arguments at all.
        val deviceId = requireArguments().getString("deviceId", "")
        // The anonymous factory always builds OtaProgressViewModel, whatever class is requested,
        // using the application and deviceId held by the base factory.
        val viewModelFactory = object : DeviceViewModelFactory(requireActivity().getApplication(), deviceId) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = OtaProgressViewModel(application, this.deviceId) as T
        }
        // Scoped to this fragment, so a configuration change reuses the same instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(OtaProgressViewModel::class.java)
        observeViewType(deviceId)
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View {
        _binding = OtaProgressBinding.inflate(inflater)
        binding.setViewModel(viewModel)
        // Using the view lifecycle stops binding updates once the view is destroyed, even though
        // the fragment lives on.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // update progress button
        binding.updateProgress.setEnabled(false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the pager comes from the binding, which is created in onCreateView.
        setupViewPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding views after they are destroyed;
        // later reads of binding throw.
        _binding = null
    }

    inner class LayoutPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return layouts.size
        }

        /**
         * instantiateItem returns the page view itself as its key, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater: LayoutInflater = LayoutInflater.from(getActivity())

            // Inflated without attaching, then added explicitly; the same view is returned as the
            // page key.
            val view: View = inflater.inflate(layouts[position], container, false)
            container.addView(view)
            return view
        }

        /**
         * Removes the view that instantiateItem added for this position.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val view: View? = obj as View?
            container.removeView(view)
        }
    }
}
