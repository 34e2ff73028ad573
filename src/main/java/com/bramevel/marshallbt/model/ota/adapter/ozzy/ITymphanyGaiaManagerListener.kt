/*
 * Gives every callback of UpgradeGaiaManager.GaiaManagerListener an empty default body, so an
 * implementer overrides only the events it handles.
 */
package com.bramevel.marshallbt.model.ota.adapter.ozzy

import com.qualcomm.qti.libraries.vmupgrade.UpgradeError
import com.tellefen.tymappplatform.TAService.TAGaiaOTAService.UpgradeGaiaManager

interface ITymphanyGaiaManagerListener : UpgradeGaiaManager.GaiaManagerListener {
    override fun onUploadProgress(progress: Double) {}

    /**
     * By default this sends nothing and still returns true, so an implementer must override it to
     * actually transmit upgrade packets.
     */
    override fun sendGAIAUpgradePacket(packet: ByteArray?, rwcpEnabled: Boolean) = true

    override fun onUpgradeFinish() {}

    override fun onVMUpgradeDisconnected() {}

    override fun onResumePointChanged(resumePoint: Int) {}

    override fun onUpgradeError(error: UpgradeError?) {}

    override fun askConfirmation(`type`: Int) {}

    override fun onRWCPEnabled(enabled: Boolean) {}

    override fun onRWCPNotSupported() {}
}
