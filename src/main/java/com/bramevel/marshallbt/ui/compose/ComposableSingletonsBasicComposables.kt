/*
 * Keeps composable lambdas as fields of one object so callers share a single instance of each;
 * @JvmField makes each a plain static field with no getter.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsBasicComposables {
    @JvmField
    val lambda1: @Composable () -> Unit = basicComposablesLambda1

    @JvmField
    val lambda2: @Composable () -> Unit = basicComposablesLambda2

    @JvmField
    val lambda3: @Composable () -> Unit = basicComposablesLambda3

    /**
     * Shows three DeviceCta states with 16.dp gaps: inactive, active, then inactive with enabled
     * set to false. Every click handler does nothing.
     */
    @JvmField
    val lambda4: @Composable () -> Unit = {
        Column {
            DeviceCta(
                isActive = false,
                onClick = { },
            )
            VerticalSpacer(16.dp)
            DeviceCta(
                isActive = true,
                onClick = { },
            )
            VerticalSpacer(16.dp)
            DeviceCta(
                isActive = false,
                enabled = false,
                onClick = { },
            )
        }
    }
}
