/*
 * Shows Auracast info by collecting the view model's state with lifecycle awareness and choosing
 * what to draw from it. The active state shows the themed content, the unavailable state shows an
 * empty home background, and any other state draws nothing.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.HomeBackground
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.AuracastInfoViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioState2

@Composable
fun AuracastInfoScreen(
    viewModel: AuracastInfoViewModel,
    onDisconnect: () -> Unit,
) {
    val state = viewModel.state.collectAsStateWithLifecycle()

    when (state.value) {
        is ShareAudioState2.ActiveState -> AuracastInfoContent()
        // Keyed on Unit, the effect calls onDisconnect once while this branch stays composed, not
        // on every recomposition. If the state leaves inactive and later returns, the effect is
        // launched again.
        ShareAudioState2.InactiveState -> LaunchedEffect(Unit) { onDisconnect() }
        ShareAudioState2.UnavailableState -> HomeBackground {}
        else -> {
            // do nothing
        }
    }
}

@Composable
private fun AuracastInfoContent() {
    ZoundApplicationTheme {
        AuracastInfoLambda3()
    }
}

@Preview
@Composable
private fun AuracastInfoPreview() {
    ZoundApplicationTheme {
        AuracastInfoContent()
    }
}
