package com.bramevel.marshallbt.ui.fragment.welcome

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import dagger.hilt.android.lifecycle.HiltViewModel
import app.preferences.AppPreferences
import java.util.Random
import javax.inject.Inject

interface WelcomeViewModel{
    /**
     * Actions that can be invoked.
     */
    interface WelcomeActions {

        fun onDismissed()

        fun onTacClicked()

        fun onPolicyCheckedChanged(compoundButton: View, checked: Boolean)

        fun onNextClicked(v: View)

        fun onPrivacyPolicyClicked()
    }

    /**
     * State of the UI.
     */
    interface WelcomeState {

        fun isEulaSectionVisible(): Boolean

        /** A view type that is currently opened.
         */
        val viewTypeState: LiveData<ViewType>

        /**
         * A state of the next button
         */
        val nextButtonState : LiveData<Boolean>

        /**
         * A resource id for a background to be displayed.
         */
        val backgroundRes: Int
    }

    @HiltViewModel
    class Body @Inject constructor(
        private val applicationEventManager: ApplicationEventManager,
        private val commonPreferences: AppPreferences,
    ) : ViewModel(), WelcomeActions,WelcomeState{

        /**
         * Both expose this same instance, each through a narrower interface.
         */
        val actions : WelcomeActions = this
        val state : WelcomeState = this

        /**
         * Read once at construction; every flag below comes from this flow for the ViewModel's
         * lifetime.
         */
        private val flow = WelcomeFlow.currentFlow()

        override val viewTypeState: MutableLiveData<ViewType> = MutableLiveData()

        override val backgroundRes: Int = pickRandomBackground()

        override fun isEulaSectionVisible(): Boolean {
            return flow.isEulaSectionVisible
        }

        /**
         * GLOBAL starts false, so Next stays disabled until the policy checkbox reports true;
         * TENCENT starts enabled.
         */
        override val nextButtonState: MutableLiveData<Boolean> = MutableLiveData(flow.isNextButtonEnabledOnStart)

        override fun onDismissed() {
            viewTypeState.value = ViewType.UNKNOWN
        }

        override fun onTacClicked() {
            viewTypeState.value = ViewType.TAC_SCREEN
        }

        override fun onPolicyCheckedChanged(compoundButton: View, checked: Boolean) {
            // Mirrors the checkbox both ways, so unchecking disables Next again.
            nextButtonState.value = checked
        }

        private fun pickRandomBackground() : Int {
            // nextInt(3) yields 0..2, matching the three drawables; adding an entry needs the
            // bound changed too. It is picked once, so the background stays the same for this
            // ViewModel's lifetime.
            return intArrayOf(
                R.drawable.splash_screen_background_1,
                R.drawable.splash_screen_background_2,
                R.drawable.splash_screen_background_3,
            )[Random().nextInt(3)]
        }

        /**
         * Called when Next button is clicked.
         * Clears the onboarding pending flag, then either shows the Tencent privacy policy screen
         * or updates the analytics consent and shows the Setup screen for a new user
         * or the Home screen otherwise.
         */
        override fun onNextClicked(v: View) {
            // update flag
            commonPreferences.setOnboardingPending(false)

            // The onboarding flag is cleared before either branch. Analytics consent is only
            // pushed here on the non-detailed path.
            val nextScreen = if (flow.isDetailedPolicyFlowNeeded){
                ViewType.TENCENT_PRIVACY_POLICY_SCREEN
            } else {
                // updates analytics condition
                applicationEventManager.setAnalyticsConsent(commonPreferences.isUserAgreementToShareData)
                // A new user goes to setup; anyone else goes straight to home.
                if (commonPreferences.isInitialUserSubscription) {
                    ViewType.SETUP_SCREEN
                } else {
                    ViewType.HOME_SCREEN
                }
            }

            // The only place this handler emits, with one value per click.
            viewTypeState.value = nextScreen
        }


        override fun onPrivacyPolicyClicked() {
            viewTypeState.value = ViewType.PRIVACY_POLICY_SCREEN
        }

        /**
         * Returns null when nothing is cached instead of calling getCachedDeviceId.
         */
        fun readOptionalPreference(): String? {
            return if (commonPreferences.hasCachedDeviceId) {
                // has device id
                commonPreferences.cachedDeviceId
            } else {
                null
            }
        }
    }
}
