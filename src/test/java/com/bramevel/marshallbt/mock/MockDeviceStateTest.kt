/*
 * Checks that choosing a coupling channel on MockDeviceState makes its coupling info report the
 * device as connected as master. The result is read back through currentCouplingConnectionInfo,
 * not from a field.
 */
package com.bramevel.marshallbt.mock

import com.bramevel.marshallbt.model.device.BaseDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mock speaker's state, as the coupling screen sets and reads it. */
@RunWith(RobolectricTestRunner::class)
class MockDeviceStateTest {

    @Test
    fun couplingChannelSetReadsBackAsMasterConnection() {
        val state = MockDeviceState(MockDevice(), MockSDK())
        // The only inputs are the LEFT channel and a well-formed peer address.
        state.setCouplingChannel(BaseDevice.CouplingChannelType.LEFT, "00:11:22:33:44:55")
        assertEquals(BaseDevice.CouplingConnectionState.CONNECTED_AS_MASTER, state.currentCouplingConnectionInfo().couplingConnectionState)
    }
}
