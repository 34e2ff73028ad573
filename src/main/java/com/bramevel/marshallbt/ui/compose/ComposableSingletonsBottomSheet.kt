/*
 * Holds two shared composable lambdas: an empty one that draws nothing, and a Material 3 drag
 * handle tinted bright white.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import com.bramevel.marshallbt.theme.ThemeColors

@Suppress("ktlint:standard:function-naming")
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsBottomSheet {
    @JvmField
    val lambda1: @Composable () -> Unit =
        @Composable { }

    @JvmField
    val lambda2: @Composable () -> Unit =
        @Composable {
            BottomSheetDefaults.DragHandle(
                color = ThemeColors.whiteBright,
            )
        }
}
