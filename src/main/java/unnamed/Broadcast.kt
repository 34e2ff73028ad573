/*
 * Draws the Compose pieces for broadcasts: an attribution row with a tappable info link, and a row
 * for each broadcast showing its name, an optional lock glyph and a play button. BroadcastRow
 * builds its label as an annotated string. It uses the enabled and loading flags for the text and
 * icon tints and also passes them to the private PlayButton, which swaps its play icon for a
 * spinner while loading. Taps leave only through callbacks, so the caller owns all connection
 * state. The previews show open, private and long-name rows built from one sample broadcast.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.AdvertisingSid
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastAddress
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastAddressType
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastId
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastName
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.AppTheme
import com.bramevel.marshallbt.ui.compose.body2AnnotatedText
import com.bramevel.marshallbt.ui.compose.body5AnnotatedText
import com.bramevel.marshallbt.ui.compose.body5Text
import com.bramevel.marshallbt.utils.Environment

/**
 * Lays out a label, a logo, underlined link text and a chevron in one row. Only the underlined
 * text reacts to taps, and it forwards them to the info callback. Both icons pass a null
 * contentDescription, so accessibility services treat them as decorative.
 */
@Composable
fun AuracastComponent(
    modifier: Modifier = Modifier,
    onGoToAuracastInfo: () -> Unit = {}
) {
    // The caller's modifier is chained after fillMaxWidth rather than before it, so the row starts
    // full width and the caller's modifiers apply inside that. Absolute.Left keeps the items
    // left-aligned even in right-to-left layouts.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.Absolute.Left
    ) {
        body5Text(
            text = com.sydalio.android.stringResource(2131886476),
            color = ThemeColors.paleGrey
        )

        Icon(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(id = R.drawable.logo_auracast),
            contentDescription = null,
            tint = ThemeColors.paleGrey
        )

        body5AnnotatedText(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(textDecoration = TextDecoration.Underline)
                ) {
                    append(com.sydalio.android.stringResource(2131886484))
                }
            },
            color = ThemeColors.paleGrey,
            onClick = { onGoToAuracastInfo() }
        )

        // Size comes before padding, so the 4dp on each side is taken from inside the 16dp box,
        // leaving an 8dp-wide area for the chevron.
        Icon(
            modifier = Modifier
                .size(16.dp)
                .padding(horizontal = 4.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(id = R.drawable.zds_chevron_right),
            contentDescription = null,
            tint = ThemeColors.paleGrey
        )
    }
}

@Preview
@Composable
private fun AuracastComponentPreview() {
    AppTheme {
        AuracastComponent()
    }
}


/**
 * Shows one broadcast as a 72dp-high row. Its content depends on two flags: enabled is passed to
 * the button, and loading shows the spinner.
 */
@Composable
fun BroadcastRow(
    broadcast: Broadcast,
    enabled: Boolean = true,
    loading: Boolean = false,
    onConnect: (Broadcast) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the label whatever width the 40dp play button leaves, so the button
        // keeps its place at the end however long the name is.
        Row(
            modifier = Modifier
                .padding(end = 8.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.Start
        ) {

            // The "lockIcon" key must match the id given to appendInlineContent below, or the
            // glyph is not drawn. Its 14sp placeholder scales with the text size.
            val inlineContent = mapOf(
                Pair(
                    "lockIcon",
                    InlineTextContent(
                        Placeholder(
                            width = 14.sp,
                            height = 14.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                        )
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.local_zds_icon_lock),
                            contentDescription = "lock icon",
                            tint = if (enabled || loading) {
                                ThemeColors.whitePure
                            } else {
                                ThemeColors.midGrey
                            }
                        )
                    }
                )
            )

            body2AnnotatedText(
                text = buildAnnotatedString {
                    // Outside production builds the label also carries the address. It reads as
                    // the name, two spaces, then whatever BroadcastAddress.toString returns.
                    if (Environment.isProduction()) {
                        append(broadcast.name.value)
                    } else {
                        append(
                            StringBuilder()
                                .append(broadcast.name.value)
                                .append("  ")
                                .append(broadcast.broadcastAddress.toString())
                                .toString()
                        )

                    }
                    // Private broadcasts get two spaces and then the lock placeholder.
                    // alternateText is the plain text used in place of the glyph where inline
                    // content is not drawn.
                    if (broadcast.isPrivate) {
                        append("  ")
                        appendInlineContent(
                            id = "lockIcon",
                            alternateText = "[lock]"
                        )
                    }
                },
                inlineContent = inlineContent,
                color = if (enabled || loading) {
                    ThemeColors.whitePure
                } else {
                    ThemeColors.midGrey
                }
            )
        }
        // The row passes its own broadcast to onConnect, so the caller learns which row was tapped
        // without keeping any index.
        PlayButton(
            onClick = { onConnect.invoke(broadcast) },
            enabled = enabled,
            loading = loading
        )
    }
}

// A broadcast for the previews, at address aa:bb:cc:dd:ee:ff
private fun previewBroadcast(name: String, isPrivate: Boolean = false) = Broadcast(
    BroadcastName(name), BroadcastId(byteArrayOf()), BroadcastAddress(byteArrayOf(-86, -69, -52, -35, -18, -1)),
    BroadcastAddressType.PUBLIC, AdvertisingSid.of(0), isPrivate
)

@Preview
@Composable
private fun BroadcastRowLongNamePreview() {
    // The long name checks that the weighted label, not the play button, absorbs the overflow.
    AppTheme {
        BroadcastRow(
            broadcast = previewBroadcast("Speaker With A Very Long Broadcast Name For Preview"),
            onConnect = {}
        )
    }
}


@Preview
@Composable
private fun BroadcastRowOpenPreview() {
    AppTheme {
        BroadcastRow(
            broadcast = previewBroadcast("Open Broadcast")
        )
    }
}

/**
 * Despite its generic name, this preview renders a private broadcast, so it is the one that shows
 * the lock glyph.
 */
@Preview
@Composable
private fun BroadcastRowPreview() {
    AppTheme {
        BroadcastRow(
            broadcast = previewBroadcast("Private Broadcast", isPrivate = true)
        )
    }
}

/**
 * A fixed 40dp IconButton. Only enabled decides whether taps are accepted; loading swaps the
 * content and does not block clicks on its own.
 */
@Composable
private fun PlayButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.size(40.dp),
        enabled = enabled,
        colors = colors,
        interactionSource = interactionSource
    ) {
        if (loading) {
            // The Box centres the spinner over the shape icon. With 10dp padding on each side of a
            // 20dp width, the spinner's layout box is 40dp across, the same as the button.
            Box(
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.shape),
                    contentDescription = null
                )
                // The transparent track leaves only the moving arc visible over the shape
                // underneath.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(10.dp)
                        .width(20.dp),
                    color = ThemeColors.whitePure,
                    strokeWidth = 2.dp,
                    trackColor = ThemeColors.transparent
                )
            }
        } else {
            // When disabled, the play icon uses silverGrey, which differs from the midGrey used
            // for the row's disabled text and lock.
            Icon(
                painter = painterResource(id = R.drawable.ic_play_arrow),
                contentDescription = null,
                tint = if (enabled) ThemeColors.whitePure else ThemeColors.silverGrey
            )
        }
    }
}
