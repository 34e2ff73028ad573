/*
 * Inflates the data bindings of the coupling mode and night mode screens under
 * InjectedBluetoothApplication. It checks that the coupling mode description text follows the mode
 * selected on its Body.
 */
package com.bramevel.marshallbt

import android.view.LayoutInflater
import app.device.DeviceManager
import com.bramevel.marshallbt.databinding.CouplingModeBinding
import com.bramevel.marshallbt.databinding.NightModeBodyBinding
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode.CouplingModeViewModel
import com.sydalio.android.ViewTranslationBridge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * This application supplies the events manager and the device service that the view model's Body
 * needs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class CouplingAndNightModeBindingTest {

    private val app get() = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication

    /** The coupling mode screen describes the mode picked, not its title. */
    @Test
    fun couplingModeScreenDescribesThePickedMode() {
        val body = CouplingModeViewModel.Body(app, "master", "slave", DeviceManager(app), app.events)
        val binding = CouplingModeBinding.inflate(LayoutInflater.from(app))
        binding.setBody(body)
        binding.executePendingBindings()
        assertEquals(text(R.string.couple_screen_select_mode_ambient_and_stereo_desc), binding.ambientModeDescription.text.toString())

        body.selectMode(CouplingModeViewModel.Body.CouplingMode.STEREO)
        // Forces every binding expression to be evaluated again, whether or not the body signalled
        // a change, so the new mode's description is bound.
        binding.invalidateAll()
        binding.executePendingBindings()
        assertEquals(text(R.string.couple_screen_select_mode_stereo_desc), binding.ambientModeDescription.text.toString())
    }

    /** The night mode screen's body binds its included night mode layout. */
    @Test
    fun nightModeBodyInflates() {
        // The test has no assertion: it passes as long as inflating the layout does not throw.
        NightModeBodyBinding.inflate(LayoutInflater.from(app))
    }

    /**
     * The expected text goes through the same translation bridge as the view's text, so both sides
     * of the comparison are translated the same way.
     */
    private fun text(id: Int) = ViewTranslationBridge.translateViewKey(app.resources, id).toString()
}
