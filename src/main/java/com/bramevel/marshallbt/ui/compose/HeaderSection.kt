/*
 * Builds a device home-screen header as a status-bar-padded column. The column holds the device
 * name, then either a searching label with a battery loader or a wrapping row of battery and
 * source chips, and ends with a full-width hero image. HeaderSection reads each state object's
 * visible flag to pick which chips to show. All click callbacks default to no-ops.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R
import com.sydalio.android.stringResource
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.fragment.device.homescreen.AudioSourceUiState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.BatteriesComponent
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BatteriesState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState
import timber.log.Timber

/**
 * When no image is available, a blank 390dp box holds the header's height. The caller's modifier
 * is applied only in the image branch.
 */
@Composable
fun HeaderImage(imageResource: ImageSource?, modifier: Modifier = Modifier) {
    if (imageResource != null) {
        asyncImage(
            imageResource,
            modifier = modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
    } else {
        // Placeholder keeping the header's height while no image is available
        Box(Modifier.fillMaxWidth().height(390.dp))
    }
}

/**
 * Every choice here comes from the searching flag and the three visible flags. No state is held
 * inside this composable.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HeaderSection(
    hero: ImageSource?,
    deviceName: String,
    batteryStatus: BatteriesState,
    mediaState: MediaPlayerState,
    audioSourceState: AudioSourceUiState,
    modifier: Modifier = Modifier,
    onAudioSourceClicked: () -> Unit = { },
    onMediaSourceClicked: () -> Unit = { },
    onBatteryClicked: () -> Unit = { },
    searching: Boolean = false
) {
    Box(modifier) {
        Column(Modifier.fillMaxWidth().statusBarsPadding()) {
            Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                // While searching, a 60dp spacer plus an uppercase label sit above the name;
                // otherwise a plain 81dp spacer does.
                if (searching) {
                    VerticalSpacer(height = 60.dp)
                    h4Text(stringResource(R.string.searching_for_device_uc).uppercase())
                } else {
                    VerticalSpacer(height = 81.dp)
                }
                display1Text(text = deviceName)
                // While searching, the loader replaces the whole chip row, so none of the click
                // callbacks can fire.
                if (searching) {
                    BatteryLoader()
                } else {
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically)
                    ) {
                        // Battery and media chips never appear together, and battery wins. For
                        // example, if both are visible and the audio source is visible too, the
                        // row shows the battery and audio chips only.
                        if (batteryStatus.visible) {
                            BatteriesComponent(batteryStatus, onClick = onBatteryClicked)
                        } else if (mediaState.visible) {
                            SourceSelector(mediaState, onSourceSelectorClick = onMediaSourceClicked)
                        }
                        if (audioSourceState.visible) {
                            SourceSelector(audioSourceState, onSourceSelectorClick = onAudioSourceClicked)
                        }
                    }
                }
            }
            // This logs on every recomposition of the outer column.
            Timber.d("Hero is: $hero")
            // The image sits outside the 24dp padded column, so it spans the full width.
            HeaderImage(hero)
        }
    }
}
