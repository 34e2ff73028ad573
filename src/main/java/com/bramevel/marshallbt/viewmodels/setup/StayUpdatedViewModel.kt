/*
 * Runs the newsletter step. A typed email is kept only while it validates; next registers it
 * through the web API controller, and unsubscribe removes the stored one. Whether the user counts
 * as subscribed comes from preferences.hasUserEmail. showSubscription recomputes the visibility of
 * the email field, the subscribed text, the unsubscribe button and next from that value. It runs
 * at construction and again after each network call. Both calls run in viewModelScope, show the
 * progress bar while waiting and turn any thrown error into ApiResult.Error.
 */
package com.bramevel.marshallbt.viewmodels.setup

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.preferences.AppPreferences
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.data.remote.salesforce.ApiResult
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController
import com.bramevel.marshallbt.utils.EmailValidator
import kotlinx.coroutines.launch

/**
 * Contract for the setup's newsletter screen (fragment_setup_stay_updated): Inputs take the typed
 * email and the buttons, Outputs give the visibility of each view and the email warning.
 */
interface StayUpdatedViewModel {
    interface Inputs {
        fun emailChanged(s: CharSequence, start: Int, before: Int, count: Int)
        fun nextButtonTapped(view: View?)
        fun skipButtonTapped(view: View?)
        fun unsubscribeButtonClicked(view: View?)
    }

    interface Outputs {
        val editTextForEmailVisibility: MutableLiveData<Int>
        val nextButtonVisibility: MutableLiveData<Int>
        val progressBarVisibility: MutableLiveData<Int>
        val skipButtonVisibility: MutableLiveData<Int>
        val subscribedUserEmailTextViewVisibility: MutableLiveData<Int>
        val unsubscribeButtonVisibility: MutableLiveData<Int>
        val isWrongEmailIndicatorVisible: MutableLiveData<Int>
        fun setEmailWarningText(): MutableLiveData<String>
    }

    class Body(
        application: Application,
        private val preferences: AppPreferences,
        private val salesforceWebAPIController: SalesforceWebAPIController
    ) : AndroidViewModel(application), Inputs, Outputs {

        @JvmField
        val inputs: Inputs = this

        @JvmField
        val outputs: Outputs = this

        override val editTextForEmailVisibility = MutableLiveData<Int>()
        override val nextButtonVisibility = MutableLiveData(View.GONE)
        override val progressBarVisibility = MutableLiveData(View.GONE)
        override val skipButtonVisibility = MutableLiveData<Int>()
        override val subscribedUserEmailTextViewVisibility = MutableLiveData<Int>()
        override val unsubscribeButtonVisibility = MutableLiveData<Int>()
        override val isWrongEmailIndicatorVisible = MutableLiveData(View.GONE)
        private val emailWarningText = MutableLiveData<String>()
        /**
         * Null until a valid address is typed, and set back to null whenever the text stops
         * validating.
         */
        private var email: String? = null

        init {
            // Read once. skipButtonTapped hides the button, while nextButtonTapped clears the flag
            // without changing this visibility.
            skipButtonVisibility.value = if (preferences.isInitialUserSubscription) View.VISIBLE else View.GONE
            showSubscription()
        }

        /**
         * Gives the warning LiveData for binding; emailChanged sets it, and so does a failed
         * network call.
         */
        override fun setEmailWarningText() = emailWarningText

        // A stored email means the user is subscribed: the screen shows it with the unsubscribe button
        private fun showSubscription() {
            val subscribed = preferences.hasUserEmail
            editTextForEmailVisibility.value = if (subscribed) View.GONE else View.VISIBLE
            subscribedUserEmailTextViewVisibility.value = if (subscribed) View.VISIBLE else View.GONE
            unsubscribeButtonVisibility.value = if (subscribed) View.VISIBLE else View.GONE
            // Next shows only when the user is not subscribed and a valid email is held.
            nextButtonVisibility.value = if (!subscribed && email != null) View.VISIBLE else View.GONE
        }

        override fun emailChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val valid = EmailValidator.isValid(s.toString())
            email = if (valid) s.toString() else null
            // Three characters or fewer count as not yet entered
            val wrong = !valid && s.length > 3
            // Typing "abc" shows no warning even though it is invalid; a fourth invalid character
            // turns on both the indicator and the warning text, and a valid address clears them
            // again.
            isWrongEmailIndicatorVisible.value = if (wrong) View.VISIBLE else View.GONE
            // Setting null clears the warning on the next edit, including a warning left by a
            // failed network call.
            emailWarningText.value = if (wrong) getApplication<Application>().getString(R.string.newsletter_invalid_email_error) else null
            nextButtonVisibility.value = if (valid) View.VISIBLE else View.GONE
        }

        override fun nextButtonTapped(view: View?) {
            // Does nothing without a valid address, since email is null then.
            val address = email ?: return
            progressBarVisibility.value = View.VISIBLE
            nextButtonVisibility.value = View.GONE
            // The first-time flag is cleared before the result is known, so a failed registration
            // still counts as the first ask being done.
            preferences.setInitialUserSubscription(false)
            viewModelScope.launch {
                // Catching Throwable folds a thrown exception into the same Error branch as an
                // error result, so the when below handles one path for both.
                val result = try {
                    salesforceWebAPIController.registerUserEmail(address)
                } catch (error: Throwable) {
                    ApiResult.Error(error.message)
                }
                // Hidden before the result is handled, whichever branch follows.
                progressBarVisibility.value = View.GONE
                when (result) {
                    is ApiResult.Success -> {
                        preferences.setUserEmail(address)
                        // The address and the returned data, as account id, are stored only on
                        // success.
                        preferences.setSalesforceAccountId(result.data)
                    }
                    is ApiResult.Error ->
                        emailWarningText.value = getApplication<Application>().getString(R.string.newsletter_subscribe_error_message)
                }
                // Runs for both outcomes; after an error the email is still held, so next shows
                // again if the user is still not subscribed.
                showSubscription()
            }
        }

        override fun skipButtonTapped(view: View?) {
            preferences.setInitialUserSubscription(false)
            skipButtonVisibility.value = View.GONE
        }

        override fun unsubscribeButtonClicked(view: View?) {
            // Does nothing when no email is stored.
            val address = preferences.userEmail ?: return
            progressBarVisibility.value = View.VISIBLE
            viewModelScope.launch {
                val result = try {
                    salesforceWebAPIController.unregisterUserEmail(address)
                } catch (error: Throwable) {
                    ApiResult.Error(error.message)
                }
                progressBarVisibility.value = View.GONE
                if (result is ApiResult.Success) {
                    // The stored email is cleared only on success; on failure it stays stored.
                    preferences.setUserEmail(null)
                } else {
                    emailWarningText.value = getApplication<Application>().getString(R.string.newsletter_subscribe_error_message)
                }
                // After an unsubscribe the wrong-email indicator marks the outcome: hidden on
                // success, shown on failure along with the warning text.
                isWrongEmailIndicatorVisible.value = if (result is ApiResult.Success) View.GONE else View.VISIBLE
                showSubscription()
            }
        }
    }
}
