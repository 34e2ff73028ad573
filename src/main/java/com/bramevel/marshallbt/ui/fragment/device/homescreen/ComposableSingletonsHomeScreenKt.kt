package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.compose.runtime.Composable

/**
 * Holds one no-op composable, built once and shared.
 */
object ComposableSingletonsHomeScreenKt {
  // Empty composable content used by the home screen
  val lambda1: @Composable () -> Unit = {}
}
