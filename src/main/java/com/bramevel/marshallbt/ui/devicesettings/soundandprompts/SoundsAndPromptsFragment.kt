/*
 * Hosts the sounds and prompts settings screen for one device, with its layout bound by data
 * binding to a view model built from the device id argument. The view model emits navigation
 * events through notifyViewChanged. The observer registered in onCreate turns these into opening
 * the prompts language screen, going back, or closing the hosting activity. onCreate must run
 * before onCreateView, because the binding receives whatever view model exists at that moment.
 */
package com.bramevel.marshallbt.ui.devicesettings.soundandprompts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBinding
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.viewmodels.devicesettings.SoundsAndPromptsViewModel
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.SoundsAndPromptsViewModelFactory

class SoundsAndPromptsFragment : BaseFragment() {

    /**
     * Null when the arguments or the activity are missing; the binding then receives null, and no
     * observer is registered.
     */
    private var viewModel: SoundsAndPromptsViewModel.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { arguments ->
            arguments.getString("extra_device_id", "")?.let { deviceId ->
                activity?.application?.let { application ->
                    val viewModelFactory = SoundsAndPromptsViewModelFactory(application, deviceId)

                    viewModel =
                        ViewModelProvider(this, viewModelFactory).get(SoundsAndPromptsViewModel.Body::class.java)

                    // Registered in onCreate, with the fragment as lifecycle owner, so each
                    // fragment instance observes once, rather than once per view recreation.
                    initObservers()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSoundsAndPromptsBinding.inflate(inflater)
        binding.viewModel = viewModel
        // The lifecycle owner lets LiveData expressions in the layout refresh the views as their
        // values change.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.string.sounds_and_prompts_title_uc, 0, true)
    }

    private fun initObservers() {
        viewModel?.notifyViewChanged?.observe(
            this,
            Observer<ViewFlowController.ViewType> { viewType ->
                viewType?.let {
                    when (it) {
                        ViewFlowController.ViewType.PROMPTS_LANGUAGE -> {
                            // The device id is read again from this fragment's arguments and
                            // copied into a fresh bundle under the same key, which the language
                            // screen reads in its own onCreate.
                            arguments?.getString("extra_device_id", "")?.let { deviceId ->
                                val args = Bundle().apply {
                                    putString("extra_device_id", deviceId)
                                }
                                startFragment(
                                    R.id.device_settings_fragment_container,
                                    PromptsLanguageSettingsFragment(),
                                    args,
                                    true
                                )
                            }

                        }
                        // BACK goes through the back helper, while HOME_SCREEN finishes the whole
                        // hosting activity; every other view type falls into the empty branch and
                        // is ignored.
                        ViewFlowController.ViewType.BACK -> performBackPressedOrFinish()
                        ViewFlowController.ViewType.HOME_SCREEN -> {
                            activity?.finish()
                        }
                        else -> {
                        }
                    }
                }
            }
        )
    }

}
