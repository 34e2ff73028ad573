/*
 * Renders a FeatureIcon from a local drawable, passed by its resource id wrapped in an
 * ImageSource.LocalImageSource.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.Composable
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.repository.image.ImageSource

internal object BasicComposablesLambda3 {
    @Composable
    operator fun invoke() {
        FeatureIcon(resource = ImageSource.LocalImageSource(id = R.drawable.ic_gesture_default_settings_24))
    }
}
