package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.HomeBackground
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.compose.asComposableString
import com.bramevel.marshallbt.ui.compose.body2Text
import com.bramevel.marshallbt.ui.compose.button1
import com.bramevel.marshallbt.ui.compose.h2Text
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastNoAvailableScreen
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastScreenState
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioState
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioViewModel

/**
 * Share audio screen: a spinner while the device or its sender state loads, the "not connected"
 * notice when the device is gone, and otherwise the sender's state with its share button.
 */
@Composable
fun ShareAudioScreen(
    viewModel: ShareAudioViewModel,
    onSearch: () -> Unit,
    navigateBackTo: () -> Unit,
) {
    val state = viewModel.state.collectAsStateWithLifecycle().value
    when (state) {
        BroadcastScreenState.Searching -> ShareAudioLoading()
        BroadcastScreenState.Disconnected -> BroadcastNoAvailableScreen(onGoBack = navigateBackTo)
        is BroadcastScreenState.Connected ->
            if (state.broadcastScannerState.isLoading) ShareAudioLoading()
            else ShareAudioContent(state.broadcastScannerState, onSearch, navigateBackTo)
    }
}

@Composable
private fun ShareAudioLoading() {
    ZoundApplicationTheme { HomeBackground { ProgressBarComponent() } }
}

@Composable
private fun ShareAudioContent(state: ShareAudioState, onSearch: () -> Unit, navigateBackTo: () -> Unit) {
    ZoundApplicationTheme {
        HomeBackground {
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                h2Text(text = UiText.ResourceString(R.string.share_audio_title).asComposableString())
                VerticalSpacer(16.dp)
                val status = when {
                    !state.isSupported -> UiText.ResourceString(R.string.share_audio_not_supported)
                    state.broadcasting -> UiText.ResourceString(R.string.share_audio_broadcasting, state.broadcastName)
                    else -> UiText.ResourceString(R.string.share_audio_not_broadcasting)
                }
                body2Text(text = status.asComposableString(), textAlign = TextAlign.Center)
                VerticalSpacer(24.dp)
                if (!state.isSupported) {
                    button1(text = UiText.ResourceString(R.string.go_back), onClick = navigateBackTo)
                } else {
                    if (state.broadcasting) {
                        button1(text = UiText.ResourceString(R.string.share_audio_stop), onClick = state.onStopSharingPressed)
                    } else {
                        button1(text = UiText.ResourceString(R.string.share_audio_share), onClick = state.onSharePressed)
                    }
                    VerticalSpacer(16.dp)
                    button1(text = UiText.ResourceString(R.string.broadcast_learn_more), onClick = onSearch)
                }
            }
        }
    }
}
