/*
 * Draws the source indicator row from mediaPlayerState.sourceIndicatorState: a grey source-mode
 * caption, an 8 dp gap, then an icon or a text label depending on the indication's subtype.
 * IconIndication draws a whitePure 8 by 16 dp icon. TextIndication draws its label resource as
 * whitePure text, and any other value draws nothing after the gap. Like the chip label, each case
 * runs inside its own replaceable group, and the whole body can be skipped when its inputs are
 * unchanged.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sydalio.android.stringResource
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.theme.greyOverlay
import com.bramevel.marshallbt.theme.whitePure
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState
import com.bramevel.marshallbt.ui.fragment.device.player.SourceIndication

internal class SourceSelectorIndicatorContent(
    private val mediaPlayerState: MediaPlayerState,
) : (Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, `$changed`: Int) {
        // Recompose unless the inputs are unchanged and the composer may skip.
        if ((`$changed` and 0xb) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1104074997,
                    `$changed`,
                    -1,
                    "com.bramevel.marshallbt.ui.compose.SourceSelector.<anonymous>.<anonymous> (ComposeLibrary.kt:57)"
                )
            }
            h4Text(
                text = stringResource(R.string.common_source_mode_text),
                color = greyOverlay,
                `$composer` = composer,
                `$changed` = 0x0C00,
                `$default` = 6,
            )
            HorizontalSpacer(
                width = 8.dp,
                `$composer` = composer,
                `$changed` = 0x0006,
            )
            // Held in a local so the is checks smart cast it to each SourceIndication subtype for
            // iconResId and labelResId.
            val sourceState = mediaPlayerState.sourceIndicatorState
            if (sourceState is SourceIndication.IconIndication) {
                composer.startReplaceableGroup(-985811675)
                // A zero iconResId still enters the icon group but draws nothing, leaving just the
                // caption and gap, since painterResource is never given 0.
                if (sourceState.iconResId != 0) {
                    Icon(
                        painter = painterResource(
                            id = sourceState.iconResId,
                            `$composer` = composer,
                            `$changed` = 0
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(
                                8.dp,
                                16.dp
                            ),
                        tint = whitePure,
                        `$composer` = composer,
                        `$changed` = 3512,
                        `$default` = 0,
                    )
                }
                composer.endReplaceableGroup()
            } else {
                // Example: a TextIndication reaches here and shows stringResource(labelResId); any
                // other subtype falls to the empty group below.
                if (sourceState is SourceIndication.TextIndication) {
                    composer.startReplaceableGroup(-985811195)
                    h4Text(
                        text = stringResource(
                            sourceState.labelResId
                        ),
                        color = whitePure,
                        `$composer` = composer,
                        `$changed` = 0x0C00,
                        `$default` = 6,
                    )
                    composer.endReplaceableGroup()
                } else {
                    // The empty group keeps a distinct key for the no-indication case, so the slot
                    // layout stays consistent when the state changes subtype.
                    composer.startReplaceableGroup(-985810980)
                    composer.endReplaceableGroup()
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipped, the earlier output stays as it was and sourceState is not read again.
            composer.skipToGroupEnd()
        }
    }
}
