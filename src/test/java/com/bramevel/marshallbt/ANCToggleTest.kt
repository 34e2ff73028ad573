/*
 * Checks that ANCToggle calls its listeners only for the user's own clicks, and never for
 * selections that code makes through setCurrentlySelectedType. The listener records every reported
 * type in a list, and the test compares that list after each step.
 */
package com.bramevel.marshallbt

import android.widget.RadioButton
import com.bramevel.uicomponents.anctoggle.ANCToggle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ANCToggleTest {

    /** A tap on the mode already chosen must not turn a later change from the device into a user choice. */
    @Test
    fun ancToggleReportsOnlyTheUsersOwnChoices() {
        val toggle = ANCToggle(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val picked = mutableListOf<ANCToggle.ButtonType>()
        toggle.addListener(object : ANCToggle.ButtonSelectionListener {
            override fun onButtonSelected(type: ANCToggle.ButtonType) {
                picked += type
            }
        })
        toggle.setCurrentlySelectedType(ANCToggle.ButtonType.ANC)

        // A click on the button that is already selected must report nothing, and the two
        // code-driven changes after it must not be reported either.
        toggle.findViewById<RadioButton>(com.bramevel.uicomponents.R.id.anc_toggle_anc).performClick()
        toggle.setCurrentlySelectedType(ANCToggle.ButtonType.MONITOR)
        toggle.setCurrentlySelectedType(ANCToggle.ButtonType.ANC)
        assertEquals(emptyList<ANCToggle.ButtonType>(), picked)

        // Only this click is the user's. The test expects the off button to report
        // ButtonType.MONITOR.
        toggle.findViewById<RadioButton>(com.bramevel.uicomponents.R.id.anc_toggle_off).performClick()
        assertEquals(listOf(ANCToggle.ButtonType.MONITOR), picked)
    }
}
