/*
 * Renders the share-audio page from the view model's state flow: a spinner while searching, the
 * no-broadcast page when disconnected, and a scrollable column built from the scanner state when
 * connected. Inside Connected, a loading scanner replaces the whole column with a spinner, and an
 * unsupported device gets only a message and a back button. Otherwise the page shows, in order,
 * the name, the optional QR code, the optional password, the description and a start or stop
 * button. Taps go out through the scanner state's callbacks and the two lambdas passed in.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.HomeBackground
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.compose.body2Text
import com.bramevel.marshallbt.ui.compose.button1
import com.bramevel.marshallbt.ui.compose.h4Text
import com.bramevel.marshallbt.ui.compose.outlinedButton1
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastNoAvailableScreen
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastScreenState
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioViewModel
import unnamed.AuracastComponent

/**
 * The share-audio screen: the device's broadcast (its name, the QR code that QrCodeGenerator drew
 * of it and its password) with the control that starts or stops sharing; a spinner while the
 * device or its sender loads, the "no broadcast" page once the device is gone.
 */
@Composable
fun ShareAudioScreen(
    viewModel: ShareAudioViewModel,
    onSearch: () -> Unit,
    navigateBackTo: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the page stops updating in the
    // background and picks up the latest state when it is shown again.
    val screenState by viewModel.state.collectAsStateWithLifecycle()
    // Binding the value to a local lets the is-check below smart-cast it to Connected, which a
    // delegated property does not allow.
    when (val state = screenState) {
        BroadcastScreenState.Searching -> ProgressBarComponent()

        BroadcastScreenState.Disconnected -> BroadcastNoAvailableScreen(onGoBack = navigateBackTo)

        is BroadcastScreenState.Connected -> ZoundApplicationTheme {
            HomeBackground {
                val share = state.broadcastScannerState
                // While the scanner state is loading, nothing else is drawn, not even the back
                // button. In the column, padding comes after verticalScroll, so it scrolls along
                // with the content.
                if (share.isLoading) ProgressBarComponent() else Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // An unsupported device ends the page here: there is no name, code, password
                    // or sharing button, only the way back through navigateBackTo.
                    if (!share.isSupported) {
                        body2Text(text = stringResource(R.string.share_audio_not_supported), textAlign = TextAlign.Center)
                        VerticalSpacer(height = 24.dp)
                        outlinedButton1(text = UiText.ResourceString(R.string.go_back), onClick = navigateBackTo)
                    } else {
                        h4Text(text = share.broadcastName, textAlign = TextAlign.Center)
                        VerticalSpacer(height = 24.dp)
                        // With no bitmap, both the image and its spacer are left out, so the gaps
                        // stay even.
                        state.qrCode?.let { qrCode ->
                            Image(
                                bitmap = qrCode.asImageBitmap(),
                                contentDescription = stringResource(R.string.share_audio_qr_code),
                                modifier = Modifier.size(200.dp),
                            )
                            VerticalSpacer(height = 24.dp)
                        }
                        // Shown only when the metadata and its code both exist and the code is not
                        // empty. An empty code draws neither the line nor its spacer.
                        share.metadata?.code?.takeIf { it.isNotEmpty() }?.let { password ->
                            body2Text(text = stringResource(R.string.share_audio_password, password), textAlign = TextAlign.Center)
                            VerticalSpacer(height = 24.dp)
                        }
                        // The description switches on whether audio is playing on the device.
                        body2Text(
                            text = stringResource(
                                if (state.isAudioActive) R.string.settings_variable_share_audio_description_1_2
                                else R.string.settings_variable_share_audio_description_1_1
                            ),
                            textAlign = TextAlign.Center,
                        )
                        VerticalSpacer(height = 24.dp)
                        // The broadcasting flag picks which one of the two buttons shows. Both are
                        // disabled while activeRestart is true, so sharing cannot be started or
                        // stopped again partway through a restart.
                        if (share.broadcasting) {
                            outlinedButton1(
                                text = UiText.ResourceString(R.string.share_audio_stop),
                                enabled = !share.activeRestart,
                                onClick = share.onStopSharingPressed,
                            )
                        } else {
                            button1(
                                text = UiText.ResourceString(R.string.share_audio_start),
                                enabled = !share.activeRestart,
                                onClick = share.onSharePressed,
                            )
                        }
                        VerticalSpacer(height = 32.dp)
                        // The Auracast link calls the onSearch lambda given by the caller.
                        AuracastComponent(onGoToAuracastInfo = onSearch)
                    }
                }
            }
        }
    }
}
