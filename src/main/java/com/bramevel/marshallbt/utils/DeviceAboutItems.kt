/*
 * Builds the ordered rows of an about-device screen from a SpeakerInfo: three text rows with the
 * name, serial number and firmware version, then rows that hold navigation directions to other
 * screens. The pairing-options row is added only when Bluetooth is idle, and the forget-device row
 * always comes last.
 */
package com.bramevel.marshallbt.utils

import about.AboutItem
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.SpeakerInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.ui.fragment.device.about.AboutDeviceFragmentDirections

class DeviceAboutItems {

    companion object {

        /**
         * Builds list of about device items.
         */
        fun buildItems(
            speakerInfo: SpeakerInfo,
            deviceId: String,
            deviceSubType: DeviceSubType,
            isBluetoothIdle: Boolean
        ): MutableList<AboutItem> {

            // The first row has no divider; the two rows after it do.
            val deviceName = AboutItem.AboutDeviceItem(
                titleResId = R.string.speaker_name_text,
                details = speakerInfo.deviceName,
                hasDivider = false
            )

            val serialNumber = AboutItem.AboutDeviceItem(
                titleResId = R.string.serial_number_text,
                details = speakerInfo.serialNumber,
                hasDivider = true
            )

            val firmwareVersion = AboutItem.AboutDeviceItem(
                titleResId = R.string.about_device_firmware_version,
                details = speakerInfo.firmwareVersion,
                hasDivider = true
            )

            val items = mutableListOf<AboutItem>(
                deviceName,
                serialNumber,
                firmwareVersion
            )

            // Only in this state does the list get a row whose directions carry the speaker's MAC
            // address, name and the given subtype.
            if (isBluetoothIdle)
                AboutDeviceFragmentDirections.actionToBtConnectionControlFragment(
                    speakerInfo.macAddress,
                    speakerInfo.deviceName,
                    deviceSubType
                ).run {
                    items.add(
                        AboutItem.AboutDeviceItem2(
                            titleTextId = R.string.about_device_pairing_options,
                            navDirections = this
                        )
                    )
                }

            // Always appended, so the list has five rows when Bluetooth is idle and four
            // otherwise.
            AboutDeviceFragmentDirections.actionToForgetDeviceDialog(
                deviceId
            ).run {
                items.add(
                    AboutItem.AboutDeviceItem2(
                        titleTextId = R.string.about_device_forget_device_title,
                        navDirections = this
                    )
                )
            }

            // Returned as a MutableList, so callers can add to it.
            return items
        }
    }
}
