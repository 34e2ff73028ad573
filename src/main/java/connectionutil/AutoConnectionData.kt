package connectionutil

import com.bramevel.bleprotocol.connectionservice.api.DiscoveryManager

/**
 *  Holds ScanType and Boolean to check for enabled flag.
 * */
data class AutoConnectionData(
    var scanType: DiscoveryManager.ScanType? = null,
    var autoConnectionEnabled: Boolean = false
)
