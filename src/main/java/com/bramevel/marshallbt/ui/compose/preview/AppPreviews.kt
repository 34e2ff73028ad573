package com.bramevel.marshallbt.ui.compose.preview

import androidx.compose.ui.tooling.preview.Preview

/** The app's previews of a composable: on the theme's dark background. */
@Preview(showBackground = true, backgroundColor = 0xFF101010)
annotation class AppPreviews

/** The preview of a dialog drawn on a white card: a plain background. */
@Preview(showBackground = true)
annotation class PreviewHelper
