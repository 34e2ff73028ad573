/*
 * Pairs both earbud battery levels, with the right level listed first.
 */
package com.bramevel.marshallbt.model.device.state.battery

data class EarbudsBatteryData(val levelRight: Int, val levelLeft: Int)
