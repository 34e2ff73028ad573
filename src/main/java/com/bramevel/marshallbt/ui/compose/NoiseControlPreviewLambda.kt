/*
 * Formatter that maps every slider value to an empty dynamic string.
 */
package com.bramevel.marshallbt.ui.compose

import com.bramevel.marshallbt.model.UiText as EqCustomSetting

internal class NoiseControlPreviewLambda : (Float) -> EqCustomSetting {

    override fun invoke(value: Float): EqCustomSetting = EqCustomSetting.DynamicString("")
}
