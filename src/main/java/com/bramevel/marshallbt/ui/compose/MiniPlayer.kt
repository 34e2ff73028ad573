/*
 * Renders a compact media player card from a MediaPlayerState: track metadata fills the leftover
 * width, followed by a source indicator and a round play/stop control. MiniPlayer only arranges
 * the pieces. MediaMetadata shows an idle label instead of artist and title when there is no
 * media, and SourceLabelComponent hides the source row for unknown or absent sources.
 * MediaControlIcon works out its enabled state, colours and icon from the MediaControlState value
 * and its own pressed state. These composables report taps only through the callbacks they are
 * given; the preview wires those callbacks to local state.
 */
package com.bramevel.marshallbt.ui.compose

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.theme.black
import com.bramevel.marshallbt.theme.goldDeep
import com.bramevel.marshallbt.theme.midGrey
import com.bramevel.marshallbt.theme.silverGrey
import com.bramevel.marshallbt.theme.whiteMedium
import com.bramevel.marshallbt.theme.whitePure
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaControlState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState
import com.bramevel.marshallbt.ui.fragment.device.player.SourceIndication
import com.bramevel.marshallbt.ui.fragment.device.player.SourceIndication.IconIndication
import com.bramevel.marshallbt.ui.fragment.device.player.SourceIndication.TextIndication
import com.bramevel.marshallbt.utils.audiosource.AudioSource2 as AudioSource

/**
 * Two separate click targets come out of this card: the whole card calls onMiniPlayerClicked, and
 * the round control calls state.onMediaControlClicked.
 */
@Composable
fun MiniPlayer(
    state: MediaPlayerState,
    modifier: Modifier = Modifier,
    onMiniPlayerClicked: () -> Unit = {},
) {
    // SourceIndicatorComponent applies this theme again itself, so it looks the same when used
    // outside this card.
    ZoundApplicationTheme {
        Card(
            onClick = onMiniPlayerClicked,
            colors =
                CardDefaults.cardColors(
                    containerColor = silverGrey.copy(alpha = 0.97f),
                ),
            shape = MaterialTheme.shapes.medium,
            border = BorderStroke(1.dp, whiteMedium),
            modifier = modifier,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(16.dp),
            ) {
                // weight(1f) gives the metadata all the width the spacers, indicator and 40dp
                // control leave over, so long text is squeezed rather than pushing the control off
                // the card.
                MediaMetadata(
                    modifier =
                        Modifier
                            .weight(1f),
                    state = state,
                )
                HorizontalSpacer(width = 8.dp)
                SourceIndicatorComponent(state.sourceIndicator, state.isNightModeOn)
                HorizontalSpacer(width = 8.dp)
                MediaControlIcon(state = state.mediaControlState, onClick = state.onMediaControlClicked)
            }
        }
    }
}

@Composable
fun SourceIndicatorComponent(
    sourceIndicator: SourceIndication,
    isNightModeOn: Boolean,
) {
    ZoundApplicationTheme {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // SourceIndication subtypes other than icon and text fall into the empty else branch
            // and draw nothing. The night mode badge below can still appear.
            when (sourceIndicator) {
                is IconIndication -> {
                    // A resource id of 0 means no resource, so the icon is skipped rather than
                    // handed to painterResource.
                    if (sourceIndicator.iconId != 0) {
                        Icon(
                            painter = painterResource(id = sourceIndicator.iconId),
                            contentDescription = null,
                            tint = whitePure,
                            modifier =
                                Modifier.size(
                                    width = 10.dp,
                                    height = 20.dp,
                                ),
                        )
                    }
                }

                is TextIndication ->
                    Text(
                        text =
                            com.sydalio.android.stringResource(sourceIndicator.labelId),
                        color = whitePure,
                        style = MaterialTheme.typography.titleLarge,
                    )

                else -> {}
            }

            // The row aligns its children to the top, but this box aligns itself to the bottom.
            // Next to the 20dp-tall source icon, the 16dp badge therefore sits low and to the
            // right.
            if (isNightModeOn) {
                Box(
                    modifier =
                        Modifier
                            .padding(start = 5.dp)
                            .align(alignment = Alignment.Bottom),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_nightmode12),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp, 16.dp),
                        tint = whitePure,
                    )
                }
            }
        }
    }
}

@Composable
private fun MediaMetadata(
    modifier: Modifier = Modifier,
    state: MediaPlayerState,
) {
    // The caller's modifier, which carries the weight, goes on whichever branch is drawn, so the
    // idle label takes up the same width as the metadata column.
    if (state.mediaControlState == MediaControlState.NO_MEDIA) {
        Text(
            text =
                com.sydalio.android.stringResource(R.string.FullScreen_Idle_Banner_Label),
            color = midGrey,
            style = MaterialTheme.typography.titleLarge,
            modifier = modifier,
        )
    } else {
        Column(
            modifier = modifier,
        ) {
            // Unlike the title below it, the artist has no maxLines, so a long artist name can
            // wrap onto several lines.
            Text(
                text = state.artist.uppercase(),
                color = whitePure,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = state.title,
                color = whitePure,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
            SourceLabelComponent(state.sourceLabel)
        }
    }
}

@Composable
private fun SourceLabelComponent(sourceLabel: AudioSource) {
    // Unknown and missing sources show no label
    if (sourceLabel is AudioSource.UnknownSource || sourceLabel is AudioSource.NoSource) return
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the presence of iconRes matters here. The painter always uses the fixed
        // ic_bluetoothwhitepict drawable, whatever value iconRes holds.
        sourceLabel.iconRes?.let {
            Icon(
                painter = painterResource(id = R.drawable.ic_bluetoothwhitepict),
                contentDescription = null,
                tint = whitePure,
                modifier =
                    Modifier.size(
                        width = 5.dp,
                        height = 10.dp,
                    ),
            )
        }
        // The spacer is added even when no icon is drawn, so the label is always indented by 5dp.
        HorizontalSpacer(width = 5.dp)
        Text(
            text = sourceLabel.label,
            color = whitePure,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

@Composable
fun MediaControlIcon(
    modifier: Modifier = Modifier,
    state: MediaControlState,
    onClick: () -> Unit,
) {
    // The interaction source is remembered and passed to the IconButton, so its presses drive
    // isPressed, which darkens the background while held.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    val isPressed: Boolean by interactionSource.collectIsPressedAsState()
    val controlState = state
    // Only PLAY and STOP accept taps. STARTING, STOPPING and NO_MEDIA render a disabled button.
    val isButtonEnabled =
        (controlState == MediaControlState.PLAY || controlState == MediaControlState.STOP)
    // A disabled button does not report presses, so the midGrey pressed colour only appears on
    // PLAY or STOP.
    val backgroundColor =
        if (isPressed) {
            midGrey
        } else {
            // This when is used as an expression and must be exhaustive. Adding a
            // MediaControlState value fails to compile here and in the icon mapping below until it
            // is handled.
            when (controlState) {
                MediaControlState.STOPPING,
                MediaControlState.STOP,
                -> whitePure

                MediaControlState.PLAY,
                MediaControlState.STARTING,
                MediaControlState.NO_MEDIA,
                -> goldDeep
            }
        }

    IconButton(
        onClick = onClick,
        enabled = isButtonEnabled,
        interactionSource = interactionSource,
        modifier =
            modifier
                .background(
                    color = backgroundColor,
                    shape = CircleShape,
                )
                .size(40.dp),
    ) {
        // STARTING and STOPPING map to null, which switches the content from an icon to a spinner.
        val iconResId =
            when (controlState) {
                // PLAY draws ic_playright, while STOP and NO_MEDIA both draw ic_pause.
                MediaControlState.PLAY -> R.drawable.ic_playright
                MediaControlState.NO_MEDIA,
                MediaControlState.STOP,
                -> R.drawable.ic_pause
                MediaControlState.STARTING,
                MediaControlState.STOPPING,
                -> null
            }
        if (iconResId != null) {
            // Traced cases: STOP is enabled and gives a black icon on a whitePure background. PLAY
            // gives a whitePure icon on goldDeep. NO_MEDIA is disabled and gives a silverGrey icon
            // on goldDeep.
            val iconColor =
                when {
                    isButtonEnabled.not() -> silverGrey
                    controlState == MediaControlState.STOP -> black
                    else -> whitePure
                }
            Icon(
                painter = painterResource(iconResId),
                contentDescription = null,
                tint = iconColor,
                modifier = Modifier.size(20.dp, 20.dp),
            )
        } else {
            // Only STARTING and STOPPING reach this branch. STARTING draws a whitePure spinner on
            // goldDeep, and STOPPING draws a midGrey spinner on whitePure.
            val progressColor =
                when (controlState) {
                    MediaControlState.STARTING -> whitePure
                    else -> midGrey
                }
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = progressColor,
                strokeWidth = 2.dp,
            )
        }
    }
}

/**
 * The five cards cover the states: PLAY with an icon indicator, STOP with a text indicator and
 * night mode, STARTING, STOPPING with a long title and an unknown source, and NO_MEDIA.
 */
@Preview
@Composable
fun MediaPlayerPreview() {
    val iconIndication = IconIndication(R.drawable.ic_bluetoothwhitepict)
    val textIndication = TextIndication(R.string.Home_SourceName_1)
    val bluetoothSource = AudioSource.BluetoothSource("Acton II")
    // Both values are remembered state, so the click lambdas below cause a recomposition with the
    // new value. A tap moves PLAY to STARTING and STOP to STOPPING, and no callback moves them
    // further, so the spinner then stays.
    var controlState by remember { mutableStateOf(MediaControlState.PLAY) }
    var controlState2 by remember { mutableStateOf(MediaControlState.STOP) }
    val context = LocalContext.current

    Column {
        // Only this card sets onMiniPlayerClicked. Tapping it shows a short toast, and the other
        // cards fall back to the empty default.
        MiniPlayer(
            state =
                MediaPlayerState(
                    artist = "Depeche Mode",
                    title = "Enjoy the Silence",
                    mediaControlState = controlState,
                    sourceIndicator = iconIndication,
                    sourceLabel = bluetoothSource,
                    onMediaControlClicked = { controlState = MediaControlState.STARTING },
                ),
            onMiniPlayerClicked = {
                Toast.makeText(context, "Open full media player", Toast.LENGTH_SHORT).show()
            },
        )
        VerticalSpacer(16.dp)
        MiniPlayer(
            state =
                MediaPlayerState(
                    artist = "Depeche Mode",
                    title = "Enjoy the Silence",
                    mediaControlState = controlState2,
                    sourceIndicator = textIndication,
                    sourceLabel = bluetoothSource,
                    isNightModeOn = true,
                    onMediaControlClicked = { controlState2 = MediaControlState.STOPPING },
                ),
        )
        VerticalSpacer(16.dp)
        MiniPlayer(
            state =
                MediaPlayerState(
                    artist = "Depeche Mode",
                    title = "Enjoy the Silence",
                    mediaControlState = MediaControlState.STARTING,
                    sourceIndicator = iconIndication,
                    sourceLabel = bluetoothSource,
                ),
        )
        VerticalSpacer(16.dp)
        // UnknownSource makes SourceLabelComponent return early, so this card has no source row.
        // The long title is cut to one line with an ellipsis.
        MiniPlayer(
            state =
                MediaPlayerState(
                    artist = "Depeche Mode",
                    title = "Title with a very long text that goes on and on and on",
                    mediaControlState = MediaControlState.STOPPING,
                    sourceIndicator = textIndication,
                    sourceLabel = AudioSource.UnknownSource,
                ),
        )
        VerticalSpacer(16.dp)
        // NO_MEDIA replaces the artist, title and source label with the idle banner text. It also
        // shows a disabled control with a silverGrey pause icon.
        MiniPlayer(
            state =
                MediaPlayerState(
                    artist = "Depeche Mode",
                    title = "Enjoy the Silence",
                    mediaControlState = MediaControlState.NO_MEDIA,
                    sourceIndicator = iconIndication,
                    sourceLabel = bluetoothSource,
                ),
        )
    }
}
