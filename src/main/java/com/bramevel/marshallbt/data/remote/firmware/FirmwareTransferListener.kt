/*
 * Adapts S3 TransferUtility callbacks to four lambdas: a COMPLETED state maps to success, FAILED
 * or CANCELED to failure, byte counts to a whole percentage, and exceptions to their message.
 */
package com.bramevel.marshallbt.data.remote.firmware

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState

class FirmwareTransferListener(
    private val onTransferProgress: (Long) -> Unit,
    private val onTransferSuccessfullyCompleted: () -> Unit,
    private val onTransferFailed: () -> Unit,
    private val onTransferError: (String?) -> Unit
) : TransferListener {

    // completion, failure and cancellation are forwarded here; exceptions are reported through onError
    override fun onStateChanged(id: Int, state: TransferState?) {
        // Other states, such as in-progress or waiting ones, are ignored.
        if (state == TransferState.COMPLETED) {
            onTransferSuccessfullyCompleted()
        } else if (state == TransferState.FAILED || state == TransferState.CANCELED) {
            onTransferFailed()
        }
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        // Integer division truncates, e.g. 512 of 2048 bytes gives 25; a total of zero or less
        // reports 0, which avoids dividing by zero.
        val progressInPercentage = if (bytesTotal > 0) bytesCurrent * 100 / bytesTotal else 0
        onTransferProgress(progressInPercentage)
    }

    override fun onError(id: Int, ex: Exception?) {
        onTransferError(ex?.message)
    }
}
