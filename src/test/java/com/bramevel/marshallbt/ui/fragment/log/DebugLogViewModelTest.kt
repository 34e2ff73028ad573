package com.bramevel.marshallbt.ui.fragment.log

import android.content.Intent
import com.bramevel.marshallbt.utils.log.MemoryLogTree
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber

/** Debug log: the logged lines reach the screen, are shared as text and can be cleared. */
@RunWith(RobolectricTestRunner::class)
class DebugLogViewModelTest {

    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun showsSharesAndClearsTheLog() {
        Timber.plant(MemoryLogTree())
        val viewModel = DebugLogViewModel(RuntimeEnvironment.getApplication())
        Timber.tag("Scan").i("found EMBERTON_II")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(viewModel.getLogLines().value!!.single().endsWith("Scan found EMBERTON_II"))

        viewModel.shareLog()
        val share = viewModel.getShareIntent().value!!.takeOnce()!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("Scan found EMBERTON_II"))

        viewModel.clearLog()
        // The view model passes at most one update per 200 ms of real time.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(emptyList<String>(), viewModel.getLogLines().value)
    }
}
