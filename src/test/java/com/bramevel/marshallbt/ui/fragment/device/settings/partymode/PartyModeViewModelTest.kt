package com.bramevel.marshallbt.ui.fragment.device.settings.partymode

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand
import com.bramevel.marshallbt.ui.fragment.device.settings.SettingsApp
import com.bramevel.marshallbt.ui.fragment.device.settings.SettingsApp.Companion.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J46 party mode: starting the party is sent to the speaker, whose answer the screen shows as the user's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SettingsApp::class)
class PartyModeViewModelTest {

    @Test
    fun startsThePartyOnTheSpeaker() {
        val app = RuntimeEnvironment.getApplication() as SettingsApp
        val (device, speaker) = app.connect(BLEDevice.Type.EMBERTON_II, BLECharacteristic.PARTY_MODE to byteArrayOf(0))
        val viewModel = PartyModeViewModel.Body(app, app.args(device), app.images)
        await { viewModel.state.statusText.value }

        viewModel.actions.startParty()

        assertEquals(1, await { speaker.value(BLECharacteristic.PARTY_MODE)?.takeIf { it[0] == 1.toByte() } }[0].toInt())
        val party = await { viewModel.state.partyState.value }
        assertEquals(PartyModeCommand.START, party.command)
        assertTrue(party.userInput)
    }
}
