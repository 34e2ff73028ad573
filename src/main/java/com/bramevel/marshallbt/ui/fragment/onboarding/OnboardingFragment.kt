/*
 * Shows one onboarding slide whose content travels only in the fragment arguments. newInstance
 * writes the ids, image, button flag and optional animation into a Bundle, and onCreateView reads
 * them back under the same private keys. A non-zero animation id wins over the image; otherwise
 * the image comes through the fragment's view model.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.databinding.OnboardingSlideBinding
import com.bramevel.marshallbt.repository.image.RemoteImageResource
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.utils.extensions.loadImage

/**
 * One page of an onboarding container (written from the containers' calls and the onboarding_slide layout): its title,
 * description and image, or its animation when it has one; the page marked buttonVisible shows the continue button,
 * which closes the onboarding and returns to the connecting screen.
 */
class OnboardingFragment : ToolbarFragment() {

    private val viewModel: OnboardingViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws IllegalStateException when no arguments were set, so the page must be built
        // through newInstance.
        val args = requireArguments()
        val binding = OnboardingSlideBinding.inflate(inflater, container, false)
        // Bundle.getInt yields 0 for a missing key, and setText with resource id 0 throws, so
        // header and description must both be present.
        binding.slideTitle.setText(args.getInt(HEADER))
        binding.slideDescription.setText(args.getInt(DESCRIPTION))
        val animation = args.getInt(ANIMATION)
        // For example, animation 0 (the newInstance default) takes the else branch and loads the
        // image; any raw id plays the animation and leaves the stored image unused.
        if (animation != 0) {
            binding.slideAnimation.setAnimation(animation)
            binding.slideAnimation.playAnimation()
            binding.slideImage.visibility = View.GONE
        } else {
            binding.slideAnimation.visibility = View.GONE
            // The typed lookup gives null when the key is missing or holds another type, and then
            // no image is loaded.
            BundleCompat.getParcelable(args, IMAGE, RemoteImageResource::class.java)?.let { image ->
                viewModel.loadImage(image).observe(viewLifecycleOwner) { binding.slideImage.loadImage(it) }
            }
        }
        // Every page gets the click listener, but only one built with buttonVisible true shows it.
        binding.continueButtonFrame.visibility = if (args.getBoolean(BUTTON_VISIBLE)) View.VISIBLE else View.GONE
        binding.continueButton.setOnClickListener { performBackPressedOrFinish() }
        return binding.root
    }

    companion object {
        private const val HEADER = "header"
        private const val DESCRIPTION = "description"
        private const val IMAGE = "image"
        private const val BUTTON_VISIBLE = "buttonVisible"
        private const val ANIMATION = "animation"

        fun newInstance(
            @StringRes header: Int,
            @StringRes description: Int,
            image: RemoteImageResource,
            buttonVisible: Boolean = false,
            @RawRes animation: Int = 0
        ) = OnboardingFragment().apply {
            arguments = Bundle().apply {
                putInt(HEADER, header)
                putInt(DESCRIPTION, description)
                putParcelable(IMAGE, image)
                putBoolean(BUTTON_VISIBLE, buttonVisible)
                putInt(ANIMATION, animation)
            }
        }
    }
}
