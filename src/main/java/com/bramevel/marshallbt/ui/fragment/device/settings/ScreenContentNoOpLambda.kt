/*
 * A singleton function from Broadcast to Unit that discards the broadcast it receives and does
 * nothing.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast

internal object ScreenContentNoOpLambda : Function1<Broadcast, Unit> {
    public override fun invoke(broadcast: Broadcast) {
        return
    }
}
