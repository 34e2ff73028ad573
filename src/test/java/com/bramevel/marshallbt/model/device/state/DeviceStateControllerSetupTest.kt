/*
 * Connects a TaStandInDevice through the app's scan list. Just before the connect button is
 * pressed, it registers a listener on the BLE TAProtocol that records every property write
 * reported with an error code other than TAErrorCodeNone. The test passes only if that list is
 * still empty once connectFromScanList has returned the home screen.
 */
package com.bramevel.marshallbt.model.device.state

import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.model.device.state.DeviceStateControllerTest.Companion.connectFromScanList
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolFactory
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolListener
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol
import com.tellefen.tymappplatform.utils.TACommonDefinitions.TAErrorCode
import com.tellefen.tymappplatform.utils.TAPropertyType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.ta.TaStandInDevice

/** Over TA: the state controller's set-up at connect (from the scan list, as [DeviceStateControllerTest]). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class DeviceStateControllerSetupTest {

    /** The TA protocol reports no write of the set-up as failed (a write it can't send to the speaker is one). */
    @Test
    fun theSetUpAtConnectHasNoFailedWrite() {
        // The list holds nullable elements because the callback's propType is nullable; a failed
        // write with no type is still recorded, as null.
        val failed = ArrayList<TAPropertyType?>()
        connectFromScanList(TaStandInDevice(address = "9C:0D:AC:00:20:05")) {
            // Registered inside beforeConnect: by then connectFromScanList has already reset the
            // SDK's protocol singleton, so the listener is added to the protocol instance the
            // connection goes on to use.
            ProtocolFactory.getInstance().getProtocol(RuntimeEnvironment.getApplication(), TAProtocol.ProtocolType.BLE, null).addListener(object : ProtocolListener {
                override fun onPropertyWritten(system: DeviceInfo2?, propType: TAPropertyType?, errCode: TAErrorCode?, errMessage: String?) {
                    if (errCode != TAErrorCode.TAErrorCodeNone) failed += propType
                }
                // Only onPropertyWritten is checked; the other callbacks do nothing.
                override fun onError(system: DeviceInfo2?, propType: TAPropertyType?, errCode: TAErrorCode?, errMessage: String?) {}
                override fun onPropertiesRead(system: DeviceInfo2?, propsMap: HashMap<TAPropertyType, Any>?) {}
                override fun onDataReceived(system: DeviceInfo2?, flags: Int, data: ByteArray?) {}
                override fun onConnectionStateChanged(system: DeviceInfo2?, state: Int) {}
                override fun onPropertyRead(system: DeviceInfo2?, propType: TAPropertyType?, propertyValue: Any?, errCode: TAErrorCode?, errMessage: String?) {}
                override fun onPropertiesWritten(system: DeviceInfo2?, propsMap: HashMap<TAPropertyType, Any>?, errCode: TAErrorCode?, errMessage: String?) {}
            })
        }

        // Comparing with an empty list makes a failure print the property types whose writes
        // failed.
        assertEquals(emptyList<TAPropertyType?>(), failed)
    }
}
