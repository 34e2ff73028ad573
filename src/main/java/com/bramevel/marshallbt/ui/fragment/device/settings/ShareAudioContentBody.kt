/*
 * Builds the share-audio settings screen body: a full-width outer column wraps a scrollable inner
 * column, and on newer Android versions a tap on the outer column hides the soft keyboard. One
 * scroll state drives both the inner column's scrolling and the app bar colours. Broadcast
 * controls, description text, encryption toggle, password field and Auracast info are stacked in
 * that order, all fed from one ShareAudioState. Clicks and toggles go to small action classes that
 * call back into that state.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import android.graphics.Bitmap
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioState
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import unnamed.AuracastComponent

internal class ShareAudioContentBody(
    private val state: ShareAudioState,
    private val qrCode: Bitmap?,
    private val isAudioPlaying: Boolean,
    private val onAuraInfoClicked: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembered across recompositions and shared by the app bar colour logic and the inner
        // column, so both see the same offset.
        val scrollState = androidx.compose.foundation.rememberScrollState()
        val keyboardController = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current
        com.bramevel.marshallbt.ui.fragment.device.settings.callAppBarWithScrollingColors(scrollState)

        val baseModifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 40.dp)

        // Tapping outside the inputs hides the software keyboard
        val tapModifier = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Runs only above Android Q, so API 30 and up; with a Unit key the gesture coroutine
            // is not restarted on recomposition.
            baseModifier.pointerInput(Unit, ShareAudioContentTapSuspend(keyboardController))
        } else {
            baseModifier
        }

        Column(
            modifier = tapModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) makes this column fill the height left in the outer column, and
            // imePadding adds bottom space for the on-screen keyboard so content stays above it.
            Column(
                modifier = WindowInsetsPadding_androidKt.imePadding(Modifier.padding(bottom = 16.dp))
                    .weight(1f)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The click action captures no fixed mode: ShareAudioContentOnClick reads
                // state.broadcasting at click time, so one button either stops or starts sharing.
                com.bramevel.marshallbt.ui.fragment.device.settings.callBroadcastArea(
                    state.name,
                    state.broadcasting,
                    qrCode,
                    isAudioPlaying,
                    state.activeRestart,
                    ShareAudioContentOnClick(state),
                )
                // Playing audio selects description 1_2; otherwise 1_1 is shown.
                val infoText = com.sydalio.android.stringResource(
                    if (isAudioPlaying) R.string.settings_variable_share_audio_description_1_2 else R.string.settings_variable_share_audio_description_1_1
                )
                com.bramevel.marshallbt.ui.compose.body4Text(
                    text = infoText,
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 32.dp),
                    textAlign = TextAlign.Center,
                    color = ThemeColors.whitePure,
                )

                // Encryption can be changed only while no restart is active; a change goes through
                // ShareAudioContentPasswordChange.
                com.bramevel.marshallbt.ui.fragment.device.settings.callEncryptionListComponent(
                    state.encrypted,
                    !state.activeRestart,
                    ShareAudioContentPasswordChange(state),
                )
                com.bramevel.marshallbt.ui.fragment.device.settings.callPasswordComponent(state)
                com.bramevel.marshallbt.ui.compose.VerticalSpacer(height = 32.dp)
                AuracastComponent(onAuraInfoClicked = onAuraInfoClicked)
            }
        }
    }
}
