/*
 * Wraps Material 3's ModalBottomSheet in the app's look: a container colour taken from the mint
 * gradient, no drag handle, no window-inset padding, and content drawn inside ModalBackground.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.theme.ThemeColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    content: @Composable () -> Unit = {},
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = state,
        containerColor = ThemeColors.gradientMint.first(),
        dragHandle = {},
        contentWindowInsets = {
            WindowInsets(bottom = 0.dp)
        },
        content = {
            ModalBackground {
                content()
            }
        },
    )
}
