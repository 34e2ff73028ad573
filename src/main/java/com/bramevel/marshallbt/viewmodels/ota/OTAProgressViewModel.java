/*
 * Drives a firmware update for one device and exposes its progress and state as LiveData. The
 * constructor subscribes to OTAManager's ready observable. On a true value it asks whether an
 * update exists, starts the update if one does, and then attaches the progress and state streams
 * in initObservers. A COMPLETED state leads to OTA_COMPLETED. A state-stream error leads to one of
 * three error screens and resets progress. onPageChanged separately picks a dots drawable for a
 * three-page slider. onCleared disposes the OTAManager and every subscription.
 */
package com.bramevel.marshallbt.viewmodels.ota;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.bleprotocol.ota.IOTAService;
import com.bramevel.marshallbt.BluetoothApplication;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.ota.OTAManager;
import com.bramevel.marshallbt.model.ota.OtaErrorThrowable;
import com.bramevel.marshallbt.ui.ViewFlowController;

import analytics.FirebaseWrapper;
import com.google.firebase.analytics.FirebaseAnalytics;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public interface OTAProgressViewModel {

    interface Inputs {
        void onPageChanged(int page);
    }

    interface Outputs {
        MutableLiveData<Drawable> getDots();

        MutableLiveData<Double> getFirmwareUpdateProgress();

        MutableLiveData<IOTAService.UpdateState> getFirmwareUpdateState();

        MutableLiveData<ViewFlowController.ViewType> isViewChanged();
    }

    final class Body extends AndroidViewModel implements Inputs, Outputs {
        public final Inputs inputs = this;
        public final Outputs outputs = this;

        private static final String
                TAG = OTAProgressViewModel.class.getSimpleName();
        private final MutableLiveData<Drawable>                dots;
        private final MutableLiveData<Double>                  firmwareUpdateProgress;
        private final MutableLiveData<IOTAService.UpdateState> firmwareUpdateState;
        private final MutableLiveData<ViewFlowController.ViewType>  viewChange;
        /**
         * Disposed in onCleared even when the caller supplied it, so the caller must not use it
         * after this ViewModel is cleared.
         */
        private OTAManager                               otaManager;
        private final FirebaseWrapper                    fam;
        private Disposable                               firmwareUpdateProgressDisposable;
        private Disposable                               serviceReadyDisposable;
        private Disposable                               firmwareUpdateStateDisposable;
        private Disposable                               checkForFirmwareDisposable;
        private String                                   deviceId;

        /**
         * Defaults are set before the ready subscription starts. A ready value emitted during
         * subscription therefore overwrites NOT_STARTED with DOWNLOADING_FROM_SERVER, and not the
         * other way round.
         */
        public Body(Application application, String deviceId,
                    OTAManager otaManager, FirebaseWrapper fam) {
            super(application);
            this.deviceId = deviceId;
            this.otaManager = otaManager;
            this.fam = fam;

            dots = new MutableLiveData<>();
            firmwareUpdateProgress = new MutableLiveData<>();
            firmwareUpdateState = new MutableLiveData<>();
            viewChange = new MutableLiveData<>();
            initDefaultLiveDataValues();
            setupServiceConnectionObserver();
        }

        public Body(Application application, String deviceId) {
            this(application,
                 deviceId,
                 new OTAManager(application),
                 new FirebaseWrapper(FirebaseAnalytics.getInstance(application)));
        }

        @Override
        public void onPageChanged(int position) {
            Resources resources = getApplication().getResources();
            // Pages 0, 1 and 2 map to dot1, dot2 and dot3. Any other position, for example 3,
            // leaves dots unchanged.
            switch (position) {
                case 0:
                    dots.setValue(resources.getDrawable(R.drawable.ota_slide_dot1));
                    break;
                case 1:
                    dots.setValue(resources.getDrawable(R.drawable.ota_slide_dot2));
                    break;
                case 2:
                    dots.setValue(resources.getDrawable(R.drawable.ota_slide_dot3));
                    break;
            }
        }

        @Override
        public MutableLiveData<Drawable> getDots() {
            return dots;
        }

        @Override
        public MutableLiveData<Double> getFirmwareUpdateProgress() {
            return firmwareUpdateProgress;
        }

        @Override
        public MutableLiveData<IOTAService.UpdateState> getFirmwareUpdateState() {
            return firmwareUpdateState;
        }

        @Override
        public MutableLiveData<ViewFlowController.ViewType> isViewChanged() {
            return viewChange;
        }

        @Override
        protected void onCleared() {
            dispose();
        }

        private void initDefaultLiveDataValues() {
            // The view has a state and a 0.0 progress value before any stream emits.
            firmwareUpdateState.setValue(IOTAService.UpdateState.NOT_STARTED);
            firmwareUpdateProgress.setValue(0d);
        }

        /**
         * Runs only after startOTAUpdate. If the manager returns a null stream, that stream is
         * skipped and its LiveData keeps its last value.
         */
        private void initObservers() {


            Observable<Double> firmwareUpdateProgress =
                            otaManager.getFirmwareUpdateProgress();

            if ( firmwareUpdateProgress != null ) {

                // Progress values go to the view on the main thread; errors on this stream are
                // only printed and do not navigate.
                firmwareUpdateProgressDisposable = firmwareUpdateProgress
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this.firmwareUpdateProgress::setValue, Throwable::printStackTrace);
            }

            Observable<IOTAService.UpdateState> firmwareUpdateState =
                            otaManager.getFirmwareUpdateState();

            if ( firmwareUpdateState != null ) {

                // Errors on this state stream, not on the progress stream, decide which error
                // screen is shown.
                firmwareUpdateStateDisposable =
                        firmwareUpdateState
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(state -> Body.this.handleOtaStateChange(state), e -> Body.this.handleOtaError(e));
            }
        }


        private void handleOtaStateChange(IOTAService.UpdateState state) {
            firmwareUpdateState.setValue(state);

            // Every state, COMPLETED included, is published first; only COMPLETED also navigates.
            if ( state == IOTAService.UpdateState.COMPLETED ) {
                viewChange.setValue(ViewFlowController.ViewType.OTA_COMPLETED);
            }
        }

        private void handleOtaError(Throwable throwable) {

            // Maps the general error type to a screen, for example DOWNLOAD_ERROR to
            // ERROR_OTA_DOWNLOAD. Any throwable that is not an OtaErrorThrowable counts as
            // undefined.
            if (throwable instanceof OtaErrorThrowable){
                switch (((OtaErrorThrowable)throwable)
                        .getErrorType().getGeneralErrorType()) {

                    case DOWNLOAD_ERROR:
                        viewChange.setValue(ViewFlowController.ViewType.ERROR_OTA_DOWNLOAD);
                        break;
                    case FLASHING_ERROR:
                        viewChange.setValue(ViewFlowController.ViewType.ERROR_OTA_FLASHING);
                        break;
                    case UNDEFINED:
                        viewChange.setValue(ViewFlowController.ViewType.ERROR_OTA_UNDEFINED);
                        break;
                }
            } else {
                viewChange.setValue(ViewFlowController.ViewType.ERROR_OTA_UNDEFINED);
            }

            // Progress returns to 0 after every error, whichever screen was chosen.
            firmwareUpdateProgress.setValue(0d);
        }

        private void setupServiceConnectionObserver() {
            // Acts on each true value and ignores false. Each run replaces
            // checkForFirmwareDisposable with a new subscription.
            serviceReadyDisposable =
                    otaManager.getReadyObservable().subscribe(isReady -> {
                        if (isReady) {
                            /* If service is ready, check if there is firmware update available
                            and start download process if there is */
                            checkForFirmwareDisposable = otaManager.getFirmwareUpdateAvailability(deviceId)
                                    .subscribe(isAvailable -> {
                                       if (isAvailable ) {
                                            otaManager.startOTAUpdate(deviceId);
                                            // Observers are attached only when an update is
                                            // available. With no update, the state stays
                                            // DOWNLOADING_FROM_SERVER and no navigation happens.
                                            initObservers();
                                        }
                                    }, Throwable::printStackTrace);

                            otaManager.startFirmwareCheck(deviceId);
                            // Set as soon as the check is requested, before availability is known.
                            firmwareUpdateState.setValue(IOTAService.UpdateState.DOWNLOADING_FROM_SERVER);

                        }
                    });
        }

        private void dispose() {
            // Disposes the manager first and then each subscription that was created; a null check
            // skips any subscription that never started.
            otaManager.dispose();
            if (firmwareUpdateProgressDisposable != null) {
                firmwareUpdateProgressDisposable.dispose();
            }
            if (serviceReadyDisposable != null) {
                serviceReadyDisposable.dispose();
            }
            if (firmwareUpdateStateDisposable != null) {
                firmwareUpdateStateDisposable.dispose();
            }
            if (checkForFirmwareDisposable != null) {
                checkForFirmwareDisposable.dispose();
            }
        }


    }
}
