/*
 * Runs a hold-to-play demo: a looping video plays only while a finger is held on its overlay, and
 * pauses when the finger lifts. A press fades the overlay out, enlarges the video and button, and
 * swaps the resting caption for the pressed one; release plays the exact reverse. Audio focus is
 * taken on each press and given back on release and when the view is destroyed. The video's fill
 * scale, computed once the video is prepared, is shared with both animations as their base. The
 * fragment watches the party state and navigates away once a STOP command arrives, while the End
 * button navigates to the add-speaker screen.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView

import androidx.navigation.fragment.navArgs

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.PartyModeBinding3
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import com.bramevel.marshallbt.ui.fragment.device.base.BasePartyModeFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyMode
import com.bramevel.marshallbt.utils.dpToPx

class PartyModeEndFragment : BasePartyModeFragment() {

    companion object {
        /**
         * Length in milliseconds of both the press and the release animation sets.
         */
        const val ANIMATION_DURATION = 200L
        const val UNIT_SCALE = 1.0f
        const val TRANSLATION_DISTANCE = 10
        const val SCALE_OVERSHOOT = 1.2f
        const val FULL_ALPHA = 1.0f
        const val MIN_ALPHA = 0.0f
        /**
         * Overlay alpha while nothing is pressed; the press animates it to 0 so the video shows
         * clearly.
         */
        const val DIMMED_ALPHA = 0.65f
        const val MIN_SCALE = 0.0f
    }

    private val args: PartyModeEndFragmentArgs by navArgs()

    /**
     * Base scale that makes the video fill its view, set once the video is prepared; only one axis
     * moves off 1.0, and the press and release animations scale relative to these values.
     */
    private var videoScaleX = UNIT_SCALE
    private var videoScaleY = UNIT_SCALE

    private var audioFocusRequest: AudioFocusRequest? = null

    override val viewModel: BaseDeviceViewModel
        get() = body

    override val deviceId: String
        get() = args.deviceId

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PartyModeBinding3.inflate(inflater)
        binding.body = body
        binding.lifecycleOwner = viewLifecycleOwner
        binding.partyModeEndButton.setOnClickListener {
            navigateSafely(PartyModeEndDirections.actionToPartyModeAddSpeaker(deviceId))
        }
        setupVideo(binding)
        setupTouchListener(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reacts only to STOP; any other party command leaves the user on this screen.
        body.state.partyState.observe(
            viewLifecycleOwner,
            { partyModeState: PartyMode ->
                if (partyModeState.command === PartyModeCommand.STOP) {
                    navigateSafely(
                        PartyModeEndDirections.actionToPartyModeAddSpeakerDetails(
                            deviceId
                        )
                    )
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases focus if the view goes away while a finger is still down, since no UP event
        // will follow.
        abandonAudioFocus()
    }

    override fun shouldApplyTopMargin(): Boolean {
        return false
    }

    private fun setupVideo(binding: PartyModeBinding3) {
        val videoUri = "android.resource://" + requireActivity().packageName + "/" + R.raw.party_start_video
        val videoView: VideoView = binding.partyModeTestVideo
        // Must run before the video is started so that VideoView does not request focus on its
        // own.
        resetAudioFocus(videoView)
        videoView.setVideoURI(Uri.parse(videoUri))
        videoView.setOnPreparedListener { mediaPlayer: MediaPlayer ->
            mediaPlayer.isLooping = true
            mediaPlayer.seekTo(1)

            // Example: a 1920x1080 video gives 1.778, and in a 1000x1000 view the ratio is 1.778,
            // so scaleX becomes 1.778; a 1080x1920 video gives 0.5625, so scaleY becomes 1/0.5625
            // = 1.778.
            val deviceAspect = mediaPlayer.videoWidth
                .toFloat() / mediaPlayer.videoHeight
                .toFloat()
            val viewAspect = videoView.width
                .toFloat() / videoView.height
                .toFloat()
            val aspectRatio = deviceAspect / viewAspect

            // Stretch the view along one axis so the video fills it without distortion
            if (aspectRatio >= UNIT_SCALE) {
                videoScaleX = aspectRatio
                videoView.scaleX = videoScaleX
            } else {
                videoScaleY = (UNIT_SCALE / aspectRatio)
                videoView.scaleY = videoScaleY
            }
        }
    }

    /**
     * AUDIOFOCUS_NONE stops VideoView from taking focus when it starts, leaving focus to
     * requestAudioFocus and abandonAudioFocus.
     */
    private fun resetAudioFocus(videoView: VideoView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener(binding: PartyModeBinding3) {
        val overlay: View = binding.partyModeTestVideoOverlay
        // Returning true consumes every event, so the overlay keeps receiving the gesture and the
        // later UP or CANCEL reaches it.
        overlay.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                requestAudioFocus()
                // Keeps a scrolling parent from taking over the gesture, which would otherwise
                // cancel the press mid-hold.
                view.parent.requestDisallowInterceptTouchEvent(true)
                animatePress(binding)
                binding.partyModeTestVideo.start()
                body.actions.onPartyPlay()
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                binding.partyModeTestVideo.pause()
                abandonAudioFocus()
                animateRelease(binding)
            }
            true
        }
    }

    /**
     * Mirror of animatePress: each property runs from its pressed value back to its resting value,
     * all together over ANIMATION_DURATION. Start values are fixed rather than read from the
     * views.
     */
    private fun animateRelease(binding: PartyModeBinding3) {
        val animators = AnimatorSet()
        animators.duration = ANIMATION_DURATION

        val videoOverlay = binding.partyModeTestVideoOverlay
        val videoOverlayAlpha = ObjectAnimator
            .ofFloat(videoOverlay, "alpha", MIN_ALPHA, DIMMED_ALPHA)

        // From the overshoot back to the fill scale, e.g. 1.778 * 1.2 = 2.133 back down to 1.778.
        val videoScaleX = ObjectAnimator
            .ofFloat(
                binding.partyModeTestVideo,
                "scaleX",
                videoScaleX * SCALE_OVERSHOOT,
                videoScaleX
            )

        val videoScaleY = ObjectAnimator
            .ofFloat(
                binding.partyModeTestVideo,
                "scaleY",
                videoScaleY * SCALE_OVERSHOOT,
                videoScaleY
            )

        val buttonScaleX = ObjectAnimator
            .ofFloat(binding.partyModeTestButton, "scaleX", SCALE_OVERSHOOT, UNIT_SCALE)

        val buttonScaleY = ObjectAnimator
            .ofFloat(binding.partyModeTestButton, "scaleY", SCALE_OVERSHOOT, UNIT_SCALE)

        // MIN_SCALE is 0.0f, so here it serves as zero alpha.
        val buttonAlpha = ObjectAnimator
            .ofFloat(binding.partyModeTestButton, "alpha", MIN_SCALE, FULL_ALPHA)

        val videoDescriptionAlpha = ObjectAnimator
            .ofFloat(binding.partyModeTestVideoDescription, "alpha", MIN_SCALE, FULL_ALPHA)

        val videoDescription = binding.partyModeTestVideoDescription
        // MIN_ALPHA is 0.0f and serves as the zero translation here: the caption slides up from 10
        // dp below back to its place.
        val videoDescriptionTranslation = ObjectAnimator
            .ofFloat(
                videoDescription,
                "translationY",
                videoDescription.dpToPx(TRANSLATION_DISTANCE).toFloat(),
                MIN_ALPHA
            )

        val videoDescriptionPressedAlpha = ObjectAnimator
            .ofFloat(
                binding.partyModeTestVideoPressedDescription,
                "alpha",
                FULL_ALPHA,
                MIN_SCALE
            )

        val videoDescriptionPressed = binding.partyModeTestVideoPressedDescription
        // The pressed caption slides up by 10 dp as it fades out.
        val videoDescriptionPressedTranslation = ObjectAnimator
            .ofFloat(
                videoDescriptionPressed,
                "translationY",
                MIN_ALPHA,
                -videoDescriptionPressed.dpToPx(TRANSLATION_DISTANCE).toFloat()
            )

        animators.playTogether(
            videoOverlayAlpha,
            videoScaleX,
            videoScaleY,
            buttonScaleX,
            buttonScaleY,
            buttonAlpha,
            videoDescriptionAlpha,
            videoDescriptionTranslation,
            videoDescriptionPressedAlpha,
            videoDescriptionPressedTranslation
        )
        animators.start()
    }

    /**
     * Plays the pressed look: overlay clears, video and button grow by SCALE_OVERSHOOT over the
     * fill scale, the button and resting caption fade out and the resting caption drops 10 dp, and
     * the pressed caption fades in from 10 dp above.
     */
    private fun animatePress(binding: PartyModeBinding3) {
        val animators = AnimatorSet()
        animators.duration = ANIMATION_DURATION

        val videoOverlay = binding.partyModeTestVideoOverlay
        val videoOverlayAlpha = ObjectAnimator
            .ofFloat(videoOverlay, "alpha", DIMMED_ALPHA, MIN_ALPHA)

        // Scales from the fill scale, so an unscaled axis goes from 1.0 to 1.2 and a stretched one
        // goes from 1.778 to 2.133.
        val videoScaleX = ObjectAnimator
            .ofFloat(
                binding.partyModeTestVideo,
                "scaleX",
                videoScaleX,
                videoScaleX * SCALE_OVERSHOOT
            )

        val videoScaleY = ObjectAnimator
            .ofFloat(
                binding.partyModeTestVideo,
                "scaleY",
                videoScaleY,
                videoScaleY * SCALE_OVERSHOOT
            )

        val buttonScaleX = ObjectAnimator
            .ofFloat(binding.partyModeTestButton, "scaleX", UNIT_SCALE, SCALE_OVERSHOOT)

        val buttonScaleY = ObjectAnimator
            .ofFloat(binding.partyModeTestButton, "scaleY", UNIT_SCALE, SCALE_OVERSHOOT)

        val buttonAlpha = ObjectAnimator
            .ofFloat(binding.partyModeTestButton, "alpha", FULL_ALPHA, MIN_SCALE)

        val videoDescriptionAlpha = ObjectAnimator
            .ofFloat(binding.partyModeTestVideoDescription, "alpha", FULL_ALPHA, MIN_SCALE)

        val videoDescription = binding.partyModeTestVideoDescription
        val videoDescriptionTranslation = ObjectAnimator
            .ofFloat(
                videoDescription,
                "translationY",
                MIN_ALPHA,
                videoDescription.dpToPx(TRANSLATION_DISTANCE).toFloat()
            )

        val videoDescriptionPressedAlpha = ObjectAnimator
            .ofFloat(
                binding.partyModeTestVideoPressedDescription,
                "alpha",
                MIN_SCALE,
                FULL_ALPHA
            )

        val videoDescriptionPressed = binding.partyModeTestVideoPressedDescription
        val videoDescriptionPressedTranslation = ObjectAnimator
            .ofFloat(
                videoDescriptionPressed,
                "translationY",
                -videoDescriptionPressed.dpToPx(TRANSLATION_DISTANCE).toFloat(),
                MIN_ALPHA
            )

        animators.playTogether(
            videoOverlayAlpha,
            videoScaleX,
            videoScaleY,
            buttonScaleX,
            buttonScaleY,
            buttonAlpha,
            videoDescriptionAlpha,
            videoDescriptionTranslation,
            videoDescriptionPressedAlpha,
            videoDescriptionPressedTranslation
        )
        animators.start()
    }

    /**
     * Only acts on API 26 and later; earlier versions play without requesting focus.
     */
    private fun requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            val audioFocusRequest = AudioFocusRequest
                .Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .build()

            // Drops any earlier request first, so at most one request is held and the stored one
            // is always the one to abandon.
            abandonAudioFocus()
            // Stored before the request is made so abandonAudioFocus can release it on release or
            // on view destruction.
            this.audioFocusRequest = audioFocusRequest
            audioManager.requestAudioFocus(audioFocusRequest)
        }
    }

    /**
     * Calling it with no stored request does nothing, so it is fine to call on every release and
     * again in onDestroyView.
     */
    private fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let { request ->
                val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioManager.abandonAudioFocusRequest(request)
            }
            // Cleared so a second call does not abandon the same request again.
            audioFocusRequest = null
        }
    }
}
