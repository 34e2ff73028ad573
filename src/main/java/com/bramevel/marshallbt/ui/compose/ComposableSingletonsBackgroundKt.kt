package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Wrapped as [Composable] lambdas to avoid class creation at runtime.
 */
object ComposableSingletonsBackgroundKt {
    
    /**
     * Composable lambda for home background content wrapped in [Composable] type.
     */
    val homeBackgroundContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The column fills the whole area and uses Top and Start, so this label sits in the
            // top-start corner and leaves the rest of the area uncovered. Start follows layout
            // direction, so in right-to-left locales the label moves to the right edge.
            h3Text(text = "Home Background")
        }
    }
    
    /**
     * Composable lambda showing the home background with [homeBackgroundContent].
     */
    val backgroundPreview: @Composable () -> Unit = {
        HomeBackground(content = homeBackgroundContent)
    }
    
    /**
     * Composable lambda for settings background content wrapped in [Composable] type.
     */
    val settingsBackgroundContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This label gets the same top-start placement as the home one. The lambda has no
            // ColumnScope receiver, so its position comes from the enclosing Column's arrangement
            // and not from Modifier.align as in the modal content.
            h3Text(
                text = "Settings Background",
            )
        }
    }
    
    /**
     * Composable lambda showing the settings background with [settingsBackgroundContent].
     */
    val settingsBackgroundPreview: @Composable () -> Unit = {
        SettingScreenBackground(content = settingsBackgroundContent)
    }
    
    /**
     * Composable lambda for modal background content wrapped in [Composable] type.
     */
    val modalBackgroundContent: @Composable ColumnScope.() -> Unit = {
        h3Text(
            text = "Modal Background",
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
    }
    
    /**
     * Composable lambda showing the modal background with [modalBackgroundContent].
     */
    val sizedBackgroundContent: @Composable () -> Unit = {
        ModalBackground(
            modifier = Modifier.fillMaxSize(),
            content = modalBackgroundContent,
        )
    }
}
