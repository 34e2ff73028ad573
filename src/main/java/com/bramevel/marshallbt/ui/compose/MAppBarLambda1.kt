package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.Composable

// Empty composable content.
internal val MAppBarLambda1: @Composable () -> Unit = {}
