/*
 * Accepting the EULA first passes the stored data-sharing agreement to the event manager as
 * analytics consent, then records the acceptance in preferences; the view model keeps no state of
 * its own.
 */
package com.bramevel.marshallbt.ui.fragment.welcome.tencent

import androidx.lifecycle.ViewModel
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import app.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TencentEulaViewModel @Inject constructor(
    private val applicationEventManager: ApplicationEventManager,
    private val commonPreferences: AppPreferences
) : ViewModel() {

    /** Accept EULA */
    fun acceptEula(){
        // updates analytics condition
        applicationEventManager.setAnalyticsConsent(commonPreferences.isUserAgreementToShareData)
        commonPreferences.acceptTencentEula()
    }
}
