/*
 * Composes the screen shown while a broadcast plays: the active broadcast with its Stop control,
 * an optional volume control, the list of available broadcasts, an Auracast info component pinned
 * near the bottom, and a password sheet while authorization is pending. All displayed state comes
 * in through the constructor, so a changed state needs a new instance whose invoke() is called
 * from composition. User actions go back out only through the callback properties. One isSwitching
 * flag disables the Stop control, the volume control and the list together. The only state kept
 * here is the typed password, remembered per broadcast that awaits authorization.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast
import com.bramevel.marshallbt.ui.compose.VolumeComponent
import com.bramevel.marshallbt.ui.fragment.device.homescreen.VolumeState
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastItem
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastUiState

import timber.log.Timber

import unnamed.AuracastComponent

/**
 * Component Contains:
 * - AuracastComponent which is always at the bottom of the screen
 * - active broadcast with volume
 * - available broadcast list
 * - user's input for press on active broadcast (to leave)
 * - user's input for play on a broadcast from the available list
 * - user's input for authorize on password protected broadcast
 */
class ActiveBroadcastContent(
    private val onAuracastInfoClicked: () -> Unit,
    private val authState: ListenToBroadcastUiState.Connected.AuthState,
    private val onCancelAuthorize: () -> Unit,
    private val onScanQrCodeClicked: () -> Unit,
    private val activeBroadcast: Broadcast,
    private val isSwitching: Boolean,
    private val onLeave: ActiveBroadcastAreaLambda,
    private val volumeState: VolumeState?,
    private val broadcastList: List<BroadcastItem>,
    private val connectingBroadcastId: ByteArray,
    private val onPlayPressed: (Broadcast) -> Unit,
    private val onAuthorize: RequestAuthorizeLambda
) {
    /**
     * The constructor values are fixed for this instance, so this call redraws from them and reads
     * nothing else except the remembered password.
     */
    @Composable
    operator fun invoke() {
        // Children placed inside this Box stack on top of each other. The Column sits at the top
        // start, the Auracast component aligns itself to the bottom, and the password sheet is
        // drawn last, over both.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                showActiveBroadcastArea(
                    broadcast = activeBroadcast,
                    isEnabled = !isSwitching,
                    onLeave = onLeave
                )

                // When no volume state is known, the volume control is left out and the list moves
                // up directly under the active broadcast area.
                volumeState?.let {
                    VolumeComponent(
                        state = volumeState,
                        isEnabled = !isSwitching,
                        showError = true
                    )
                }

                showBroadcastList(
                    activeId = activeBroadcast.getBroadcastAddressBytes(),
                    items = broadcastList,
                    isEnabled = !isSwitching,
                    connectingBroadcastId = connectingBroadcastId,
                    onPlayPressed = onPlayPressed
                )
            }

            // Because it is declared after the Column, it is drawn over any column content that
            // reaches the bottom 50 dp area.
            AuracastComponent(
                modifier = Modifier
                    .padding(bottom = 50.dp)
                    .align(Alignment.BottomCenter),
                onInfoClicked = onAuracastInfoClicked
            )

            // Authorize bottom sheet
            val authRequired = authState as? ListenToBroadcastUiState.Connected.AuthState.AuthRequired
            // The remember is keyed on the broadcast that awaits authorization. Typed text
            // therefore survives recomposition and a switch from Initial to WrongPassword for an
            // equal broadcast. It resets to an empty string when another broadcast asks for a
            // password, or when authState stops being AuthRequired and the key becomes null.
            val password = remember(authRequired?.broadcast) { mutableStateOf("") }
            // Only these two states open the sheet. Any other authState, including any other
            // AuthRequired subtype, shows no sheet.
            if (
                authState is ListenToBroadcastUiState.Connected.AuthState.AuthRequired.Initial ||
                authState is ListenToBroadcastUiState.Connected.AuthState.AuthRequired.WrongPassword
            ) {
                // The cast cannot fail here, because both subtypes checked above are AuthRequired.
                val broadcast = (authState as ListenToBroadcastUiState.Connected.AuthState.AuthRequired).broadcast
                val broadcastName = broadcast.getNameValue()
                // onAuthorize reads password.value at click time, so it sends the latest text. The
                // QR action first cancels the pending authorization and then opens the scanner, so
                // the sheet does not stay pending behind it.
                PasswordBottomSheet(
                    broadcastName = broadcastName,
                    password = password.value,
                    isWrongPassword = authState is ListenToBroadcastUiState.Connected.AuthState.AuthRequired.WrongPassword,
                    onPasswordChanged = { password.value = it },
                    onAuthorize = {
                        Timber.Forest.d("Try joining broadcast $broadcastName")
                        onAuthorize(broadcast, password.value)
                    },
                    onCancelAuthorize = onCancelAuthorize,
                    onScanQrCodeClicked = {
                        onCancelAuthorize()
                        onScanQrCodeClicked()
                    }
                )
            }
        }
    }
}
