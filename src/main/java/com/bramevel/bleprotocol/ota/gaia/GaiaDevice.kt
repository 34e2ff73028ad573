package com.bramevel.bleprotocol.ota.gaia

import android.os.Parcelable
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState
import kotlinx.parcelize.Parcelize

/**
 * Class to identify the Qualcomm GAIA device and its connection state
 */
@Parcelize
class GaiaDevice(val address: String?) : Parcelable {
    var state: ConnectionState = ConnectionState.DISCONNECTED

    override fun toString(): String {
        return "Device{" +
                "bluetoothAddress='" + address + '\'' +
                ", state=" + state +
                '}'
    }

}
