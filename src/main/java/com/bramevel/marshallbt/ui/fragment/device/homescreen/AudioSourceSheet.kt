package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sydalio.android.stringResource
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.AudioSourceModel
import com.bramevel.marshallbt.theme.Emerald
import com.bramevel.marshallbt.ui.compose.RadioButtonRow
import com.bramevel.marshallbt.ui.compose.BottomSheet
import com.bramevel.marshallbt.ui.compose.h3Text
import kotlinx.coroutines.launch

/**
 * Bottom sheet that allows the user to select an [AudioSourceModel].
 *
 * Closing is animated with `sheetState.hide()`; [onDismiss] is invoked once hiding has completed.
 *
 * @param audioSources list of selectable audio sources for the current bottom sheet
 * @param onSourceSelected lambda that expose selected AudioSourceModel as a parameter
 * @param onDismiss lambda that is invoked after sheet's state change to hidden
 * @param state sheet state, allows to perform open and close animations programmatically
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AudioSourceSheet(
    audioSources: List<AudioSourceModel>,
    selectedAudioSource: AudioSourceModel,
    onSourceSelected: (AudioSourceModel) -> Unit,
    onDismiss: () -> Unit,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    val coroutineScope = rememberCoroutineScope()

    BottomSheet(
        onDismissRequest = {
            coroutineScope.launch {
                state.hide()
            }.invokeOnCompletion {
                // invokeOnCompletion also runs if the hide coroutine is cancelled, for example
                // when the sheet leaves composition, so onDismiss is still called.
                onDismiss()
            }
        },
        state = state
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            h3Text(
                text = stringResource(R.string.label_source),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp),
                textAlign = TextAlign.Center
            )
            audioSources.forEachIndexed { index, source ->

                val text = source.stringRes?.let { stringResource(it) } ?: ""
                // A row is also shown as selected when BLE_AUDIO_BROADCAST is the current source
                // and the row is BLUETOOTH_CLASSIC, so both rows can be checked if both are
                // listed. A source without stringRes gets an empty label.
                RadioButtonRow(
                    title = text,
                    isSelected = selectedAudioSource == source || selectedAudioSource == AudioSourceModel.BLE_AUDIO_BROADCAST && source == AudioSourceModel.BLUETOOTH_CLASSIC,
                    icon = source.drawableRes
                ) {
                    // Only reports the choice; the sheet stays open.
                    onSourceSelected(source)
                }
                // Dividers go only between rows: three sources give two dividers. An empty list
                // shows just the title.
                if (index < audioSources.lastIndex) {
                    HorizontalDivider(thickness = 1.dp, color = Emerald)
                }
            }
        }
    }

}
