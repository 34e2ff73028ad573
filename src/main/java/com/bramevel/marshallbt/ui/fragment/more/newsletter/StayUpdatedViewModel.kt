/*
 * Drives the newsletter subscribe and unsubscribe screen, exposing screen state through LiveData
 * and accepting user input through an actions interface that one Body instance implements. At
 * construction Body reads saved preferences to pick a SubscriptionType and an initial EmailStatus,
 * then pushes the matching visibilities, texts and enabled flags. Each edit to the email and each
 * network change recomputes the banner, message and submit state in updateUi. Submitting posts the
 * email to the Salesforce controller off the main thread, then either saves the account and
 * navigates or shows an error message. A network callback registered in initialize must be
 * unregistered in onCleared.
 */
package com.bramevel.marshallbt.ui.fragment.more.newsletter

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.preferences.AppPreferences
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.data.remote.salesforce.ApiResult
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.bramevel.marshallbt.utils.EmailValidator
import com.bramevel.marshallbt.utils.NetworkMonitor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Split into a read-only UiState and an Actions interface so a view can observe state and send
 * input through separate narrow types, both backed by Body.
 */
interface StayUpdatedViewModel {

    /**
     * Visibility fields hold View.VISIBLE, View.INVISIBLE or View.GONE; the Res fields hold
     * Android resource ids.
     */
    interface UiState {
        val banner: LiveData<ResourceIdPair>
        val iconRes: LiveData<Int>
        val headerRes: LiveData<Int>
        val inputVisibility: LiveData<Int>
        val submitVisibility: LiveData<Int>
        val disclaimerVisibility: LiveData<Int>
        val navigation: LiveData<ViewType>
        val messageRes: LiveData<Int>
        val titleRes: LiveData<Int>
        val submitEnabled: LiveData<Boolean>
        val unsubscribeVisibility: LiveData<Int>
        val subtitleVisibility: LiveData<Int>
        val footnoteVisibility: LiveData<Int>
        val email: LiveData<String>
        val subscribedEvent: LiveData<Boolean>
    }

    /**
     * User input entry points; each one either updates LiveData or sets navigation to a ViewType
     * for the view to act on.
     */
    interface Actions {
        fun onEmailChanged(text: CharSequence)
        fun onSkip()
        fun onDismiss()
        fun onPrivacyPolicy()
        fun onUnsubscribe()
        fun onSubmit()
    }

    class Body(
        application: Application,
        private val salesforceWebAPIController: SalesforceWebAPIController,
        private val preferences: AppPreferences,
        private val aem: ApplicationEventManager,
        private val networkUtils: NetworkMonitor,
        private val apptentiveWrapper: ApptentiveWrapper,
        private val salesforceDispatcher: CoroutineDispatcher
    ) : AndroidViewModel(application), Actions, UiState {

        @JvmField
        val actions: Actions = this
        @JvmField
        val uiState: UiState = this

        override val banner = MutableLiveData<ResourceIdPair>()
        override val iconRes = MutableLiveData<Int>()
        override val headerRes = MutableLiveData<Int>()
        override val inputVisibility = MutableLiveData<Int>()
        override val submitVisibility = MutableLiveData<Int>()
        override val disclaimerVisibility = MutableLiveData<Int>()
        override val navigation = MutableLiveData<ViewType>()
        override val messageRes = MutableLiveData<Int>()
        override val titleRes = MutableLiveData<Int>()
        override val subtitleVisibility = MutableLiveData<Int>()
        override val footnoteVisibility = MutableLiveData<Int>()
        override val submitEnabled = MutableLiveData<Boolean>()
        override val unsubscribeVisibility = MutableLiveData<Int>()
        override val email = MutableLiveData<String>()
        override val subscribedEvent = MutableLiveData<Boolean>()

        /**
         * Captured once here and refreshed only by networkCallback, so updateUi reflects the last
         * reported state.
         */
        private var connected: Boolean = networkUtils.isConnected()
        private var emailStatus: EmailStatus = EmailStatus.UNINITIALIZED
        /**
         * Computed once per instance; saving a subscription later does not change it.
         */
        private var subscriptionType: SubscriptionType = determineSubscriptionType()
        /**
         * Declared before the init block because Kotlin runs initializers in source order, and
         * initialize registers this object.
         */
        private val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                onNetworkStateChange()
            }

            override fun onLost(network: Network) {
                onNetworkStateChange()
            }

            private fun onNetworkStateChange() {
                // Hops to viewModelScope, which runs on the main thread, because LiveData.value
                // must be set there and connectivity callbacks arrive on another thread.
                viewModelScope.launch {
                    connected = networkUtils.isConnected()
                    updateUi()

                }
            }
        }

        init {
            initialize()
        }

        /**
         * Used when the framework builds the ViewModel with only an Application; it pulls
         * dependencies from the app component and runs network calls on Dispatchers.IO.
         */
        constructor(application: Application) : this(
            application,
            (application as BluetoothApplication).appComponent.salesforceWebAPIController,
            AppPreferences(application),
            (application as BluetoothApplication).appComponent.appEventManager,
            NetworkMonitor(application),
            (application as BluetoothApplication).appComponent.apptentiveWrapper,
            Dispatchers.IO
        )

        private fun showShareDataScreen() {
            navigation.value = ViewType.SHARE_DATA_SCREEN
        }

        /**
         * Checks run in order: the initial-subscription flag wins even if an email is saved;
         * otherwise a saved email means UNSUBSCRIBE and no email means SUBSCRIBE_AGAIN.
         */
        private fun determineSubscriptionType(): SubscriptionType = when {
                preferences.isInitialUserSubscription ->
                    SubscriptionType.INITIAL_SUBSCRIBE
                preferences.hasUserEmail ->
                    SubscriptionType.UNSUBSCRIBE
                else ->
                    SubscriptionType.SUBSCRIBE_AGAIN
            }

        /**
         * Runs when registration returns ApiResult.Error; it re-enables submit and shows the error
         * icon with the subscribe error message so the user can retry.
         */
        private fun showSubscribeSuccess() {
            submitVisibility.value = View.INVISIBLE
            inputVisibility.value = View.VISIBLE
            submitEnabled.value = true

            showIconMessage(
                iconRes = R.drawable.ic_error_filled_24px,
                messageRes = R.string.newsletter_subscribe_error_message
            )
        }

        private fun handleSubscribeSuccess(accountId: String, email: String) {
            Timber.d("Successfully subscribed $email, account ID is $accountId")
            saveSubscription(accountId, email)

            // Only the two subscribe modes have a follow-up; UNSUBSCRIBE only logs a warning.
            when (subscriptionType) {
                SubscriptionType.INITIAL_SUBSCRIBE -> showShareDataScreen()
                SubscriptionType.SUBSCRIBE_AGAIN -> subscribedEvent.value = true
                else -> {
                    Timber.w("Subscribing, but subscription type type is $subscriptionType??")
                }
            }
        }

        private fun loadSavedEmail() {
            // A missing email becomes an empty string, so email.value is never null after
            // initialize.
            val savedEmail = preferences.userEmail ?: ""
            if(EmailValidator.isValid(savedEmail)) {
                emailStatus = EmailStatus.VALID
            }
            email.value = savedEmail
        }

        /**
         * Order matters: the email status must load before updateUi reads it, and
         * updateForSubscriptionType runs after updateUi so its hideSubmitButton call overrides any
         * disclaimer visibility updateUi set.
         */
        private fun initialize() {
            loadSavedEmail()
            updateUi()
            onDismiss()
            updateForSubscriptionType()
            updateTitle()

            networkUtils.registerDefaultCallback(networkCallback)
        }

        private fun registerUserEmail(email: String) =
            viewModelScope.launch {
                Timber.d("registerUserEmail $email")
                // Any thrown error becomes ApiResult.Error carrying the message, so the when below
                // sees only the two result types.
                when (val result = try {
                    // The network call runs on salesforceDispatcher; the coroutine resumes on the
                    // main thread before LiveData is touched.
                    withContext(salesforceDispatcher) {
                        salesforceWebAPIController.registerUserEmail(email)
                    }
                } catch (error: Throwable) {
                    Timber.e(error, "Problem while trying to unsubscribe $email")
                    ApiResult.Error(error.message)
                }
                ) {
                    is ApiResult.Success -> handleSubscribeSuccess(result.data, email)
                    is ApiResult.Error -> showSubscribeSuccess()
                }

            }

        /**
         * Once cleared, determineSubscriptionType no longer returns INITIAL_SUBSCRIBE for later
         * instances.
         */
        private fun clearPendingSubscription() {
            preferences.setInitialUserSubscription(false)
        }

        private fun updateTitle() {
            titleRes.value = if (subscriptionType == SubscriptionType.UNSUBSCRIBE) {
                R.string.newsletter_unsubscribe_title
            } else {
                R.string.newsletter_activity_title
            }
        }

        /**
         * Also clears the initial-subscription flag as soon as a submit starts, whether or not the
         * request later succeeds.
         */
        private fun showSubmitting() {
            submitVisibility.value = View.VISIBLE
            submitEnabled.value = false
            clearPendingSubscription()
        }

        private fun hideSubmitButton() {
            submitVisibility.value = View.INVISIBLE
            disclaimerVisibility.value = View.GONE
        }

        private fun showInitialSubscribeState() {
            headerRes.value = R.string.newsletter_receive_notifications
            inputVisibility.value = View.VISIBLE
            subtitleVisibility.value = View.GONE
            footnoteVisibility.value = View.INVISIBLE
            submitEnabled.value = false
        }

        private fun showSubscribeAgainState() {
            headerRes.value = R.string.newsletter_subscribe_again_title
            inputVisibility.value = View.VISIBLE
            subtitleVisibility.value = View.GONE
            footnoteVisibility.value = View.INVISIBLE
            submitEnabled.value = false
            unsubscribeVisibility.value = View.GONE
        }

        /**
         * Unlike the other two states it leaves headerRes unset and enables submit straight away,
         * since no email entry is needed.
         */
        private fun showUnsubscribeState() {
            inputVisibility.value = View.INVISIBLE
            subtitleVisibility.value = View.VISIBLE
            footnoteVisibility.value = View.VISIBLE
            unsubscribeVisibility.value = View.VISIBLE
            submitEnabled.value = true
        }

        private fun updateForSubscriptionType() {
            when (subscriptionType) {
                SubscriptionType.INITIAL_SUBSCRIBE -> {
                    showInitialSubscribeState()
                }
                SubscriptionType.SUBSCRIBE_AGAIN -> {
                    showSubscribeAgainState()
                }
                SubscriptionType.UNSUBSCRIBE -> {
                    showUnsubscribeState()
                }
            }

            hideSubmitButton()
        }

        private fun updateUi() {
            if (connected) {
                when (emailStatus) {
                    // No banner or message is set here, so the previous banner stays on screen.
                    EmailStatus.UNINITIALIZED -> {
                        submitEnabled.value = false
                        disclaimerVisibility.value = View.GONE
                    }
                    EmailStatus.INVALID -> {
                        banner.value = ResourceIdPair.SameResColorPair
                        submitEnabled.value = false
                        showIconMessage(
                            iconRes = R.drawable.ic_error_filled_24px,
                            messageRes = R.string.newsletter_invalid_email_error
                        )
                    }
                    EmailStatus.VALID -> {
                        banner.value = ResourceIdPair.SplitResColorPair
                        submitEnabled.value = true
                        if (subscriptionType != SubscriptionType.UNSUBSCRIBE) {
                            showIconMessage(
                                iconRes = R.drawable.ic_check_filled_24px,
                                messageRes = R.string.newsletter_activity_notice
                            )
                        } else {
                            disclaimerVisibility.value = View.GONE
                        }
                    }
                }
            } else {
                banner.value = ResourceIdPair.SameResColorPair
                submitEnabled.value = false

                showIconMessage(
                    iconRes = R.drawable.ic_error_filled_24px,
                    messageRes = R.string.no_network_more_screen
                )
            }
        }

        /**
         * Any message shown also makes the disclaimer area visible.
         */
        private fun showIconMessage(@DrawableRes iconRes: Int, @StringRes messageRes: Int) {
            this@Body.messageRes.value = messageRes
            this@Body.iconRes.value = iconRes
            disclaimerVisibility.value = View.VISIBLE
        }

        /**
         * Both values go to preferences before the customer id is passed on, so later instances
         * see a saved email.
         */
        private fun saveSubscription(accountId: String, email: String) {
            preferences.setUserEmail(email)
            preferences.setSalesforceAccountId(accountId)
            apptentiveWrapper.updateCustomerId(accountId)
        }

        /**
         * email.value changes only for a valid address, so onSubmit sends the last valid text even
         * if the user later types an invalid one.
         */
        override fun onEmailChanged(text: CharSequence) {
            when {
                // Example: "abc" (3 chars) is UNINITIALIZED with no error shown, while "abcd"
                // fails validation and becomes INVALID.
                text.length <= 3 -> {
                    emailStatus = EmailStatus.UNINITIALIZED
                }
                EmailValidator.isValid(text.toString()) -> {
                    emailStatus = EmailStatus.VALID
                    email.value = text.toString()
                }

                else -> {
                    emailStatus = EmailStatus.INVALID
                }
            }

            updateUi()
        }

        override fun onSkip() {
            aem.logEvent("onboarding_email_skipped")
            navigation.value = ViewType.SHARE_DATA_SCREEN
            clearPendingSubscription()
        }

        /**
         * Resets navigation to UNKNOWN so an observer does not act again on a target it already
         * handled.
         */
        override fun onDismiss() {
            navigation.value = ViewType.UNKNOWN
        }

        /**
         * The event is logged before the null check, so it is recorded even when nothing is sent.
         */
        override fun onSubmit() {
            aem.logEvent("onboarding_email_submitted")

            email.value?.let {
                showSubmitting()
                registerUserEmail(it)
            } ?: run {
                Timber.w("Subscribe error - user email is null")
            }
        }

        /**
         * Pairs with the registration in initialize; without it the callback would keep firing
         * into a cleared ViewModel.
         */
        override fun onCleared() {
            super.onCleared()

            networkUtils.unregisterCallback(networkCallback)
        }

        override fun onUnsubscribe() {
            navigation.value = ViewType.MAIN_MENU_UNSUBSCRIBE
        }

        override fun onPrivacyPolicy() {
            aem.logEvent("onboarding_privacy_policy_open")
            navigation.value = ViewType.PRIVACY_POLICY_SCREEN
        }
    }

    /**
     * Chosen by determineSubscriptionType and read by updateForSubscriptionType, updateTitle,
     * updateUi and handleSubscribeSuccess.
     */
    enum class SubscriptionType {
        INITIAL_SUBSCRIBE,      // A user starts Newsletter subscription for the first time
        SUBSCRIBE_AGAIN,        // A user subscribes again
        UNSUBSCRIBE             // A user chooses Unsubscribe
    }

    /**
     * Set by loadSavedEmail and onEmailChanged and read only by updateUi.
     */
    enum class EmailStatus {
        UNINITIALIZED,      // Neither valid, and invalid email states
        INVALID,            // When the user inserts an invalid email
        VALID               // Valid email
    }
}
