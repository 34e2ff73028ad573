/*
 * Gets an EcoChargingViewModel.Body through viewModels(), binds it to the layout before the view
 * is returned, and watches its view type in onViewCreated. The observer uses the view's lifecycle,
 * so it stops when the view is destroyed and is registered again for a new view.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.EcoChargingBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment

/**
 * Eco charging screen: the switch of the "deviceId" argument's device, bound to EcoChargingViewModel.Body.
 */
class EcoChargingFragment : ToolbarFragment() {

    /**
     * Created lazily on first access and kept across configuration changes; no factory is passed,
     * so the fragment's default factory builds it.
     */
    private val viewModel: EcoChargingViewModel.Body by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = EcoChargingBinding.inflate(inflater).apply {
        // Qualified with the fragment so the binding's body gets the fragment's view model and not
        // a name in the binding's own scope.
        body = this@EcoChargingFragment.viewModel
        // The view's lifecycle rather than the fragment's, so bound LiveData stop updating the
        // layout once the view is destroyed.
        lifecycleOwner = viewLifecycleOwner
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.main_menu_item_eco_charging_uc, 0, true)
        // A device that is lost or not found leads to the home screen.
        viewModel.viewState.viewType.observe(viewLifecycleOwner) { viewType ->
            if (viewType == ViewFlowController.ViewType.HOME_SCREEN) {
                navigateSafely(EcoChargingFragmentDirections.actionToHome())
            }
        }
    }
}
