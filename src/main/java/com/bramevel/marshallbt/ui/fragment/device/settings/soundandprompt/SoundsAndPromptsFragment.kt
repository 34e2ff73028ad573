/*
 * Shows the sounds-and-prompts settings for one device. onCreate gets the view model for the
 * device id from the navigation arguments, and onCreateView binds that model to the layout.
 * onViewCreated sets the toolbar and starts watching viewType, so the screen leaves for the home
 * screen when the model asks for it.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.soundandprompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.SoundsAndPromptsBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import app.viewmodel.SoundsAndPromptsViewModelFactory

class SoundsAndPromptsFragment : ToolbarFragment() {

    private val navArgs: SoundsAndPromptsFragmentArgs by navArgs()

    private var viewModel: SoundsAndPromptsViewModel.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment has no activity yet, viewModel stays null, so the binding gets a null
        // body and initObservers registers nothing.
        activity?.application?.let {
            val viewModelFactory =
                SoundsAndPromptsViewModelFactory(
                    it,
                    navArgs.deviceId
                )
            // ViewModelProvider keeps the same Body for this fragment across configuration
            // changes, so the factory's device id is used only when the model is first created.
            viewModel = ViewModelProvider(this, viewModelFactory).get(SoundsAndPromptsViewModel.Body::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = SoundsAndPromptsBinding.inflate(inflater)
        binding.body = viewModel
        // Setting the view lifecycle owner lets the layout's expressions follow the body's
        // LiveData; without it the toggles would not refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.str_simple_sounds_and_prompts, 0, true)

        initObservers()
    }

    private fun initObservers() {
        viewModel?.viewType?.observe(viewLifecycleOwner) { viewType ->
            if (viewType == ViewFlowController.ViewType.HOME_SCREEN) {
                // The device id goes along so the home screen opens for the same device.
                val action = ConnectingFragmentDirections.homescreenDirections().setDeviceId(navArgs.deviceId)
                navigateSafely(action)
            }
        }
    }
}
