/*
 * Shared base for the ANC tab fragments. It builds a view model for this fragment from the device
 * id in the arguments and inflates the common tab layout. It also offers helpers that convert
 * between headset ANC levels 1–10, seek bar progress and percentage text. The tab subclasses use
 * these helpers both to show device values and to send user drags back.
 */
package com.bramevel.marshallbt.ui.devicesettings.tabbedViews.anc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.databinding.FragmentAncTabBinding
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.viewmodels.devicesettings.ANCViewModel
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.AncViewModelFactory

/**
 * The %d prints the level, then a literal 0 and the escaped %% follow it, so level 10 gives
 * "100%".
 */
const val ANC_FORMAT = "%d0%%"
/**
 * These are the bounds used by trimAncValue. Through scaleProgressToSeekBar they map to seek bar
 * progress 0 to 9.
 */
const val ANC_MIN_VALUE = 1
const val ANC_MAX_VALUE = 10

/**
 * Common class for [ANCTabOnFragment], [ANCTabOffFragment] and [ANCTabMonitorFragment]
 */
abstract class ANCTabBaseFragment: BaseFragment(){

    protected var binding : FragmentAncTabBinding? = null

    /**
     * This stays null when arguments or the activity are missing in onCreate. In that case every
     * viewModel?. call in the subclasses does nothing.
     */
    protected var viewModel: ANCViewModel.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            activity?.let {
                // Because the provider is scoped to this fragment, each tab instance gets its own
                // view model, built for the device id taken from the arguments.
                viewModel = ViewModelProvider(this, AncViewModelFactory(it.application,
                    args.getString("extra_device_id", "")
                )
                ).get(ANCViewModel.Body::class.java)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAncTabBinding.inflate(inflater).apply {
            // Lets LiveData-bound expressions in the layout follow this fragment's lifecycle.
            lifecycleOwner = this@ANCTabBaseFragment
        }
        return binding?.root
    }

    /**
     * Formats ANC value as percentage, ex. 3 => 30%
     *
     */
    protected fun formatAncString(ancValue: Int):String{
        return String.format(ANC_FORMAT, ancValue)
    }

    /**
     * Return value scaled from SeekBar progress:
     * SeekBar -> AncValue
     * 0 -> 1
     * 9 -> 10
     */
    protected fun scaleProgressFromSeekBar(progress: Int):Int{
        return progress + 1
    }

    /**
     * Return value scaled to SeekBar progress:
     * Ancvalue -> SeekBar
     * 1 -> 0
     * 10 -> 9
     */
    protected fun scaleProgressToSeekBar(progress: Int): Int {
        return progress - 1
    }

    /**
     * Return value in range of ANC_MIN_VALUE to ANC_MAX_VALUE
     *
     */
    protected fun trimAncValue(ancValueFromHeadset: Int):Int {
        var ancValue = ancValueFromHeadset
        // Clamps out-of-range device values: 0 becomes 1 and 12 becomes 10. This keeps the derived
        // seek bar progress within 0 to 9.
        if (ancValue < ANC_MIN_VALUE){
            ancValue = ANC_MIN_VALUE
        } else if (ancValue > ANC_MAX_VALUE){
            ancValue = ANC_MAX_VALUE
        }
        return ancValue
    }

}
