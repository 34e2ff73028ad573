package com.bramevel.marshallbt.ui.fragment.device.settings.touch

import app.device.DeviceManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.args
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.images
import com.bramevel.marshallbt.model.devicesettings.ABActionType
import com.bramevel.marshallbt.model.devicesettings.ABType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class TouchControlsViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication

    /** Touch controls: the action picked for button A (the left earbud) is written to the earbuds, button B's kept. */
    @Test
    fun buttonATakesTheActionPicked() {
        // First scheme, each earbud: play/pause, skip forward, skip back, and no custom action.
        val (earbuds, device) = app.connectStandIn(
            BLEDevice.Type.SAMMY,
            BLECharacteristic.ACTION_BUTTON_CONFIGURATION to byteArrayOf(0, 0xC, 0xD, 0xE, 0, 1, 0xC, 0xD, 0xE, 0),
            BLECharacteristic.TOUCH_LOCK to byteArrayOf(0)
        )
        val viewModel = TouchControlsViewModel.Body(
            args(device), app.events, DeviceManager(app), images(app)
        )
        // Observers that do nothing keep these LiveData active without a screen, so their values
        // can be read.
        viewModel.settingsForEarbuds.observeForever {}
        viewModel.selectedActionType.observeForever {}
        // The first entry of the settings list is button A, and await waits until the list is
        // loaded.
        val buttonA = await { viewModel.settingsForEarbuds.value?.first() }
        assertEquals(ABType.LEFT, buttonA.abTypeRef)

        // As the screen does when button A is chosen, then an action in its detail.
        viewModel.selectedActionSettings.value = buttonA
        // Picking an action writes the settings that were placed in selectedActionSettings on the
        // line before.
        viewModel.onActionSelected(ABActionType.EQUALIZER)

        // Only the fifth byte changes, from 0 to 8, and the other nine stay as they were written
        // at the start.
        assertArrayEquals(byteArrayOf(0, 0xC, 0xD, 0xE, 8, 1, 0xC, 0xD, 0xE, 0),
            await { earbuds.value(BLECharacteristic.ACTION_BUTTON_CONFIGURATION)?.takeIf { it[4] == 8.toByte() } })
        // blockingFirst takes the status the controller holds now, so await repeats it until the
        // write has been read back.
        val readBack = await {
            device.stateController.status.observeEarbudsActionButton().blockingFirst().takeIf { it.leftConfig.action == ABActionType.EQUALIZER }
        }
        // The right button's action is still NONE, so button B keeps its settings.
        assertEquals(ABActionType.NONE, readBack.rightConfig.action)
        // The view model also reports the picked action as selected.
        assertEquals(ABActionType.EQUALIZER, viewModel.selectedActionType.value)
    }
}
