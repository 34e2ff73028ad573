package com.bramevel.marshallbt.model.ota.adapter.gaia

import android.os.Parcel
import android.os.Parcelable
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState
import com.bramevel.marshallbt.model.device.BaseDevice

/**
 * Represents a Marshall speaker required to setup the gaia device connection.
 */
class GaiaDevice : Parcelable {
    /**
     * Both may be null, since the two-argument constructor and Parcel.readString accept or return
     * null.
     */
    val name: String?
    val address: String?

    var state: ConnectionState = ConnectionState.DISCONNECTED

    /**
     * Create the gaia device wrapper from the device in the device repository.
     * @param device the device from the device repository
     */
    constructor(device: BaseDevice) {
        this.name = device.baseDeviceStateController.outputs.speakerInfoCurrentValue.deviceName
        this.address = device.deviceInfo.id
    }

    /**
     * @param name the speaker name
     * @param address the speaker bluetooth address
     */
    constructor(name: String?, address: String?) {
        this.name = name
        this.address = address
    }

    override fun toString(): String {
        return "Device{" +
            "name='" + name + '\''.toString() +
            ", bluetoothAddress='" + address + '\''.toString() +
            ", state=" + state + '}'.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only name and address are written; state is not parcelled, so a recreated instance starts
     * DISCONNECTED. The order must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.address)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GaiaDevice> = object : Parcelable.Creator<GaiaDevice> {
            override fun createFromParcel(`in`: Parcel): GaiaDevice {
                // Reads name then address, the same order writeToParcel writes them.
                return GaiaDevice(
                    `in`.readString(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<GaiaDevice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
