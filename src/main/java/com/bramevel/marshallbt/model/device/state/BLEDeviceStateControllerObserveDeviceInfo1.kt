/*
 * Packs modelName, fwRevision and serialNumber into a Triple as first, second and third, each
 * unchanged.
 */
package com.bramevel.marshallbt.model.device.state

private object BLEDeviceStateControllerObserveDeviceInfo1 : (String, String, String) -> Triple<String, String, String> {
    override fun invoke(
        modelName: String,
        fwRevision: String,
        serialNumber: String
    ) = Triple(modelName, fwRevision, serialNumber)
}
