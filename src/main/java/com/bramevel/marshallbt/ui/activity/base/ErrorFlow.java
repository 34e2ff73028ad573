/*
 * Drives the error screens. ErrorViewModel is built with an error kind, the screen the error came
 * from and an optional device id. Each button callback maps the error kind to a ViewFlowController
 * destination and posts it on the viewFlow LiveData, which the screen observes through
 * ViewFlowSource. Some callbacks first shut down the DeviceManager or disconnect the device, then
 * post the destination.
 */
package com.bramevel.marshallbt.ui.activity.base;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.device.DeviceManager;

import com.bramevel.marshallbt.ui.ViewFlowController;

import io.reactivex.disposables.CompositeDisposable;

public interface ErrorFlow {

    interface ViewFlowSource {
        @NonNull
        MutableLiveData<ViewFlowController.ViewType> getViewFlow();
    }

    interface ErrorActions {
        void onPrimaryAction(@NonNull View view);
        void onGoHome();
        void onSecondaryAction(@NonNull View view);

        void onBatteryLowAction(@NonNull View view);
    }

    class ErrorViewModel extends AndroidViewModel implements ErrorActions, ViewFlowSource {
        /**
         * Exposes this same object through each interface, so a binding can reach the callbacks
         * and the flow separately.
         */
        public ErrorActions actions = this;
        public ViewFlowSource flowSource = this;

        private final MutableLiveData<ViewFlowController.ViewType> viewFlow;
        private final CompositeDisposable disposables = new CompositeDisposable();

        private final DeviceManager otaManager;
        private final ViewFlowController.ViewType errorType;
        private final ViewFlowController.ViewType errorOrigin;
        private final String deviceId;

        public ErrorViewModel(@NonNull Application application, @NonNull ViewFlowController.ViewType type, @NonNull ViewFlowController.ViewType origin, @Nullable String deviceId) {
            // Convenience constructor: builds its own DeviceManager from the application. The
            // other constructor accepts one from outside.
            this(application, type, origin, deviceId, new DeviceManager(application));
        }

        @VisibleForTesting
        public ErrorViewModel(@NonNull Application application, @NonNull ViewFlowController.ViewType type, @NonNull ViewFlowController.ViewType origin, @Nullable String deviceId,
                              @NonNull DeviceManager otaManager) {
            super(application);
            this.errorType = type;
            this.errorOrigin = origin;
            this.deviceId = deviceId;
            this.otaManager = otaManager;
            // Starts empty, so observers receive nothing until the first button action posts a
            // destination. setValue requires the main thread, so every callback below must be
            // called there.
            viewFlow = new MutableLiveData<>();
        }

        @Override
        protected void onCleared() {
            super.onCleared();
        }


        private void navigateBackToOrigin() {
            // Only these two origins lead anywhere; for any other origin the OTA retry posts
            // nothing and the screen stays as it is.
            if (errorOrigin == ViewFlowController.ViewType.ABOUT_DEVICE) {
                viewFlow.setValue(ViewFlowController.ViewType.ABOUT_DEVICE);
            } else if (errorOrigin == ViewFlowController.ViewType.OTA_PROGRESS) {
                viewFlow.setValue(ViewFlowController.ViewType.OTA_PROGRESS);
            }
        }

        @Override
        public void onPrimaryAction(@NonNull View view) {
            // errorType is fixed at construction, so each button always behaves the same way for
            // one view model. Example: ERROR_LOCATION posts GLOBAL_SETTINGS_LOCATION.
            switch (errorType) {
                case ERROR_BLUETOOTH:
                    viewFlow.setValue(ViewFlowController.ViewType.GLOBAL_SETTINGS_BLUETOOTH);
                    break;

                case ERROR_NO_NETWORK:
                    viewFlow.setValue(ViewFlowController.ViewType.GLOBAL_SETTINGS_NETWORK);
                    break;

                case ERROR_LOCATION:
                    viewFlow.setValue(ViewFlowController.ViewType.GLOBAL_SETTINGS_LOCATION);
                    break;

                // Example: ERROR_OTA_FLASHING with origin OTA_PROGRESS posts OTA_PROGRESS again;
                // with origin HOME_SCREEN it posts nothing.
                case ERROR_OTA_DOWNLOAD:
                case ERROR_OTA_FLASHING:
                case ERROR_OTA_UNDEFINED:
                    navigateBackToOrigin();
                    break;

                case ERROR_OTA_DISCONNECTED:
                    // The manager is shut down before posting HOME_SCREEN, so the home screen
                    // opens with the OTA session already ended.
                    otaManager.shutdown();
                    viewFlow.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                    break;

                case ERROR_OTA_BATTERY_LOW:
                    // With no device id, the disconnect is skipped, but BACK is still posted.
                    if (deviceId != null) {
                        this.otaManager.disconnectDevice(deviceId);
                    }
                    viewFlow.setValue(ViewFlowController.ViewType.BACK);
                    break;

                // Any other kind, e.g. UNKNOWN or a non-error value, posts nothing.
                default:
                    break;
            }
        }

        @Override
        public void onGoHome() {
            viewFlow.setValue(ViewFlowController.ViewType.HOME_SCREEN);
        }

        @Override
        public void onSecondaryAction(@NonNull View view) {
            // Only download and flashing errors have a secondary action, which goes home; every
            // other kind ignores the button.
            switch (errorType) {
                case ERROR_OTA_DOWNLOAD:
                case ERROR_OTA_FLASHING:
                    viewFlow.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                    break;
                default:
            }
        }

        @NonNull
        @Override
        public MutableLiveData<ViewFlowController.ViewType> getViewFlow() {
            // Returns the same instance each time, so an observer attached once sees every later
            // destination.
            return viewFlow;
        }

        @Override
        public void onBatteryLowAction(@NonNull View view) {
            // For the same low-battery error, this action differs from the primary one: it shuts
            // the manager down and opens ABOUT_DEVICE, instead of disconnecting and going BACK.
            // Other error kinds ignore it.
            if (errorType == ViewFlowController.ViewType.ERROR_OTA_BATTERY_LOW) {
                otaManager.shutdown();
                viewFlow.setValue(ViewFlowController.ViewType.ABOUT_DEVICE);
            }
        }
    }
}
