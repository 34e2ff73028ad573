/*
 * Shows the last onboarding screen. onCreate fetches the view model, onCreateView binds it into
 * the layout and observes its image, and the button sends the user to the home screen with the
 * cached device id.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.databinding.FragmentAllFinishedBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.utils.extensions.loadImage
import app.preferences.AppPreferences

class AllFinishedFragment : ToolbarFragment() {
    var body: AllFinishedViewModel.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so it must be created here before onCreateView hands it to the
        // binding.
        body = ViewModelProvider(this)[AllFinishedViewModel.Body::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentAllFinishedBinding.inflate(inflater).apply {
            lifecycleOwner = this@AllFinishedFragment
            body = this@AllFinishedFragment.body
            allFinishedButton.setOnClickListener {
                onContinueClicked(it)
            }
        }

        // imageLiveData is null when no device matched the saved id, so no observer is added and
        // no image is loaded.
        body?.imageLiveData?.observe(viewLifecycleOwner) { image ->
            binding.allFinishedImage.loadImage(image)
        }

        return binding.root
    }

    private fun onContinueClicked(view: View?) {
        // A new preferences object is read on every tap, and a null id is passed on unchanged.
        val deviceId: String? = AppPreferences(requireActivity().application).cachedDeviceId

        navigateSafely(OnboardingDirections.homescreenDirections().setDeviceId(deviceId))
    }
}
