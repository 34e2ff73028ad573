/*
 * Renders the sources-mix settings screen from the view model's state flow. It picks one of three
 * outcomes: a connected layout, an empty background while loading, or a single disconnect
 * callback. In the connected layout, two radio rows both map onto the one downMixingEnabled flag
 * of the audio input config. Picking a row sends a changed copy of the config through the state's
 * onUpdate callback and changes nothing locally, so the selection only moves once a new state
 * arrives from the view model. A text line below the options passes clicks to the caller for the
 * USB-C settings.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.AudioInputFeatureConfigData as AudioInputFeatureConfig
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.repository.image.LocalImageResource
import com.bramevel.marshallbt.theme.Emerald
import com.bramevel.marshallbt.theme.Mist
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.asyncImage
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent
import com.bramevel.marshallbt.ui.compose.RadioButtonRow
import com.bramevel.marshallbt.ui.compose.SettingScreenBackground
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.compose.body4Text
import com.bramevel.marshallbt.ui.compose.body5AnnotatedText
import com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig.AudioInputFeatureConfigState
import com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig.SourcesMixState
import com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig.SourcesMixViewModel

@Composable
fun SourcesMixScreen(
    viewModel: SourcesMixViewModel,
    onDisconnect: () -> Unit,
    onUsbcSettingsClicked: () -> Unit
) {
    // State is collected with lifecycle awareness, so collection runs only while the lifecycle is
    // at least started and the screen shows the latest emitted value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Binding the delegated value to targetState allows the smart cast to Connected, which Kotlin
    // does not allow directly on a delegated property.
    when (val targetState = state) {
        is SourcesMixState.Connected -> with(targetState) {
            // with(targetState) lets the Connected fields below be passed by their bare names.
            SourcesMixConnected(
                imageResource,
                audioInputFeatureConfigState,
                deviceName,
                onUsbcSettingsClicked
            )
        }
        // Called once when the state turns Disconnected, not again on each recomposition.
        SourcesMixState.Disconnected -> LaunchedEffect(Unit) { onDisconnect() }

        // Loading draws the settings background with no content inside it.
        SourcesMixState.Loading -> {
            SettingScreenBackground { }
        }
        else -> {}
    }
}

@Preview
@Composable
private fun MivoroConnectedPreview() {
    // The preview state uses a default config and an update callback that ignores every change.
    val state = AudioInputFeatureConfigState(
        AudioInputFeatureConfig(),
        {}, false
    )
    SourcesMixConnected(
        ImageSource.LocalImageSource(LocalImageResource(R.drawable.img_mivoro)),
        state,
        "NAME"
    ) {}
}

@Composable
private fun SourcesMixConnected(
    imageResource: ImageSource,
    audioInputFeatureConfigState: AudioInputFeatureConfigState,
    deviceName: String,
    onUsbcSettingsClicked: () -> Unit
) {
    ZoundApplicationTheme {
        SettingScreenBackground {
            // While enabled is true, a progress bar replaces the whole option layout, so no row or
            // link can be tapped.
            if (audioInputFeatureConfigState.enabled) {
                ProgressBarComponent()
            } else {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f) gives this column all the height left over after the USB-C text
                    // and the bottom spacer, which keeps those two at the bottom of the screen.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The image fills the width and is capped at 390 dp tall; Crop fills those
                        // bounds and clips whatever overflows.
                        asyncImage(
                            image = imageResource,
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(
                                    max = 390.dp
                                ),
                            contentScale = ContentScale.Crop
                        )
                        body4Text(
                            stringResource(
                                R.string.sourceMixSubTitle,
                                deviceName
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = Mist,
                            textAlign = TextAlign.Start
                        )
                        // The flag is nullable. The rows compare it with != true and == true, so
                        // null counts as off. For example, null selects the first row, because
                        // null != true is true, and leaves the second row unselected, because null
                        // == true is false.
                        val downMixing =
                            audioInputFeatureConfigState.data.downMixingEnabled
                        // selectableGroup marks the two rows as one group for accessibility
                        // services, so they are treated as a set of exclusive choices.
                        Column(
                            modifier = Modifier.selectableGroup(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            VerticalSpacer(16.dp)
                            RadioButtonRow(
                                title = stringResource(id = R.string.sourcesMixDownMix),
                                isSelected = downMixing != true,
                                subtitle = stringResource(id = R.string.sourcesMixDownMixDescription),
                                onCheckedChanged = { newValue ->
                                    if (newValue) {
                                        // Only a true newValue triggers an update, and deselect
                                        // events are ignored. The copy sets downMixingEnabled to
                                        // false and keeps every other config field as it is.
                                        audioInputFeatureConfigState.onUpdate.invoke(
                                            audioInputFeatureConfigState.data.copy(
                                                downMixingEnabled = false
                                            )
                                        )
                                    }
                                }
                            )
                            Divider(
                                thickness = 1.dp,
                                color = Emerald
                            )
                            VerticalSpacer(16.dp)
                            RadioButtonRow(
                                title = stringResource(id = R.string.sourcesMixBasic),
                                isSelected = downMixing == true,
                                subtitle = stringResource(id = R.string.sourcesMixBasicDescription),
                                onCheckedChanged = { newValue ->
                                    if (newValue) {
                                        // This is the mirror of the first row. Selecting it sends
                                        // a copy with downMixingEnabled set to true, and the radio
                                        // state follows only when the updated data comes back in a
                                        // new state.
                                        audioInputFeatureConfigState.onUpdate.invoke(
                                            audioInputFeatureConfigState.data.copy(
                                                downMixingEnabled = true
                                            )
                                        )
                                    }
                                }
                            )
                        }
                    }
                    // This sits outside the weighted column, so it stays at the bottom however
                    // tall the image and options are.
                    UsbcSettingText(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onUsbcSettingsClicked
                    )
                    VerticalSpacer(50.dp)
                }
            }
        }
    }
}

@Composable
fun UsbcSettingText(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val fullText = stringResource(R.string.sourcesMixUsbCSettings)
    val linkText = stringResource(R.string.sourcesMixClickHere)

    // Underline the link part of the text when it is found in the full text
    val annotatedString = buildAnnotatedString {
        // The search ignores case, so the link text still matches when its capitalisation differs
        // inside the full sentence. The result is -1 when the link text is absent.
        val startIndex = fullText.indexOf(linkText, ignoreCase = true)
        // endIndex is computed even when nothing is found, but it is only read inside the found
        // branch. For example, a 10-character link at index 25 gives endIndex 35, so characters 25
        // to 34 are underlined and the rest stays plain.
        val endIndex = startIndex + linkText.length
        if (startIndex >= 0) {
            append(fullText.substring(0, startIndex))
            withStyle(
                style = SpanStyle(
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(fullText.substring(startIndex, endIndex))
            }
            append(fullText.substring(endIndex))
        } else {
            // Without a match, the full text is shown with no underline, and it can still be
            // clicked.
            append(fullText)
        }
    }

    // The click handler is attached to the whole text, not only to the underlined span.
    body5AnnotatedText(
        text = annotatedString,
        modifier = modifier,
        textAlign = TextAlign.Start,
        onClick = {
            onClick()
        }
    )
}
