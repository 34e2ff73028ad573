/*
 * Four banner states, each a singleton object compared by identity.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen.state

sealed class BannerState {
    object Hidden : BannerState()
    object Shown : BannerState()
    object Dismissed : BannerState()
    object Pending : BannerState()
}
