/*
 * Declares the callback types shared by the settings screens, plus the screen shown while the
 * device listens to a broadcast. activeBroadcastScreen collects the view model's state and
 * branches on it: it shows a spinner while loading, calls onDisconnect once on disconnection, and
 * calls onLeft once the device reports it no longer listens. Otherwise it draws the active
 * broadcast area and the Auracast info component. The active broadcast is found by comparing each
 * listed broadcast's ID bytes with the reported active ID. showActiveBroadcastArea shows that
 * broadcast's name and a Stop button that hands the broadcast to a callback.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.bytesEqualNullable
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.HomeBackground
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent
import com.bramevel.marshallbt.ui.compose.h4Text
import com.bramevel.marshallbt.ui.compose.outlinedButton1
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastUiState
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModel
import unnamed.AuracastComponent

/**
 * Receives the broadcast whose Stop button was pressed.
 */
internal typealias ActiveBroadcastAreaLambda = (Broadcast) -> Unit

/**
 * Receives the broadcast to join and the password the user typed for it.
 */
internal typealias RequestAuthorizeLambda = (Broadcast, String) -> Unit

/**
 * The broadcast the device listens to, with a control that leaves it. Shares the listen graph's
 * view model with the listen screen.
 */
@Composable
fun activeBroadcastScreen(
    viewModel: ListenToBroadcastViewModel,
    onDisconnect: () -> Unit,
    onLeft: () -> Unit,
    onBroadcastConnected: () -> Unit,
    onAuraInfoClicked: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // branches below react only to states seen while the screen is visible.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    when (val stateUi = uiState) {
        BroadcastUiState.Loading -> ProgressBarComponent()

        // LaunchedEffect(Unit) runs onDisconnect once each time composition enters this branch,
        // not on every recomposition.
        BroadcastUiState.Disconnected -> LaunchedEffect(Unit) { onDisconnect() }

        // Left once the device answers that it no longer listens, not at the press of Stop: the listen screen
        // still seeing it listen would send the user straight back here.
        is BroadcastUiState.Connected -> if (!stateUi.broadcastState.isListening) onLeft() else ZoundApplicationTheme {
            HomeBackground {
                // If no listed broadcast matches the active ID, no area is drawn and only the info
                // component shows. While the state is loading, the Stop button is disabled, so
                // repeated leave requests cannot be sent.
                Box(modifier = Modifier.fillMaxSize()) {
                    // The listed broadcast whose ID the device reports playing
                    stateUi.broadcastState.broadcasts.map { it.broadcast }
                        .find { bytesEqualNullable(it.broadcastIdBytes, stateUi.broadcastState.activeBroadcastId) }
                        ?.let { broadcast ->
                            showActiveBroadcastArea(broadcast, !stateUi.isLoading) { viewModel.leaveBroadcast(it) }
                        }
                    // Aligned to the bottom centre, 50 dp up, in the same place as in
                    // ActiveBroadcastContent.
                    AuracastComponent(
                        modifier = Modifier
                            .padding(bottom = 50.dp)
                            .align(Alignment.BottomCenter),
                        onGoToAuracastInfo = onAuraInfoClicked
                    )
                }
            }
        }
    }
}

/**
 * Draws a column 108 dp below the top, holding the broadcast's name and a Stop button. The button
 * passes the same broadcast it displays to onLeave, and it ignores presses while isEnabled is
 * false.
 */
@Composable
internal fun showActiveBroadcastArea(broadcast: Broadcast, isEnabled: Boolean, onLeave: ActiveBroadcastAreaLambda) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 108.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        h4Text(
            text = broadcast.name.value,
            modifier = Modifier.padding(horizontal = 16.dp),
            textAlign = TextAlign.Center
        )
        outlinedButton1(
            text = UiText.DynamicString("Stop"),
            modifier = Modifier.padding(16.dp),
            enabled = isEnabled,
            onClick = { onLeave(broadcast) }
        )
    }
}
