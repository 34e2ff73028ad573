/*
 * Renders the screen for joining a nearby audio broadcast, driven by the view model's state flow.
 * ListenToBroadcastScreen picks what to show from the top-level state: a spinner while loading, a
 * one-time disconnect callback, a "no broadcast available" screen, or the broadcast list.
 * ListenBroadcastContent draws the connected state: a scanning indicator, a hand-off once
 * listening starts, or a scrollable list of broadcasts. Below that it shows a QR-code button, the
 * Auracast entry and, when the state asks for it, a password bottom sheet. User actions go back to
 * the view model through the callbacks passed in.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sydalio.android.stringResource
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastScannerStatus
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.AdvertisingSid
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastAddress
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastAddressType
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastId
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastName
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.bytesEqualNullable
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.theme.midGrey
import com.bramevel.marshallbt.theme.silverGrey
import com.bramevel.marshallbt.theme.whiteFaint
import com.bramevel.marshallbt.theme.whitePure
import com.bramevel.marshallbt.ui.compose.HomeBackground
import com.bramevel.marshallbt.ui.compose.SettingScreenBackground
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.compose.body1Text
import com.bramevel.marshallbt.ui.compose.body4Text
import com.bramevel.marshallbt.ui.compose.outlinedButton1
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastItem
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastNoAvailableScreen
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastState
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastUiState as ListenToBroadcastUiState
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModel
import timber.log.Timber
import unnamed.AuracastComponent
import unnamed.BroadcastRow

@Composable
fun ListenToBroadcastScreen(
    viewModel: ListenToBroadcastViewModel,
    onAuraInfoClicked: () -> Unit,
    onScanQrCodeClicked: () -> Unit,
    onBroadcastConnected: () -> Unit,
    onDisconnect: () -> Unit,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen does not react to state changes while it is in the background.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    when (val stateUi = uiState) {
        ListenToBroadcastUiState.Loading -> HomeBackground {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }

        // LaunchedEffect keyed on Unit runs onDisconnect once each time the Disconnected state
        // enters composition, not on every recomposition.
        ListenToBroadcastUiState.Disconnected -> LaunchedEffect(Unit) { onDisconnect() }

        is ListenToBroadcastUiState.Connected ->
            if (stateUi.kind == ListenToBroadcastUiState.Connected.Kind.Broadcasting) {
                // For the Broadcasting kind the list is replaced entirely; dismissing this screen
                // clears the error state before cancelling any pending authorization.
                BroadcastNoAvailableScreen {
                    viewModel.clearErrorState()
                    viewModel.cancelAuthorize()
                }
            } else {
                ListenBroadcastContent(
                    uiState = stateUi,
                    onScanQrCodeClicked = onScanQrCodeClicked,
                    onAuraInfoClicked = onAuraInfoClicked,
                    onBroadcastConnected = onBroadcastConnected,
                    onPlayPressed = viewModel::playPressed,
                    onAuthorize = viewModel::authorize,
                    onCancelAuthorize = viewModel::cancelAuthorize,
                )
            }

        else -> Unit
    }
}

@Composable
private fun ListenBroadcastContent(
    uiState: ListenToBroadcastUiState.Connected,
    onScanQrCodeClicked: () -> Unit,
    onAuraInfoClicked: () -> Unit,
    onBroadcastConnected: () -> Unit,
    onPlayPressed: (Broadcast) -> Unit,
    onAuthorize: (Broadcast, String) -> Unit,
    onCancelAuthorize: () -> Unit,
) {
    val authState = uiState.authState
    // While authorization is in progress, the broadcast rows and the QR-code button are disabled
    // so a second join cannot start.
    val isAuthorizing = authState is ListenToBroadcastUiState.Connected.AuthState.AuthRequired.Authorizing
    // The entered password starts empty again for every broadcast that requires authorization
    var password by remember((authState as? ListenToBroadcastUiState.Connected.AuthState.AuthRequired)?.broadcast) {
        mutableStateOf("")
    }

    ZoundApplicationTheme {
        HomeBackground {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // While isScanningWithoutBroadcasts holds, a centered spinner and message take the
                // place of the list.
                if (uiState.isScanningWithoutBroadcasts()) {
                    Column(
                        modifier = Modifier.align(
                            alignment = Alignment.Center
                        ),
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(48.dp)
                                .align(Alignment.CenterHorizontally),
                            color = silverGrey,
                            strokeWidth = 2.dp,
                            trackColor = midGrey,
                        )
                        body1Text(
                            text = stringResource(R.string.TX1157700),
                            modifier = Modifier.padding(top = 24.dp),
                            textAlign = TextAlign.Center,
                        )
                    }
                } else if (uiState.broadcastState.isListening) {
                    // Once the broadcast state reports listening, no list is drawn and control
                    // passes to the caller through onBroadcastConnected.
                    onBroadcastConnected()
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                    ) {
                        VerticalSpacer(108.dp)
                        body4Text(
                            text = stringResource(R.string.TX1156994),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            textAlign = TextAlign.Center,
                            color = whitePure,
                        )
                        VerticalSpacer(16.dp)

                        // The list items are BroadcastItem wrappers, so they are unwrapped to
                        // plain Broadcast values for the rows.
                        val data = uiState.broadcastState.broadcasts.map { it.broadcast }

                        // The bottom padding keeps the last rows from ending up behind the button
                        // column, which is overlaid at the bottom of the same Box.
                        Column(
                            modifier = Modifier
                                .padding(bottom = 150.dp)
                                .verticalScroll(rememberScrollState()),
                        ) {
                            // A row shows its loading state when its id bytes match the state's
                            // broadcastId, compared with bytesEqualNullable rather than by array
                            // reference.
                            data.forEachIndexed { index, item ->
                                val isCurrent = bytesEqualNullable(
                                    item.broadcastIdBytes,
                                    uiState.broadcastId
                                )
                                BroadcastRow(
                                    broadcast = item,
                                    enabled = !isAuthorizing,
                                    loading = isCurrent,
                                    onConnect = { onPlayPressed(item) }
                                )
                                // Dividers go only between rows: three broadcasts give two
                                // dividers, one gives none, and an empty list draws nothing.
                                if (index < data.lastIndex) {
                                    Divider(
                                        thickness = 1.dp,
                                        color = whiteFaint
                                    )
                                }
                            }
                        }
                    }
                }

                // This column is the Box's last child, so it draws on top at the bottom center and
                // is present in every content branch, including the scanning one.
                Column(
                    modifier = Modifier
                        .padding(bottom = 50.dp)
                        .align(Alignment.BottomCenter),
                ) {
                    outlinedButton1(
                        text = UiText.ResourceString(R.string.TX1154868),
                        modifier = Modifier
                            .padding(16.dp),
                        enabled = !isAuthorizing,
                        onClick = onScanQrCodeClicked
                    )
                    AuracastComponent(
                        onGoToAuracastInfo = onAuraInfoClicked
                    )

                    // The sheet is shown only for Initial and WrongPassword. Authorizing and every
                    // non-AuthRequired state fall through to the else branch, so the sheet is
                    // removed while a password is being checked.
                    when (authState) {
                        is ListenToBroadcastUiState.Connected.AuthState.AuthRequired.Initial,
                        is ListenToBroadcastUiState.Connected.AuthState.AuthRequired.WrongPassword,
                            -> {
                            Timber.d("Show password bottom sheet")
                            // The cast succeeds because both matched cases are AuthRequired
                            // subtypes, which carry the selected broadcast.
                            val selectedBroadcast =
                                (authState as ListenToBroadcastUiState.Connected.AuthState.AuthRequired).broadcast

                            val broadcastName = selectedBroadcast.name.value
                            // onSendPassword reads the remembered password at click time. Scanning
                            // a QR code from the sheet cancels the pending authorization before
                            // navigating, and hiding the sheet only cancels it.
                            PasswordBottomSheet(
                                broadcastName = broadcastName,
                                password = password,
                                passwordIncorrect = authState is ListenToBroadcastUiState.Connected.AuthState.AuthRequired.WrongPassword,
                                onPasswordChange = { password = it },
                                onSendPassword = {
                                    Timber.d("Try joining broadcast $broadcastName")
                                    onAuthorize(selectedBroadcast, password)
                                },
                                onHide = onCancelAuthorize,
                                onScanQrCode = {
                                    onCancelAuthorize()
                                    onScanQrCodeClicked()
                                }
                            )
                        }

                        else -> {
                            Timber.d("AuthState: $authState, don't show password sheet")
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun BroadcastListPreview() {
    // Two sample broadcasts with empty id and address bytes, differing in name and in the final
    // boolean argument.
    val broadcasts = listOf(
        Broadcast(
            BroadcastName("name_1"),
            BroadcastId(byteArrayOf()),
            BroadcastAddress(byteArrayOf()),
            broadcastAddressType = BroadcastAddressType.PUBLIC,
            AdvertisingSid.of(0), false
        ),
        Broadcast(
            BroadcastName("name_2"),
            BroadcastId(byteArrayOf()),
            BroadcastAddress(byteArrayOf()),
            broadcastAddressType = BroadcastAddressType.PUBLIC,
            AdvertisingSid.of(0), true
        ),
    )
    // Each broadcast is wrapped in BroadcastItemWrapper, because the content reads the broadcast
    // back out of each item.
    val state = BroadcastState(broadcasts = broadcasts.map { BroadcastItem.BroadcastItemWrapper(it) })
    ZoundApplicationTheme {
        SettingScreenBackground {
            // The Idle auth state keeps the password sheet hidden, so the preview shows only the
            // list and the bottom controls.
            ListenBroadcastContent(
                uiState = ListenToBroadcastUiState.Connected(
                    broadcastState = state,
                    volume = null,
                    authState = ListenToBroadcastUiState.Connected.AuthState.Idle
                ),
                onScanQrCodeClicked = { },
                onAuraInfoClicked = {},
                onBroadcastConnected = {},
                onPlayPressed = {},
                onAuthorize = { _, _ -> },
                onCancelAuthorize = {}
            )
        }
    }
}

@Preview
@Composable
private fun BroadcastListLoadingPreview() {
    // Only the scanner status is set, leaving the other BroadcastState fields at their defaults,
    // to preview the scanning branch.
    val state = BroadcastState(status = BroadcastScannerStatus.SCANNING)
    ZoundApplicationTheme {
        SettingScreenBackground {
            ListenBroadcastContent(
                uiState = ListenToBroadcastUiState.Connected(
                    broadcastState = state,
                    volume = null,
                    authState = ListenToBroadcastUiState.Connected.AuthState.Idle
                ),
                onScanQrCodeClicked = { },
                onAuraInfoClicked = {},
                onBroadcastConnected = {},
                onPlayPressed = {},
                onAuthorize = { _, _ -> },
                onCancelAuthorize = {}
            )
        }
    }
}
