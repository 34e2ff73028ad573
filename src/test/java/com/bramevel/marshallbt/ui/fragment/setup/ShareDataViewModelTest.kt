package com.bramevel.marshallbt.ui.fragment.setup

import analytics.FirebaseWrapper
import android.view.View
import android.widget.Switch
import app.preferences.AppPreferences
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper
import com.bramevel.marshallbt.repository.config.S3BucketDataSource
import com.bramevel.marshallbt.repository.config.S3ConfigRepository
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J4 share data: consent given on the first-run screen is stored; skipping withdraws it and leaves. */
@RunWith(RobolectricTestRunner::class)
class ShareDataViewModelTest {

    @Test
    fun storesTheConsentAndSkipWithdrawsIt() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(app)
        val apptentive = ApptentiveWrapper(preferences, S3ConfigRepository(S3BucketDataSource(app), Gson()))
        val viewModel = ShareDataViewModel.Body(
            preferences, ApplicationEventManager(FirebaseWrapper(FirebaseAnalytics.getInstance(app)), apptentive)
        )
        val switch = Switch(app)

        viewModel.inputs.onCheckedChanged(switch, false)
        assertFalse(preferences.isUserAgreementToShareData)
        viewModel.inputs.onCheckedChanged(switch, true)
        assertTrue(preferences.isUserAgreementToShareData)

        viewModel.inputs.onSkipClicked(View(app))
        assertFalse(preferences.isUserAgreementToShareData)
        assertFalse(preferences.isInitialUserShareData)
        assertEquals(ViewType.HOME_SCREEN, viewModel.outputs.navigationEvent.value)
    }
}
