/*
 * Holds shared composable lambdas: two empty content slots, plus two icons drawn from the back and
 * x_mark_24 drawables with "Navigation back" and "Navigation close" descriptions.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.bramevel.marshallbt.R

object ComposableSingletonsMAppBarKt {
	/**
	 * Empty content with no receiver; invoking it emits nothing.
	 */
	val lambda_1: @Composable () -> Unit =
		{ }
	/**
	 * Empty content with a RowScope receiver; it emits nothing.
	 */
	val lambda_2: @Composable RowScope.() -> Unit =
		{ }
	val lambda_3: @Composable () -> Unit =
		{ Icon(
			painter = painterResource(id = R.drawable.back),
			contentDescription = "Navigation back",
		) }
	val lambda_4: @Composable () -> Unit =
		{ Icon(
			painter = painterResource(id = R.drawable.x_mark_24),
			contentDescription = "Navigation close",
		) }
}
