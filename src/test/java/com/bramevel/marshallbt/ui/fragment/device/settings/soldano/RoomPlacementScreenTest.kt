/*
 * Opens an EMBERTON_II's home screen with the open helper, starting ROOM_PLACEMENT at the value
 * the comment marks CLOSE_EDGE_FREE. It taps the room placement card and waits for
 * SoldaNoFragment. The fragment shows two RadioGroups, edge and wall, and every pick writes one
 * byte to the speaker that combines the two current choices. The test checks the labels in their
 * order, the starting checks, and two picks, each of which keeps the other group's choice.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.soldano

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.databinding.DataBindingUtil
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.SoldaNoFragmentBinding
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.app
import com.bramevel.marshallbt.ui.fragment.device.settings.current
import com.bramevel.marshallbt.ui.fragment.device.settings.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class RoomPlacementScreenTest {

    /**
     * Every child is cast to RadioButton, so any other view in a group throws.
     */
    private fun RadioGroup.radios() = (0 until childCount).map { getChildAt(it) as RadioButton }

    /**
     * The result is empty when nothing is checked; more than one entry would mean that two radios
     * in one group are checked.
     */
    private fun RadioGroup.checked() = radios().filter { it.isChecked }.map { it.text.toString() }

    /** The home screen's room placement card opens the placements with the speaker's own checked; each pick is written to it. */
    @Test
    fun roomPlacementCardShowsAndSetsTheSpeakersPlacement() {
        // CLOSE_EDGE_FREE
        val (host, speaker) = open<HomeScreenFragment>(BLEDevice.Type.EMBERTON_II, BLECharacteristic.ROOM_PLACEMENT to byteArrayOf(2), R.id.nav_connection_overview)
        // The card's text is matched without regard to case.
        val label = app.getString(R.string.common_text_room_placement)
        // current() gives the screen shown, which is the home screen that open navigated to.
        val home = host.current()!!
        // Each safe call yields null while the view or its Compose root is not ready, so await
        // keeps trying.
        await { root(home.requireView())?.semanticsOwner?.unmergedRootSemanticsNode?.let { node -> clickable(node) { texts(it).any { text -> text.equals(label, ignoreCase = true) } } } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        val screen = await { host.current() as? SoldaNoFragment }
        // The binding is taken from the view once await has a non-null view.
        val binding = DataBindingUtil.getBinding<SoldaNoFragmentBinding>(await { screen.view })!!
        val edge = binding.edgeRadioGroup
        val wall = binding.wallRadioGroup
        // The radios are compared in child order: close to edge, then away from edge.
        assertEquals(
            listOf(R.string.room_placement_close_to_edge, R.string.room_placement_away_from_edge).map(app::getString),
            edge.radios().map { it.text.toString() }
        )
        // The wall radios in child order are far, close, corner; the picks below click by these
        // indices.
        assertEquals(
            listOf(R.string.room_placement_far_from_wall, R.string.room_placement_close_to_wall, R.string.room_placement_corner).map(app::getString),
            wall.radios().map { it.text.toString() }
        )
        // The starting checks arrive after the view is shown, so they are awaited.
        await { Unit.takeIf { edge.checked() == listOf(app.getString(R.string.room_placement_close_to_edge)) } }
        await { Unit.takeIf { wall.checked() == listOf(app.getString(R.string.room_placement_far_from_wall)) } }

        // Index 2 is the corner radio, and the edge group stays on close to edge.
        wall.radios()[2].performClick()
        // CLOSE_EDGE_CORNER
        await { speaker.value(BLECharacteristic.ROOM_PLACEMENT)?.takeIf { it.contentEquals(byteArrayOf(1)) } }
        // The group's check moves to the corner radio once the speaker holds the new value.
        assertEquals(listOf(app.getString(R.string.room_placement_corner)), wall.checked())

        // Index 1 is away from edge, and the wall group stays on corner from the pick before.
        edge.radios()[1].performClick()
        // FAR_EDGE_CORNER
        await { speaker.value(BLECharacteristic.ROOM_PLACEMENT)?.takeIf { it.contentEquals(byteArrayOf(4)) } }
        // The edge group's check moves to away from edge once the speaker holds the new value.
        assertEquals(listOf(app.getString(R.string.room_placement_away_from_edge)), edge.checked())
    }
}
