/*
 * Checks what the More tab's view models list and emit when their rows are tapped: the general
 * menu with the version, the help menu and the speaker manuals list. Each test builds a view model
 * on the application and reads its rows through shown(). It taps a row chosen by its item type,
 * then reads the event that the click left on navigationEvents or urlEvents with takeOnce, right
 * after the tap that made it.
 */
package com.bramevel.marshallbt.ui.fragment.more

import android.net.Uri
import app.model.item.MoreItem
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.more.GeneralItemType.*
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import com.bramevel.marshallbt.ui.fragment.more.help.HelpViewModels
import com.bramevel.marshallbt.ui.fragment.more.usermanual.speakers.UserManualSpeakersModels
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The More tab with its legal pages, help and the online manuals, on this build (China market). */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class MoreViewModelsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs the main looper's queued tasks before reading items, so values posted to the main
     * thread are in place; the !! fails the test at once if the list was never set.
     */
    private fun GeneralViewModel.shown(): List<MoreItem> = ShadowLooper.idleMainLooper().let { items.value!! }

    /**
     * Clicks the first shown row of the given type; first throws NoSuchElementException when no
     * row has that type, which fails the test.
     */
    private fun GeneralViewModel.tap(type: com.bramevel.marshallbt.model.more.GeneralItemType) =
        onItemClicked(shown().first { it.generalItemType == type })

    @Test
    fun moreOffersTheMenuAndTheVersion() {
        val more = VersionViewModels.VersionViewModel(app)
        assertEquals(
            listOf(HELP, NEWSLETTER, ANALYTICS, LANGUAGE_PICKER, APP_REGISTRATION_NUMBER, TERMS_AND_CONDITIONS, FREE_AND_OPEN_SOURCE_SOFTWARE),
            more.shown().map { it.generalItemType }
        )
        assertEquals("3.9.0 (260917105)", more.getVersion().value)

        more.tap(NEWSLETTER)
        val newsletter = more.navigationEvents.value!!.takeOnce()!!
        assertEquals(R.id.action_moreFragment_to_stayUpdatedFragment, newsletter.actionId)
        assertEquals(true, newsletter.arguments.getBoolean("showToolbar"))
    }

    @Test
    fun legalPagesOpenTheirAddresses() {
        val more = VersionViewModels.VersionViewModel(app)
        more.tap(TERMS_AND_CONDITIONS)
        // The legal rows open addresses from string resources instead of navigating; each tap
        // leaves a Uri event that is read before the next tap.
        assertEquals(Uri.parse(app.getString(R.string.chn_settings_tnc_url)), more.urlEvents.value!!.takeOnce())
        more.tap(APP_REGISTRATION_NUMBER)
        assertEquals(Uri.parse(app.getString(R.string.app_registration_number_url)), more.urlEvents.value!!.takeOnce())
    }

    @Test
    fun helpLeadsToTheManualsAndTheContactPage() {
        val help = HelpViewModels.HelpViewModel(app)
        assertEquals(listOf(QUICK_GUIDE, ONLINE_MANUAL, CONTACT), help.shown().map { it.generalItemType })
        help.tap(ONLINE_MANUAL)
        assertEquals(R.id.actionToHelpTwo, help.navigationEvents.value!!.takeOnce()!!.actionId)
        help.tap(CONTACT)
        assertEquals(Uri.parse(app.getString(R.string.smru_cta_contact_us)), help.urlEvents.value!!.takeOnce())
    }

    @Test
    fun manualsListEachSpeakerByNameAndOpenItsPage() {
        val speakers = UserManualSpeakersModels.UserManualSpeakersViewModel(app)
        val names = speakers.shown().map { app.getString(it.name) }
        assertEquals(17, names.size)
        // The list must already be in ascending order of the names resolved from the string
        // resources, not in the order of the item types.
        assertEquals(names.sorted(), names)

        speakers.tap(ONLINE_MANUAL_MIDDLETON)
        val page = speakers.navigationEvents.value!!.takeOnce()!!
        // The row typed ONLINE_MANUAL_MIDDLETON passes the manual address of DeviceSubType.LENNOX
        // as webUrl, so row types and subtypes are not named alike.
        assertEquals(DeviceSubType.LENNOX.getUserManualUrl(), page.arguments.getString("webUrl"))
    }
}
