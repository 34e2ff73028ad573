/*
 * Builds a UserSelectionRadioButton from an empty attribute set and counts listener calls. Setting
 * isChecked in code must not report, while performClick must report exactly once.
 */
package com.bramevel.uicomponents.customradiobutton

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Noise control: the ANC toggle's buttons report what the user picks, not what the device state sets. */
@RunWith(RobolectricTestRunner::class)
class UserSelectionRadioButtonTest {

    @Test
    fun onlyAUserClickIsReported() {
        val button = UserSelectionRadioButton(
            RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().build(),
        )
        // Counts listener calls and ignores the listener's argument.
        var selections = 0
        button.setUserSelectionListener { selections++ }

        button.isChecked = true
        button.isChecked = false
        assertEquals(0, selections)

        button.performClick()
        assertEquals(1, selections)

        // Setting the state in code after a click still reports nothing, so the count stays at 1.
        button.isChecked = false
        button.isChecked = true
        assertEquals(1, selections)
    }
}
