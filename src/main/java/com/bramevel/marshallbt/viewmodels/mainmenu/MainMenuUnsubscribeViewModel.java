package com.bramevel.marshallbt.viewmodels.mainmenu;

import android.app.Application;
import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.BluetoothApplication;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.salesforce.SalesforceWebAPIController;
import com.bramevel.marshallbt.ui.ViewFlowController;
import com.bramevel.marshallbt.utils.CommonPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Contract for the unsubscribe confirmation screen: confirm and cancel inputs, plus button, error,
 * progress and navigation outputs.
 */
public interface MainMenuUnsubscribeViewModel {

    interface Inputs {
        void onConfirmButtonClicked(View view);

        void onCancelButtonClicked(View view);
    }

    interface Outputs {
        MutableLiveData<String> getConfirmButtonText();

        MutableLiveData<Boolean> isButtonClickable();

        MutableLiveData<Integer> getErrorTextVisibility();

        MutableLiveData<Integer> getProgressBarVisibility();

        MutableLiveData<ViewFlowController.ViewType> isViewChanged();

    }

    class Body extends AndroidViewModel implements Inputs, Outputs {
        private static final String TAG = Body.class.getSimpleName();
        /**
         * Seconds allowed for each of the three chained network calls. Each call has its own
         * limit, so the whole flow can take about 30 s before it fails.
         */
        private static final long OPERATION_TIMEOUT = 10;

        public final Inputs inputs = this;
        public final Outputs outputs = this;

        /**
         * Holds every request in the unsubscribe chain, so onCleared can drop them all and no
         * callback touches a cleared model.
         */
        private CompositeDisposable disposables = new CompositeDisposable();
        private final Resources resources;
        private final MutableLiveData<ViewFlowController.ViewType> isViewChanged;
        private final MutableLiveData<Integer> progressBarVisible;
        private final MutableLiveData<Integer> errorTextVisible;
        private final MutableLiveData<Boolean> isButtonClickable;
        private final MutableLiveData<String> confirmButtonText;
        private final CommonPreferences preferences;
        private final SalesforceWebAPIController salesforceWebAPIController;

        public Body(Application application,
                    SalesforceWebAPIController salesforceWebAPIController,
                    Resources resources,
                    CommonPreferences preferences) {
            super(application);

            this.preferences = preferences;

            this.isViewChanged = new MutableLiveData<>();
            this.progressBarVisible = new MutableLiveData<>();
            this.errorTextVisible = new MutableLiveData<>();
            this.isButtonClickable = new MutableLiveData<>();
            this.confirmButtonText = new MutableLiveData<>();

            this.salesforceWebAPIController = salesforceWebAPIController;
            this.resources = resources;

            initDefaultLiveDataStates();
        }

        /**
         * Builds all dependencies from the Application alone. The cast throws ClassCastException
         * unless the Application is a BluetoothApplication.
         */
        public Body(Application application) {
            this(application
                    , ((BluetoothApplication) application).getAppComponent().saleforceApi()
                    , application.getResources()
                    , new CommonPreferences(application));
        }

        /**
         * Initial state: error hidden, progress hidden, and the confirm button enabled with its
         * normal label.
         */
        private void initDefaultLiveDataStates() {
            errorTextVisible.setValue(View.GONE);
            progressBarVisible.setValue(View.GONE);
            isButtonClickable.setValue(true);
            confirmButtonText.setValue(ViewTranslationBridge.translateViewKey(resources, R.string.stay_updated_confirm_yes_uc));
        }

        @Override
        public void onConfirmButtonClicked(View view) {
            // The clickable output goes false before the chain starts, so the view can block a
            // second tap while a request is running.
            prepareViewsForUnsubsription();
            unsubscribeUser();
        }

        @Override
        public void onCancelButtonClicked(View view) {
            isViewChanged.setValue(ViewFlowController.ViewType.BACK);
        }

        @Override
        public MutableLiveData<String> getConfirmButtonText() {
            return confirmButtonText;
        }

        @Override
        public MutableLiveData<Boolean> isButtonClickable() {
            return isButtonClickable;
        }

        @Override
        public MutableLiveData<Integer> getErrorTextVisibility() {
            return errorTextVisible;
        }

        @Override
        public MutableLiveData<Integer> getProgressBarVisibility() {
            return progressBarVisible;
        }

        @Override
        public MutableLiveData<ViewFlowController.ViewType> isViewChanged() {
            return isViewChanged;
        }

        @Override
        protected void onCleared() {
            super.onCleared();
            disposables.clear();
        }

        /**
         * Step one of three: get an access token, then check the subscription, then update the
         * account. A failure, timeout or missing body at any step ends in onUnsubscribeError.
         */
        private void unsubscribeUser() {
            String userEmail = preferences.getUserEmail();

            // With no stored email there is nothing to send, so the error state is shown without
            // any network call.
            if (userEmail == null) {
                onUnsubscribeError();
                return;
            }

            disposables.add(salesforceWebAPIController.requestAccessToken()
                    .timeout(OPERATION_TIMEOUT, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .subscribe(response -> {
                        if (response.isSuccessful() && response.body() != null) {
                            scheduleCustomerAccountCheckForUnsubscribe(userEmail, response.body().getAccess_token());
                        } else {
                            onUnsubscribeError();
                        }

                    }, error -> {
                        onUnsubscribeError();
                    }));
        }

        /**
         * Step two looks up the account for this email using the token from step one.
         */
        private void scheduleCustomerAccountCheckForUnsubscribe(String email, String accessToken) {
            disposables.add(salesforceWebAPIController.checkSubsriptionStatus(email, accessToken)
                    .timeout(OPERATION_TIMEOUT, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .subscribe(response -> {
                        if (response.isSuccessful() && response.body() != null) {
                            // An empty account id is treated as a failure, and the update step is
                            // never called.
                            if (!response.body().getAccountId().isEmpty()) {
                                updateCustomerAccountForUnsubscribe(response.body().getAccountId(), email, accessToken);
                            } else {
                                onUnsubscribeError();
                            }
                        } else {
                            onUnsubscribeError();
                        }

                    }, error -> {
                        onUnsubscribeError();
                    }));
        }

        /**
         * Step three. Only the HTTP status decides the outcome; the response body is not read.
         */
        private void updateCustomerAccountForUnsubscribe(String accountId, String email, String accessToken) {
            disposables.add(salesforceWebAPIController.updateAccountToUnsubscribe(accountId, email, accessToken)
                    .timeout(OPERATION_TIMEOUT, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .subscribe(response -> {
                        if (response.isSuccessful()) {
                            onUnsubscribeSuccess();
                        } else {
                            onUnsubscribeError();
                        }

                    }, error -> {
                        onUnsubscribeError();
                    }));
        }

        private void prepareViewsForUnsubsription() {
            progressBarVisible.setValue(View.VISIBLE);
            errorTextVisible.setValue(View.GONE);
            isButtonClickable.setValue(false);
        }

        /**
         * Clearing the stored email makes a later attempt fail early at the null check. The button
         * stays disabled because the screen navigates home.
         */
        private void onUnsubscribeSuccess() {
            preferences.setUserEmail(null);
            isViewChanged.setValue(ViewFlowController.ViewType.HOME_SCREEN);
            progressBarVisible.setValue(View.GONE);
        }

        /**
         * Re-enables the button and relabels it with the try-again text, so pressing it again
         * restarts the whole chain from step one.
         */
        private void onUnsubscribeError() {
            isButtonClickable.setValue(true);
            progressBarVisible.setValue(View.GONE);
            errorTextVisible.setValue(View.VISIBLE);
            confirmButtonText.setValue(ViewTranslationBridge.translateViewKey(resources, R.string.appwide_try_again_uc));
        }
    }
}
