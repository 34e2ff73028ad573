package com.bramevel.marshallbt.ui.fragment.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.databinding.ShareDataSetupBinding
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment

/**
 * Analytics consent screen (destination shareDataFragment), reached from the newsletter step of the
 * first run and from More. The view model decides the layout and where to go next.
 */
class ShareDataFragment : ToolbarFragment() {

    private val viewModel by viewModels<ShareDataViewModel.Body>()
    private val args: ShareDataFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ShareDataSetupBinding.inflate(inflater, container, false)
        binding.body = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.outputs.titleResId.observe(viewLifecycleOwner) { titleId ->
            setupToolbarWithTitleId(titleId, 0, false)
            setBackButtonVisible(args.showToolbar)
        }
        viewModel.outputs.navigationEvent.observe(viewLifecycleOwner) { viewType ->
            when (viewType) {
                ViewType.BACK -> findNavController().popBackStack()
                ViewType.HOME_SCREEN -> navigateSafely(SetupNavDirections.toNext())
                else -> return@observe
            }
            // Handled once: a view created again on the way back does not repeat it.
            viewModel.inputs.resetNavigation()
        }
    }
}
