/*
 * Shows a pairing help step with a title, a description and a looping video from a raw resource,
 * all passed in through the argument bundle that newInstance writes. onCreateView builds the
 * binding and points the VideoView at the resource. onVideoPrepared then turns on looping and
 * clears the white placeholder background. onResume and onPause start and pause the video, and
 * both rely on the binding that onCreateView assigns.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.simple

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import com.bramevel.marshallbt.databinding.StepVideoBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment

/**
 * Generic pairing help step
 */
class SimplePairingVideoFragment : ToolbarFragment() {

    private val headerText by lazy {
        requireArguments().getString(ARG_HEADER_ID)
    }

    private val descriptionText by lazy {
        requireArguments().getString(ARG_DESCRIPTION_ID)
    }

    @get:RawRes
    private val videoResId by lazy {
        requireArguments().getInt(ARG_VIDEO_RES_ID)
    }

    /**
     * Set in onCreateView; onPause and onResume read it, so they must not run before the view
     * exists or the lateinit access throws.
     */
    private lateinit var binding: StepVideoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = StepVideoBinding.inflate(inflater).apply {
            // The white background covers the surface until the player is prepared, when
            // onVideoPrepared makes it transparent.
            stepVideo.setBackgroundColor(Color.WHITE)
            // Points the view at the raw video through an android.resource URI built from the
            // app's package name and the numeric resource id.
            stepVideo.setVideoURI(Uri.parse("android.resource://${requireActivity().packageName}/$videoResId"))
            stepVideo.setZOrderOnTop(true)
            stepVideo.seekTo(1)
            stepVideo.setOnPreparedListener { player -> onVideoPrepared(this, player) }
            stepTitle.text = headerText
            stepDescription.text = descriptionText
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        if (binding.stepVideo.isPlaying) {
            binding.stepVideo.pause()
        }
    }

    /**
     * Starts playback when the fragment resumes, unless the video is already playing, so it
     * restarts after each onPause.
     */
    override fun onResume() {
        super.onResume()

        if (!binding.stepVideo.isPlaying) {
            binding.stepVideo.start()
        }
    }

    companion object {
        private const val ARG_HEADER_ID = "headerId"
        private const val ARG_DESCRIPTION_ID = "descriptionId"
        private const val ARG_VIDEO_RES_ID = "videoResId"

        fun newInstance(
            header: String,
            description: String,
            @RawRes videoResId: Int,
        ): SimplePairingVideoFragment {
            val args = Bundle()
            args.putString(ARG_HEADER_ID, header)
            args.putString(ARG_DESCRIPTION_ID, description)
            args.putInt(ARG_VIDEO_RES_ID, videoResId)

            val fragment = SimplePairingVideoFragment()
            fragment.arguments = args

            return fragment
        }

        /**
         * Looping makes playback start again from the beginning each time the video reaches its
         * end.
         */
        private fun onVideoPrepared(binding: StepVideoBinding, player: MediaPlayer) {
            player.isLooping = true
            binding.stepVideo.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
