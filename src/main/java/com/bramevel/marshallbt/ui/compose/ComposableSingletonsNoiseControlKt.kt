package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlOption
import kotlin.collections.CollectionsKt

/**
 * Each lambda remembers its own selection, so a pick updates only that toggle. The lambda_2 group
 * starts on Off with three options; the lambda_3 group starts on Transparency with only two.
 */
object ComposableSingletonsNoiseControlKt {
    /**
     * Empty content; emits nothing.
     */
    val lambda_1: @Composable () -> Unit =
        { }


    // Lambda con todas las opciones, "Off" seleccionada al inicio
    val lambda_2: @Composable () -> Unit =
        {
            var selectedOption: NoiseControlOption by remember { mutableStateOf<NoiseControlOption>(NoiseControlOption.Off) }
            val list = CollectionsKt.listOf(
                NoiseControlOption.Cancelling,
                NoiseControlOption.Off,
                NoiseControlOption.Transparency
            )
            NoiseControlToggleWithHeader(
                groupTitle = R.string.noise_control_group_title_mac,
                options = list,
                selectedOption = selectedOption,
                tintCheckMark = ThemeColors.goldMuted,
                textColor = ThemeColors.whitePure,
                itemBgColor = ThemeColors.black,
                groupTitleBgColor = ThemeColors.whitePure,
                onOptionSelect = { selectedOption = it }
            )
        }

    // Lambda con opción "Transparencia" seleccionada al inicio
    val lambda_3: @Composable () -> Unit =
        {
    var selectedOption: NoiseControlOption by remember { mutableStateOf<NoiseControlOption>(NoiseControlOption.Transparency) }
    val list = CollectionsKt.listOf(
        NoiseControlOption.Cancelling,
        NoiseControlOption.Transparency
    )
    NoiseControlToggleWithHeader(
        groupTitle = R.string.noise_control_group_title_mac,
        options = list,
        selectedOption = selectedOption,
        tintCheckMark = ThemeColors.goldMuted,
        textColor = ThemeColors.whitePure,
        itemBgColor = ThemeColors.black,
        groupTitleBgColor = ThemeColors.whitePure,
        onOptionSelect = { selectedOption = it }
    )
}
}
