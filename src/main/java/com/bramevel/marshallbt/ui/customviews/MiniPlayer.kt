/*
 * Shows a compact player bar that mirrors a PlayerState and passes taps outward. A caller pushes
 * state in through setPlayerState. It picks a waiting or active layout and fans out to private
 * setters for controls, metadata, buttons and the source badge. Taps go the other way: click
 * handlers wired at construction notify the listeners registered in the two sets. The view never
 * changes its own buttons in response to a tap.
 */
package com.bramevel.marshallbt.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.databinding.MiniPlayerBinding
import com.bramevel.marshallbt.model.player.sources.SongInfo
import com.bramevel.marshallbt.viewmodels.devicesettings.Active
import com.bramevel.marshallbt.viewmodels.devicesettings.PlayerState
import com.bramevel.marshallbt.viewmodels.devicesettings.SourceIndication
import com.bramevel.marshallbt.viewmodels.devicesettings.Waiting

class MiniPlayer constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view; this
     * initializer runs before the init block, which is why setupListeners can already reach the
     * buttons.
     */
    private val binding: MiniPlayerBinding =
        MiniPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hash sets, so registering the same listener twice still yields one callback, and callbacks
     * fire in no fixed order.
     */
    private val playToggleListeners: MutableSet<PlayToggleListener> = hashSetOf()
    private val mainClickListeners: MutableSet<MainClickListener> = hashSetOf()

    init {
        setupListeners()
    }

    interface PlayToggleListener {
        fun onPlayToggleChanged(isPlaying: Boolean)
    }

    interface MainClickListener {
        fun onPlayerClicked()
    }

    fun registerPlayToggleListener(listener: MiniPlayer.PlayToggleListener) {
        playToggleListeners.add(listener)
    }

    fun unregisterPlayToggleListener(listener: MiniPlayer.PlayToggleListener) {
        playToggleListeners.remove(listener)
    }

    fun registerMainClickListener(listener: MiniPlayer.MainClickListener) {
        mainClickListeners.add(listener)
    }

    fun unregisterMainClickListener(listener: MiniPlayer.MainClickListener) {
        mainClickListeners.remove(listener)
    }

    /**
     * Swaps which of the two information sections is shown and enables play and pause only for a
     * controllable source, so in the waiting state the visible button does not respond to taps.
     */
    private fun setSourceControlMode(isControllable: Boolean) {
        Log.e(TAG, "==== should show controllable state? $isControllable")
        binding.miniPlayerMediaInformationAvailable.visibility =
            if (isControllable) View.VISIBLE else View.GONE
        binding.miniPlayerMediaInformationUnavailable.visibility =
            if (isControllable) View.GONE else View.VISIBLE
        binding.playButton.isEnabled = isControllable
        binding.pauseButton.isEnabled = isControllable
    }

    private fun setAudioMetadata(songInfo: SongInfo) {
        Log.w(TAG, "===== artist: ${songInfo.artist}, title: ${songInfo.name}")
        with(binding) {
            ViewTranslationBridge.setTextValue(miniPlayerArtist, songInfo.artist)
            ViewTranslationBridge.setTextValue(miniPlayerSongTitle, songInfo.name)
        }
    }

    private fun setSourceIndication(sourceIndication: SourceIndication) {
        when (sourceIndication) {
            is SourceIndication.IconIndication -> {
                Log.w(TAG, "===== should show icon for source; ${sourceIndication.iconId}")
                // An icon id of 0 is skipped, leaving the indicator's previous text and background
                // in place.
                if (sourceIndication.iconId != 0) {
                    ViewTranslationBridge.setTextValue(binding.miniPlayerSourceIndicator, "")
                    binding.miniPlayerSourceIndicator.background =
                        ContextCompat.getDrawable(context, sourceIndication.iconId)
                }
            }
            is SourceIndication.TextIndication -> {
                Log.w(TAG, "===== should show label for source; ${sourceIndication.label}")
                ViewTranslationBridge.setTextValue(binding.miniPlayerSourceIndicator, sourceIndication.label)
                // Removes any icon left over from an earlier IconIndication, since both kinds
                // share one view.
                binding.miniPlayerSourceIndicator.background = null
            }
        }
    }

    private fun setPlaybackState(isPlaying: Boolean) {
        Log.w(TAG, "===== should show valid play/pause state: is playing? $isPlaying")
        // INVISIBLE rather than GONE keeps each button's layout space, so hiding one of the pair
        // does not move other views.
        binding.playButton.visibility = if (isPlaying) View.INVISIBLE else View.VISIBLE
        binding.pauseButton.visibility = if (isPlaying) View.VISIBLE else View.INVISIBLE
    }

    /**
     * In Waiting, song metadata is not written, so artist and title keep whatever the last Active
     * state set; playback is forced to not playing, which shows the play button disabled.
     */
    fun setPlayerState(playerState: PlayerState) {
        when (playerState) {
            is Waiting -> {
                Log.e(TAG, "==== want to show player in waiting state: $playerState")
                setSourceControlMode(false)
                setPlaybackState(false)
                setSourceIndication(playerState.sourceIndication)
            }
            is Active -> {
                Log.e(TAG, "==== want to show player in active state: $playerState")
                setSourceControlMode(true)
                setAudioMetadata(playerState.songInfo)
                setPlaybackState(playerState.playbackState)
                setSourceIndication(playerState.sourceIndication)
            }
        }
    }

    /**
     * Play and pause taps only report the requested state, true for play and false for pause; the
     * buttons switch visibility only when a new PlayerState arrives through setPlayerState.
     */
    private fun setupListeners() {
        // A tap on the bar itself calls onPlayerClicked on every registered main click listener;
        // with none registered the tap does nothing.
        setOnClickListener {
            mainClickListeners.forEach { listener ->
                listener.onPlayerClicked()

                Log.e(TAG, "==== want to show full player!")
            }
        }
        binding.playButton.setOnClickListener {
            playToggleListeners.forEach { listener ->
                Log.e(TAG, "==== want to play")
                listener.onPlayToggleChanged(true)
            }
        }
        binding.pauseButton.setOnClickListener {
            playToggleListeners.forEach { listener ->
                Log.e(TAG, "==== want to pause")
                listener.onPlayToggleChanged(false)
            }
        }
    }

    enum class ButtonType {
        PLAY, PAUSE
    }
}

private const val TAG = "MiniPlayerComponent"
