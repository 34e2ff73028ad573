/*
 * Click handler usable as a no-argument function; each call shows a short "Critical banner
 * clicked" toast.
 */
package com.bramevel.marshallbt.ui.compose

import android.content.Context
import android.widget.Toast

internal class OTABannerCriticalClick( // kotlin.jvm.functions.Function0
	private val context: Context?,
) : () -> Unit {
	override fun invoke() {
		Toast.makeText(
			context,
			"Critical banner clicked",
			Toast.LENGTH_SHORT,
		).show()
	}
}
