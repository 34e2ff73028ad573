/*
 * Three noise control choices, each holding its label's string resource; sealed, so a when over
 * them needs no else.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen.state

import androidx.annotation.StringRes
import com.bramevel.marshallbt.R

sealed class NoiseControlOption(@StringRes val resId: Int) {
    object Cancelling : NoiseControlOption(R.string.anc)
    object Transparency : NoiseControlOption(R.string.anc_transparency_mode)
    object Off : NoiseControlOption(R.string.anc_off)
}
