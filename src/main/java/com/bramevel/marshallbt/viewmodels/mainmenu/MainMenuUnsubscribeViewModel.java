/*
 * Removes the user's stored email from a remote list and reflects the request in LiveData for the
 * screen. A confirm tap first switches the views to a busy state and then starts the request. The
 * request ends in one of two handlers: success clears the stored email and navigates home; failure
 * re-enables the button, shows the error text and relabels the button. Cancel only requests BACK.
 * Every LiveData is created and given a default value in the constructor, before any input can
 * arrive.
 */
package com.bramevel.marshallbt.viewmodels.mainmenu;

import android.app.Application;
import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.BluetoothApplication;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.data.remote.salesforce.ApiResult;
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController;
import com.bramevel.marshallbt.ui.ViewFlowController;

import app.preferences.AppPreferences;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx2.RxSingleKt;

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
         * Seconds allowed for the unregister call; after 10 s the timeout raises an error and the
         * error handler runs.
         */
        private static final long OPERATION_TIMEOUT = 10;

        public final Inputs inputs = this;
        public final Outputs outputs = this;

        /**
         * Holds the pending request so that onCleared can drop it.
         */
        private CompositeDisposable disposables = new CompositeDisposable();
        private final Resources resources;
        private final MutableLiveData<ViewFlowController.ViewType> isViewChanged;
        private final MutableLiveData<Integer> progressBarVisible;
        private final MutableLiveData<Integer> errorTextVisible;
        private final MutableLiveData<Boolean> isButtonClickable;
        private final MutableLiveData<String> confirmButtonText;
        private final AppPreferences preferences;
        private final SalesforceWebAPIController salesforceWebAPIController;

        /**
         * Collaborators are passed in, so callers can supply their own controller, resources and
         * preferences. The LiveData objects must exist before initDefaultLiveDataStates writes to
         * them.
         */
        public Body(Application application,
                    SalesforceWebAPIController salesforceWebAPIController,
                    Resources resources,
                    AppPreferences preferences) {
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
         * The controller comes from the application component, so the Application passed in must
         * be a BluetoothApplication; otherwise the cast throws ClassCastException.
         */
        public Body(Application application) {
            this(application
                    , ((BluetoothApplication) application).getAppComponent().getSalesforceWebAPIController()
                    , application.getResources()
                    , new AppPreferences(application));
        }

        /**
         * Sets the idle state: no error text, no progress bar, and an enabled button labelled with
         * the translated confirm text.
         */
        private void initDefaultLiveDataStates() {
            errorTextVisible.setValue(View.GONE);
            progressBarVisible.setValue(View.GONE);
            isButtonClickable.setValue(true);
            confirmButtonText.setValue(ViewTranslationBridge.translateViewKey(resources, R.string.stay_updated_confirm_yes_uc));
        }

        @Override
        public void onConfirmButtonClicked(View view) {
            // The views enter the busy state before the request. If no email is stored,
            // unsubscribeUser fails at once and onUnsubscribeError restores the idle controls.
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
            // clear() disposes the pending request, so neither the success callback nor the error
            // callback runs after the ViewModel is cleared.
            disposables.clear();
        }

        /**
         * Unregisters the stored address with the newsletter server. A failure, an error answer or a
         * timeout ends in onUnsubscribeError.
         */
        private void unsubscribeUser() {
            String userEmail = preferences.getUserEmail();

            // A missing stored address goes straight to the error path without a network call.
            if (userEmail == null) {
                onUnsubscribeError();
                return;
            }

            // rxSingle wraps the suspending unregisterUserEmail call in a Single. observeOn moves
            // the result onto the main thread, which setValue requires. A timeout reaches the
            // error consumer as an exception.
            disposables.add(RxSingleKt.rxSingle(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> salesforceWebAPIController.unregisterUserEmail(userEmail, continuation))
                    .timeout(OPERATION_TIMEOUT, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Any ApiResult other than Success counts as a failure, just as a thrown
                        // error does.
                        if (result instanceof ApiResult.Success) {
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
            // A disabled button keeps a second tap from starting another request while one is
            // pending.
            isButtonClickable.setValue(false);
        }

        private void onUnsubscribeSuccess() {
            // The stored email is cleared only after a Success result; the button stays disabled
            // because the screen is being left.
            preferences.setUserEmail(null);
            isViewChanged.setValue(ViewFlowController.ViewType.HOME_SCREEN);
            progressBarVisible.setValue(View.GONE);
        }

        private void onUnsubscribeError() {
            isButtonClickable.setValue(true);
            progressBarVisible.setValue(View.GONE);
            errorTextVisible.setValue(View.VISIBLE);
            // The relabelled button can be tapped again to repeat the whole request, and the label
            // is not changed back on a later success.
            confirmButtonText.setValue(ViewTranslationBridge.translateViewKey(resources, R.string.appwide_try_again_uc));
        }
    }
}
