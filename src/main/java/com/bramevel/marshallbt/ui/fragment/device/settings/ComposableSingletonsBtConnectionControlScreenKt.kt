/*
 * Holds four composable lambdas for the BtConnectionControl screen as shared singletons, so each
 * is built once and reused. lambda1 and lambda3 draw the screen through PreviewContent with fixed
 * sample values and no-op callbacks, and differ only in the state they pass. lambda2 and lambda4
 * wrap them in SettingScreenBackground. Every lambda skips its body when composition allows it,
 * and emits trace events only while tracing runs.
 */
@file:Suppress("UNCHECKED_CAST")

package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bramevel.marshallbt.ui.compose.SettingScreenBackground
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlState
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlViewModel

/**
 * Each property comes from composableLambdaInstance with a fixed integer key and tracked set to
 * false. The cast exposes it as a plain (Composer, Int) -> Unit.
 */
object `ComposableSingletons$BtConnectionControlScreenKt` {

    // Screen content with the default state
    val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(-516861922, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // When the masked change bits equal 2 and the composer may skip, nothing is redrawn
            // and skipToGroupEnd keeps the content emitted before.
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        // The trace start reuses the lambda's key and must pair with the traceEventEnd below. Both
        // calls are guarded by the same check.
        if (isTraceInProgress()) {
            traceEventStart(
                -516861922,
                changed,
                -1,
                "com.bramevel.marshallbt.ui.fragment.device.settings.ComposableSingletons\$BtConnectionControlScreenKt.lambda-1.<anonymous> (BtConnectionControlScreen.kt:609)",
            )
        }
        // Draws the screen from the name "Plant", Counts(2, 8) and a default
        // BtConnectionControlState. Both nullable arguments are null and every callback ignores
        // its input, so interactions change nothing.
        PreviewContent(
            "Plant",
            BtConnectionControlViewModel.ConnectionInfo.Counts(2, 8),
            BtConnectionControlState(),
            null,
            { _: Int, _: String -> },
            null,
            {},
            {},
            composer,
            14380550,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (Composer, Int) -> Unit

    /**
     * Renders lambda1 inside SettingScreenBackground.
     */
    val lambda2: (Composer, Int) -> Unit = composableLambdaInstance(1000119827, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1000119827,
                changed,
                -1,
                "com.bramevel.marshallbt.ui.fragment.device.settings.ComposableSingletons\$BtConnectionControlScreenKt.lambda-2.<anonymous> (BtConnectionControlScreen.kt:608)",
            )
        }
        SettingScreenBackground(null, lambda1, composer, 48, 1)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (Composer, Int) -> Unit

    // Screen content with the sixth state flag set
    val lambda3: (Composer, Int) -> Unit = composableLambdaInstance(1379399753, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1379399753,
                changed,
                -1,
                "com.bramevel.marshallbt.ui.fragment.device.settings.ComposableSingletons\$BtConnectionControlScreenKt.lambda-3.<anonymous> (BtConnectionControlScreen.kt:631)",
            )
        }
        // This is the same call as in lambda1, except the state sets bottomSheetOpened to true.
        PreviewContent(
            "Plant",
            BtConnectionControlViewModel.ConnectionInfo.Counts(2, 8),
            BtConnectionControlState(bottomSheetOpened = true),
            null,
            { _: Int, _: String -> },
            null,
            {},
            {},
            composer,
            14380550,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (Composer, Int) -> Unit

    /**
     * Built like lambda2, but around lambda3, so the background shows the bottomSheetOpened
     * variant.
     */
    val lambda4: (Composer, Int) -> Unit = composableLambdaInstance(851932788, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(
                851932788,
                changed,
                -1,
                "com.bramevel.marshallbt.ui.fragment.device.settings.ComposableSingletons\$BtConnectionControlScreenKt.lambda-4.<anonymous> (BtConnectionControlScreen.kt:630)",
            )
        }
        SettingScreenBackground(null, lambda3, composer, 48, 1)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (Composer, Int) -> Unit
}
