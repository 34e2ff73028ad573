/*
 * An (Int) -> Int function that hands back its argument unchanged.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

private object AdaptiveAncBannerIdentity4 : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
