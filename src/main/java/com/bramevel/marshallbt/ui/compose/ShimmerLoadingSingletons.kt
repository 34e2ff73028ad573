/*
 * Holds three fixed composable lambdas for shimmer loading: one per lazy-list item, and two that
 * just call ShimmerItemList or ShimmerPlaceholder.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ShimmerLoadingSingletons {
    /**
     * Ignores the Int index, so every item draws the same shimmer.
     */
    val lambda_1: @Composable LazyItemScope.(Int) -> Unit = {
        ShimmerItem(Modifier.width(75.dp), 28.dp, CircleShape)
    }
    val lambda_2: @Composable () -> Unit = @Composable {
        ShimmerItemList()
    }
    val lambda_3: @Composable () -> Unit = @Composable {
        ShimmerPlaceholder()
    }
}
