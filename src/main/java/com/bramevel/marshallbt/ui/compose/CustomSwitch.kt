package com.bramevel.marshallbt.ui.compose

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

/** The app's switch: Material's switch in the theme's colours. */
@Composable
fun CustomSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean = true,
) = Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
