/*
 * Shows the closing screen of onboarding. onCreate builds a view model from the device id in the
 * arguments, and onCreateView binds that model to the inflated layout and takes the finish image
 * from it. The finish button clears the activity's back stack.
 */
package com.bramevel.marshallbt.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.databinding.FragmentAllFinishedBinding
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.viewmodels.factories.homescreen.AllFinishedViewModelFactory
import com.bramevel.marshallbt.viewmodels.homescreen.AllFinishedViewModel

/**
 * The fragment showing the description of all finished action after the onboarding.
 * [OnboardingFragment]
 * [BaseOnboardingContainerFragment]
 */
class AllFinishedFragment : BaseFragment() {

    /**
     * This stays null without arguments, without an activity, or when the key holds null. In that
     * case the layout binds null and the image is not set.
     */
    var viewModel: AllFinishedViewModel.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            activity?.let { activity ->
                val deviceId = args.getString("extra_device_id", "") ?: return
                // The provider is scoped to this fragment, so the same model comes back after a
                // configuration change.
                viewModel = ViewModelProvider(
                    this,
                    AllFinishedViewModelFactory(activity.application, deviceId)
                )
                    .get(AllFinishedViewModel.Body::class.java)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentAllFinishedBinding.inflate(inflater).apply {
            lifecycleOwner = this@AllFinishedFragment
            viewModel = this@AllFinishedFragment.viewModel
            allFinishedButton.setOnClickListener {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
                activity?.supportFragmentManager?.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }

        viewModel?.apply {
            binding.allFinishedImage.setImageResource(onboardingFinishedImageId)
        }

        return binding.root
    }
}
