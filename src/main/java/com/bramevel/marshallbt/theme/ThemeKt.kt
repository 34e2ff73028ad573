/*
 * Defines the app's Compose Material 3 theme: a dark color scheme with four overridden colors plus
 * the app's typography and shapes, exposed under three names that all render the same theme.
 */
package com.bramevel.marshallbt.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

private val colorScheme = darkColorScheme(
    primary = whitePure,
    onPrimary = navyDark,
    surfaceVariant = transparent,
    outline = whitePure
)

@Composable
fun ZoundApplicationTheme(
    content: @Composable () -> Unit
) = MaterialTheme(
    colorScheme = colorScheme,
    typography = ThemeTypography.materialTypography,
    shapes = ThemeShapes.getDefaultShapes(),
    content = content
)

/** The app's theme under the names that other callers use. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = ZoundApplicationTheme(content)

/**
 * Same theme as AppTheme.
 */
@Composable
fun ApplicationTheme(content: @Composable () -> Unit) = ZoundApplicationTheme(content)
