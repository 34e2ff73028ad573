/*
 * Drives the newsletter unsubscribe screen. It exposes read-only state (message, spinner and error
 * visibility, button enabled, navigation target) and two actions (back and unsubscribe).
 * Unsubscribing shows the loading state, reads the stored email, and calls the web API controller
 * on a background dispatcher inside viewModelScope. On success it clears the stored email and
 * navigates home. A null email, a thrown exception or an Error result shows the generic error
 * message and re-enables the button.
 */
package com.bramevel.marshallbt.ui.fragment.more.newsletter

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.data.remote.salesforce.ApiResult
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.preferences.AppPreferences
import timber.log.Timber

interface UnsubscribeViewModel {

    class Body(
        application: Application,
        private val salesforceWebAPIController: SalesforceWebAPIController,
        private val preferences: AppPreferences,
        private val salesforceDispatcher: CoroutineDispatcher
    ) : AndroidViewModel(application), UnsubscribeActions, UnsubscribeState {

        /**
         * Supplies the controller from the application component, new preferences, and
         * Dispatchers.IO. The primary constructor accepts these directly instead.
         */
        constructor(application: Application) : this(
            application,
            (application as BluetoothApplication).appComponent.salesforceWebAPIController,
            AppPreferences(application),
            Dispatchers.IO
        )

        private val mutableViewFlow = MutableLiveData<ViewType?>()

        private val mutableSpinnerVisibility = MutableLiveData<Int>()
        private val mutableErrorVisibility = MutableLiveData<Int>()
        private val mutableActionEnabled = MutableLiveData<Boolean>()
        private val mutableMessageRes = MutableLiveData<Int>()

        @JvmField val actions: UnsubscribeActions = this
        @JvmField val state: UnsubscribeState = this

        override val messageRes: LiveData<Int>
            get() = mutableMessageRes

        override val navigationTarget: LiveData<ViewType?>
            get() = mutableViewFlow
        override val spinnerVisibility: LiveData<Int>
            get() = mutableSpinnerVisibility
        override val errorVisibility: LiveData<Int>
            get() = mutableErrorVisibility
        override val actionEnabled: LiveData<Boolean>
            get() = mutableActionEnabled

        /**
         * Property initializers run in declaration order, so the LiveData fields above already
         * exist here. Moving this block above them would fail on null. Because setInitialState
         * uses setValue, construction must happen on the main thread.
         */
        init {
            setInitialState()
        }

        override fun onBackClicked() {
            mutableViewFlow.setValue(ViewType.BACK)
        }

        private fun setInitialState() {
            mutableErrorVisibility.setValue(View.GONE)
            mutableSpinnerVisibility.setValue(View.GONE)
            mutableActionEnabled.setValue(true)
            mutableMessageRes.setValue(R.string.more_unsubscribe)
        }

        /**
         * showLoading runs first, which disables the action before any request is made.
         */
        override fun onUnsubscribeClicked() {
            showLoading()
            unsubscribeUser()
        }

        private fun showUnsubscribeError() {
            Timber.d("Cannot unsubscribe ${preferences.userEmail}")
            mutableActionEnabled.setValue(true)
            mutableSpinnerVisibility.setValue(View.GONE)
            mutableErrorVisibility.setValue(View.VISIBLE)

            // The message stays on the error text after this. showLoading does not restore it when
            // the user retries.
            mutableMessageRes.setValue(R.string.error_api_generic)
        }

        private fun showUnsubscribeSuccess() {
            Timber.d("Successfully unsubscribed ${preferences.userEmail}")
            // Once the email is cleared, a later unsubscribe takes the null-email branch and shows
            // the error without sending a request.
            preferences.setUserEmail(null)
            // The action stays disabled here, because only the error path re-enables it.
            mutableViewFlow.setValue(ViewType.HOME_SCREEN)
            mutableSpinnerVisibility.setValue(View.GONE)
        }

        private fun showLoading() {
            mutableSpinnerVisibility.setValue(View.VISIBLE)
            mutableErrorVisibility.setValue(View.GONE)
            mutableActionEnabled.setValue(false)
        }

        private fun unsubscribeUser() {
            val email: String? = preferences.userEmail
            // With a null email, the method fails synchronously and launches no coroutine.
            if (email == null) {
                Timber.e("Unsubscribe error - user email is null")
                showUnsubscribeError()
                return
            }

            Timber.d("unsubscribe $email")
            // The coroutine is cancelled when the ViewModel is cleared. withContext moves only the
            // network call to salesforceDispatcher and then returns to viewModelScope's main
            // dispatcher, so the setValue calls that follow run on the main thread.
            viewModelScope.launch {
                val result = try {
                    withContext(salesforceDispatcher) {
                        salesforceWebAPIController.unregisterUserEmail(email)
                    }
                } catch (t: Throwable) {
                    Timber.e(t, "Problem while trying to unsubscribe $email")
                    ApiResult.Error(t.message)
                }
                // Any other ApiResult type changes no state, so the spinner stays visible and the
                // action stays disabled.
                if (result is ApiResult.Success) {
                    showUnsubscribeSuccess()
                } else if (result is ApiResult.Error) {
                    showUnsubscribeError()
                }
            }
        }
    }

    /**
     * Read-only view that observers bind to. Values are Int resource IDs or View visibility
     * constants.
     */
    interface UnsubscribeState {
        val messageRes: LiveData<Int>
        val navigationTarget: LiveData<ViewType?>
        val spinnerVisibility: LiveData<Int>
        val errorVisibility: LiveData<Int>
        val actionEnabled: LiveData<Boolean>
    }

    /**
     * UI event entry points, implemented by Body.
     */
    interface UnsubscribeActions {
        fun onBackClicked()
        fun onUnsubscribeClicked()
    }
}
