package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.device4.DeviceFeatures
import com.bramevel.bleprotocol.connectionservice.api.DiscoveryManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.manager.discovery.adapter.ble.BleSupportedDeviceTypes
import com.bramevel.marshallbt.ui.fragment.device.settings.app
import com.bramevel.marshallbt.ui.fragment.device.settings.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The enabled nodes under this one that take a click. */
private fun clickables(node: SemanticsNode): List<SemanticsNode> =
    listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config }) +
        node.children.flatMap { clickables(it) }

/** A second of the user looking at the screen. */
private fun settle() {
    var turns = 0
    await { Unit.takeIf { ++turns > 10 } }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class HomeSweepTest {
    /**
     * On every type that the GATT stand-in plays (the brand's types in the app's feature table; JETT_RAW is
     * taken to unsupported pairing), the home screen and each card and row it offers open with no uncaught error.
     */
    @Test
    fun everyTypesHomeOpensEachCardAndRowWithNoUncaughtError() {
        val types = BLEDevice.Type.values().filter {
            it.scanType == DiscoveryManager.ScanType.MARSHALL && it in DeviceFeatures.staticFeatureMap && it != BLEDevice.Type.JETT_RAW &&
                it !in BleSupportedDeviceTypes.getSupportedTypes()
        }
        val errors = mutableListOf<String>()
        var type = types.first()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // An RxJava error with no handler and a coroutine's failure end here, as they end the app on a phone.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(errors) { errors += "$type: $e" } }
        try {
            // (the helper takes one characteristic: the stand-in's own volume)
            val (host) = open<HomeScreenFragment>(type, BLECharacteristic.VOLUME to byteArrayOf(10), R.id.nav_connection_overview)
            types.forEach { each ->
                type = each
                if (each != types.first()) host.switchTo(each)
                val homeId = host.navController.currentDestination!!.id
                var index = 0
                while (true) {
                    // The user waits for the device's battery level (the stand-ins' 80 %) in place of the placeholder, a few
                    // seconds where none comes (the earbuds' levels, which the stand-in does not serve).
                    var turns = 0
                    val home = await { host.home().second.takeIf { "0%" !in InjectedBluetoothApplication.texts(it) || ++turns > 30 } }
                    // About last (see below).
                    val about = app.getString(R.string.common_text_aboutDevice)
                    val (rows, aboutRow) = clickables(home).partition { node -> InjectedBluetoothApplication.texts(node).none { it.equals(about, true) } }
                    val node = (rows + aboutRow).getOrNull(index++) ?: break
                    try {
                        node.config[SemanticsActions.OnClick].action!!()
                        settle()
                        // About is left open for the next type: once closed, it drops the link and the app makes it again, through
                        // the connecting screen, which then may take the link from the next type's stand-in.
                        if (node in aboutRow) break
                        if (host.navController.currentDestination?.id != homeId) host.navController.popBackStack(homeId, false)
                        settle()
                    } catch (e: Exception) {
                        synchronized(errors) { errors += "$each, ${InjectedBluetoothApplication.texts(node)}: $e" }
                    }
                }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<String>(), errors)
    }
}
