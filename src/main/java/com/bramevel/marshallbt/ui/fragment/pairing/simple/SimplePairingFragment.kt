/*
 * Shows one pairing help step whose title, description, image and optional animation all come from
 * the argument bundle written by newInstance. Each value is read lazily on first use in
 * onCreateView, so the fragment must be created through newInstance or be given the same argument
 * keys, or requireArguments throws.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.simple

import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.bramevel.marshallbt.databinding.OnboardingStepBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment

/**
 * Generic pairing help step
 */
class SimplePairingFragment : ToolbarFragment() {

    /**
     * Nullable, because getString returns null when the key is absent, and the title is then shown
     * empty.
     */
    private val headerText by lazy {
        requireArguments().getString(ARG_HEADER_ID)
    }

    private val descriptionText by lazy {
        requireArguments().getString(ARG_DESCRIPTION_ID)
    }

    /**
     * getInt falls back to 0 when the key is missing, so a fragment built without this argument
     * passes 0 to setImageResource.
     */
    @get:DrawableRes
    private val imageResId by lazy {
        requireArguments().getInt(ARG_IMAGE_RES_ID)
    }

    @get:RawRes
    private val animationResId by lazy {
        requireArguments().getInt(ARG_ANIMATION_RES_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = OnboardingStepBinding.inflate(inflater).apply {
            stepImage.setImageResource(imageResId)
            (stepImage.drawable as? AnimationDrawable)?.start()
            stepTitle.text = headerText
            stepDescription.text = descriptionText

            // Resources.ID_NULL is 0, so passing anim = 0 to newInstance leaves the animation view
            // untouched.
            if (animationResId != Resources.ID_NULL) {
                stepAnimation.setAnimation(animationResId)
            }
        }

        return binding.root
    }

    companion object {
        private const val ARG_HEADER_ID = "headerId"
        private const val ARG_DESCRIPTION_ID = "descriptionId"
        private const val ARG_IMAGE_RES_ID = "imageResId"
        private const val ARG_ANIMATION_RES_ID = "animationResId"

        fun newInstance(
            header: String,
            description: String,
            @DrawableRes res: Int,
            @RawRes anim: Int,
        ): SimplePairingFragment {
            val args = Bundle()
            args.putString(ARG_HEADER_ID, header)
            args.putString(ARG_DESCRIPTION_ID, description)
            args.putInt(ARG_IMAGE_RES_ID, res)
            args.putInt(ARG_ANIMATION_RES_ID, anim)

            val fragment = SimplePairingFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
