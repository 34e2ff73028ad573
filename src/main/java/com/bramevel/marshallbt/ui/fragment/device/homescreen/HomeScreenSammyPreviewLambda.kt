/*
 * Formats a float percentage as dynamic UI text; for example, 50f gives "50.0%".
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.UiText

internal object HomeScreenSammyPreviewLambda : Function1<Float, UiText> {
  override operator fun invoke(percentage: Float): UiText = UiText.DynamicString("$percentage%")

}
