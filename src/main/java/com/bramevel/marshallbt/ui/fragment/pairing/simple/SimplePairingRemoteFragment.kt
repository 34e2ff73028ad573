/*
 * Shows one pairing help step. newInstance packs a header, a description and an ImageResource into
 * the fragment's arguments. onCreateView reads them back by the same keys and sets the two texts
 * directly. It hands the image to the fragment-scoped view model and loads the LiveData result
 * into the step image while the view lives. The fragment must be created through newInstance,
 * because requireArguments throws when no arguments were set.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.simple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.databinding.OnboardingStepBinding
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.utils.extensions.loadImage

/**
 * Pairing help step whose image is an [ImageResource], loaded through [SimplePairingViewModel]
 */
class SimplePairingRemoteFragment : ToolbarFragment() {

    private val viewModel: SimplePairingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val args = requireArguments()
        val binding = OnboardingStepBinding.inflate(inflater).apply {
            stepTitle.text = args.getString(ARG_HEADER_ID)
            stepDescription.text = args.getString(ARG_DESCRIPTION_ID)
        }
        // With no image argument, nothing is observed and the image view stays as inflated; the
        // two texts still show.
        BundleCompat.getParcelable(args, ARG_IMAGE_RESOURCE, ImageResource::class.java)?.let {
            // Tied to viewLifecycleOwner, the observer is removed with the view, and a re-created
            // view observes again.
            viewModel.imageLiveData(it).observe(viewLifecycleOwner) { image ->
                binding.stepImage.loadImage(image)
            }
        }

        return binding.root
    }

    companion object {
        /**
         * The keys are private, so only newInstance can write arguments that onCreateView will
         * find.
         */
        private const val ARG_HEADER_ID = "headerId"
        private const val ARG_DESCRIPTION_ID = "descriptionId"
        private const val ARG_IMAGE_RESOURCE = "imageResource"

        fun newInstance(
            header: String,
            description: String,
            image: ImageResource,
        ): SimplePairingRemoteFragment {
            val args = Bundle()
            args.putString(ARG_HEADER_ID, header)
            args.putString(ARG_DESCRIPTION_ID, description)
            args.putParcelable(ARG_IMAGE_RESOURCE, image)

            val fragment = SimplePairingRemoteFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
