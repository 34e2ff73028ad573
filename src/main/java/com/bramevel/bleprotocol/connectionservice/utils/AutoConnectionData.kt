/*
 * Mutable holder for a scan type (null by default) and an auto-connection flag (false by default).
 */
package com.bramevel.bleprotocol.connectionservice.utils

import com.bramevel.bleprotocol.connectionservice.api.DiscoveryManager

data class AutoConnectionData(
    var scanType: DiscoveryManager.ScanType? = null,
    var autoConnectionEnabled: Boolean = false
)
