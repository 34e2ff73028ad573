/*
 * Compact player bar that shows what a PlayerState describes and reports user taps back to
 * registered listeners. setPlayerState is the single entry point: it picks a display mode from the
 * state's type, then fills the play/pause buttons, metadata, source indicator and source label
 * through private setters. Taps go the other way. Click handlers wired in init forward a tap on
 * the bar itself to ShowFullPlayerListener instances, and taps on the play or pause button to
 * PlayPauseListener instances with true or false.
 */
package com.bramevel.marshallbt.ui.view.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.databinding.MiniPlayerBinding
import com.bramevel.marshallbt.ui.fragment.device.player.ActiveState
import com.bramevel.marshallbt.ui.fragment.device.player.PlayerState
import com.bramevel.marshallbt.ui.fragment.device.player.SourceIndication
import com.bramevel.marshallbt.ui.fragment.device.player.WaitingState
import com.bramevel.marshallbt.utils.audiosource.AudioSource

import media.AudioMetadata

import timber.log.Timber

import java.util.HashSet

/**
 * The AttributeSet parameter is non-null, so whoever creates the bar must supply attributes.
 */
class MiniPlayer(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    enum class ButtonType {
        PLAY, PAUSE

    }

    /**
     * Inflating with this as parent and attach set to true adds the layout's views as children of
     * the bar. It is declared before init so that setUpListeners can reach the buttons.
     */
    private val binding = MiniPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * HashSets: adding the same listener twice has no effect, and the order in which listeners are
     * notified is not defined.
     */
    private val playPauseListeners = HashSet<PlayPauseListener>()
    private val fullPlayerListeners = HashSet<ShowFullPlayerListener>()

    fun removeFullPlayerListener(listener: ShowFullPlayerListener) {
        fullPlayerListeners.remove(listener)
    }

    fun removePlayPauseListener(listener: PlayPauseListener) {
        playPauseListeners.remove(listener)
    }

    init {
        setUpListeners()
    }

    fun addFullPlayerListener(listener: ShowFullPlayerListener) {
        fullPlayerListeners.add(listener)
    }

    fun addPlayPauseListener(listener: PlayPauseListener) {
        playPauseListeners.add(listener)
    }

    /**
     * States other than WaitingState and ActiveState change nothing. The waiting branch does not
     * touch artist or title, so their last values stay in their views while the
     * available-information group is hidden.
     */
    fun setPlayerState(playerState: PlayerState) {
        if (playerState is WaitingState) {
            Timber.Forest.d("==== want to show player in waiting state: $playerState")
            setSourceControlMode(false)
            setPlaybackState(false)
            setSourceIndication(playerState.sourceIndication)
            setSourceLabel(playerState.sourceLabel)
        } else if (playerState is ActiveState) {
            Timber.Forest.d("==== want to show player in active state: $playerState")
            setSourceControlMode(true)
            setAudioMetadata(playerState.song)
            setPlaybackState(playerState.isPlaybackState)
            setSourceIndication(playerState.sourceIndication)
            setSourceLabel(playerState.sourceLabel)
        }
    }

    private fun setAudioMetadata(song: AudioMetadata) {
        Timber.Forest.w("===== artist: ${song.artist}, title: ${song.title}")
        binding.miniPlayerArtist.text = song.artist
        binding.miniPlayerSongTitle.text = song.title
    }

    /**
     * INVISIBLE rather than GONE keeps both buttons' space in the layout, so swapping them does
     * not shift other views, and exactly one of the two is visible.
     */
    private fun setPlaybackState(isPlaying: Boolean) {
        Timber.Forest.w("===== should show valid play/pause state: is playing? $isPlaying")
        binding.playButton.visibility = if (isPlaying) View.INVISIBLE else View.VISIBLE
        binding.pauseButton.visibility = if (isPlaying) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Disabling both buttons, as well as swapping the information groups, stops a player in
     * waiting mode from sending play or pause requests.
     */
    private fun setSourceControlMode(isControlable: Boolean) {
        Timber.Forest.d("==== should show controllable state? $isControlable")
        binding.miniPlayerMediaInformationAvailable.visibility =
            if (isControlable) View.VISIBLE else View.GONE
        binding.miniPlayerMediaInformationUnavailable.visibility =
            if (isControlable) View.GONE else View.VISIBLE
        binding.playButton.isEnabled = isControlable
        binding.pauseButton.isEnabled = isControlable
    }

    private fun setSourceIndication(sourceIndication: SourceIndication) {
        when(sourceIndication){
            is SourceIndication.IconIndication -> {
                Timber.Forest.w("===== should show icon for source; ${sourceIndication.iconResId}")
                // A zero resource ID leaves the indicator's previous text and background
                // unchanged. Otherwise the text is cleared so only the drawable shows.
                if (sourceIndication.iconResId != 0) {
                    binding.miniPlayerSourceIndicator.text = ""
                    binding.miniPlayerSourceIndicator.background =
                        ContextCompat.getDrawable(context, sourceIndication.iconResId)
                }
            }
            is SourceIndication.TextIndication -> {
                Timber.Forest.w("===== should show label for source; ${sourceIndication.labelResId}")
                ViewTranslationBridge.setTextResId(
                    binding.miniPlayerSourceIndicator, sourceIndication.labelResId
                )
                // Clearing the background removes any icon set by an earlier IconIndication, so it
                // does not remain behind the text.
                binding.miniPlayerSourceIndicator.background = null
            }
        }
    }

    private fun setSourceLabel(sourceLabel: AudioSource) {
        // A null iconRes passes null to setImageDrawable, which clears the previous icon instead
        // of leaving it in place.
        binding.miniPlayerSourceIcon.setImageDrawable(
            sourceLabel.iconRes?.let {
                ContextCompat.getDrawable(
                    context, it
                )
            })
        binding.miniPlayerSourceLabel.text = sourceLabel.label
    }

    private fun setUpListeners() {
        // A tap on the bar itself requests the full player. The debug line is logged once per
        // listener, not once per tap.
        setOnClickListener {
            fullPlayerListeners.forEach {
                it.onFullPlayerRequested()
                Timber.Forest.d("==== want to show full player!")
            }
        }

        // Listeners are called while iterating the HashSet directly, so a listener must not add or
        // remove listeners during the callback.
        binding.playButton.setOnClickListener {
            playPauseListeners.forEach {
                Timber.Forest.d("==== want to play")
                it.setPlaying(true)
            }
        }

        binding.pauseButton.setOnClickListener {
            playPauseListeners.forEach {
                Timber.Forest.d("==== want to pause")
                it.setPlaying(false)
            }
        }
    }

    interface ShowFullPlayerListener {
        fun onFullPlayerRequested()
    }

    interface PlayPauseListener {
        fun setPlaying(isPlaying: Boolean)
    }
}
