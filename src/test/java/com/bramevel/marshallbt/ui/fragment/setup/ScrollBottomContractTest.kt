/*
 * Checks ScrollBottomContract's footer rule straight on its view model, without a fragment.
 * Reporting that the bottom is reached hides the footer, and reporting that it is left shows it
 * again. The LiveData can be read right after each input.
 */
package com.bramevel.marshallbt.ui.fragment.setup

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Legal text (DisclaimerFragment): the footer hides once the text is read to its end. */
@RunWith(RobolectricTestRunner::class)
class ScrollBottomContractTest {

    @Test
    fun footerHidesAtTheBottomAndShowsAgainAboveIt() {
        val viewModel = ScrollBottomContract.ScrollBottomViewModel()

        viewModel.inputs.onBottomReachedChanged(true)
        assertEquals(View.GONE, viewModel.outputs.bottomVisibility.value)

        viewModel.inputs.onBottomReachedChanged(false)
        assertEquals(View.VISIBLE, viewModel.outputs.bottomVisibility.value)
    }
}
