package coupling

import com.bramevel.marshallbt.model.device.BaseDevice

/**
 * The device's coupling connection as the state layer keeps it; a device starts out not coupled.
 */
data class CouplingConnectionInfo @JvmOverloads constructor(
    val couplingConnectionState: BaseDevice.CouplingConnectionState = BaseDevice.CouplingConnectionState.NOT_COUPLED
)
