/*
 * Records acceptance of the privacy policy by delegating to the shared preferences; unlike the
 * EULA view model, it leaves analytics consent untouched.
 */
package com.bramevel.marshallbt.ui.fragment.welcome.tencent

import androidx.lifecycle.ViewModel
import app.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TencentPrivacyPolicyViewModel @Inject constructor(
    private val commonPreferences: AppPreferences
) : ViewModel() {

    /**
     * Accepts the privacy policy.
     */
    fun acceptPrivacyPolicy() {
        commonPreferences.acceptTencentPrivacyPolicy()
    }
}
