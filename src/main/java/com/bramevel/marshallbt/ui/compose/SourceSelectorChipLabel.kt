/*
 * Draws the label row of the source selector chip: a grey source-mode caption, an 8 dp gap, and
 * then a marker for audioSourceState.selectedModel. The marker is an icon when the model has a
 * drawable and is in getSupportedSources(). Otherwise it is the model's string resource, otherwise
 * its name, and nothing is drawn when no model is selected. Each outcome gets its own replaceable
 * group, so the slot structure stays stable as the selection changes.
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
import com.bramevel.marshallbt.ui.fragment.device.homescreen.AudioSourceUiState

internal class SourceSelectorChipLabel(
    private val audioSourceState: AudioSourceUiState,
) : (Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, `$changed`: Int) {
        // Recompose unless the inputs are unchanged and the composer may skip.
        if ((`$changed` and 0xb) != 2 || !composer.skipping) {
            // The trace key equals the key SourceSelectorChipContent gives the composableLambda
            // that wraps this label.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1288381998,
                    `$changed`,
                    -1,
                    "com.bramevel.marshallbt.ui.compose.SourceSelector.<anonymous>.<anonymous>.<anonymous> (ComposeLibrary.kt:107)"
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
            // Read once so the branch tests and the drawn icon or text all use the same model.
            val selectedModel = audioSourceState.selectedModel
            // Supported sources show their icon, others fall back to a label or the enum name.
            if (selectedModel?.drawableRes != null && getSupportedSources().contains(selectedModel)) {
                composer.startReplaceableGroup(-687655878)
                // Example: a model with drawableRes set but absent from getSupportedSources()
                // skips this icon and falls through to its stringRes text, or to its name if that
                // is null too. The icon is drawn at 20 by 20 dp in whitePure with no content
                // description.
                Icon(
                    painter = painterResource(
                        id = selectedModel.drawableRes!!,
                        `$composer` = composer,
                        `$changed` = 0
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            20.dp,
                            20.dp
                        ),
                    tint = whitePure,
                    `$composer` = composer,
                    `$changed` = 3512,
                    `$default` = 0,
                )
                composer.endReplaceableGroup()
            } else if (selectedModel?.stringRes != null) {
                composer.startReplaceableGroup(-687655435)
                h4Text(
                    text = stringResource(
                        selectedModel.stringRes!!
                    ),
                    color = whitePure,
                    `$composer` = composer,
                    `$changed` = 0x0C00,
                    `$default` = 6,
                )
                composer.endReplaceableGroup()
            } else if (selectedModel != null) {
                composer.startReplaceableGroup(-687655145)
                // Last resort for a selected model with neither a supported icon nor a string
                // resource: its raw name is shown as is.
                h4Text(
                    text = selectedModel.name,
                    color = whitePure,
                    `$composer` = composer,
                    `$changed` = 0x0C00,
                    `$default` = 6,
                )
                composer.endReplaceableGroup()
            } else {
                // An empty group is still opened when nothing is selected, so the caption and gap
                // render alone and each of the four outcomes keeps its own group key.
                composer.startReplaceableGroup(-687654903)
                composer.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
