/*
 * Click handler usable as a no-argument function; each call shows a short "Info banner clicked"
 * toast.
 */
package com.bramevel.marshallbt.ui.compose

import android.content.Context
import android.widget.Toast

internal class OTABannerInfoClick( // kotlin.jvm.functions.Function0
	private val context: Context?,
) : () -> Unit {
	override fun invoke() {
		Toast.makeText(
			context,
			"Info banner clicked",
			Toast.LENGTH_SHORT,
		).show()
	}
}
