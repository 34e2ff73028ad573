/*
 * Backs a completion screen for one device. In its constructor it subscribes to DeviceManager's
 * ready observable. On each true value it looks up the device by id and publishes that device's
 * hero image resource id. The next button requests BACK only after the lookup has run, so until
 * the first true value arrives the tap does nothing. onCleared disposes the ready subscription.
 */
package com.bramevel.marshallbt.viewmodels.ota;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.ota.OTAManager;
import com.bramevel.marshallbt.services.DeviceService;
import com.bramevel.marshallbt.ui.ViewFlowController;

import app.device.DeviceManager;
import io.reactivex.disposables.Disposable;

public interface OTACompletedViewModel {

    interface Inputs {

        void onNextButtonClicked(View view);
    }

    interface Outputs {

        MutableLiveData<ViewFlowController.ViewType> isViewChanged();

        MutableLiveData<Integer> getSpeakerImageResourceId();
    }


    final class Body extends ViewModel implements Inputs, Outputs {

        public final Inputs inputs = this;
        public final Outputs outputs = this;

        private final  MutableLiveData<ViewFlowController.ViewType> viewChanged;
        private final MutableLiveData<Integer> speakerImageResourceId;
        private final String deviceId;
        private final DeviceManager deviceManager;
        /**
         * Stays null until the ready observable emits true. If findDevice returns null, the next
         * button stays inert.
         */
        private BaseDevice device;
        private Disposable serviceReadyDisposable;

        private final OTAManager otaManager;

        protected Body(String deviceId, DeviceManager deviceManager, OTAManager otaManager) {
            viewChanged = new MutableLiveData<>();
            speakerImageResourceId = new MutableLiveData<>();
            this.deviceId = deviceId;
            this.deviceManager = deviceManager;
            this.otaManager = otaManager;
            setupServiceConnectionObserver();

        }

        public Body(Application application, String deviceId) {
            this(deviceId, new DeviceManager(application), new OTAManager(application));
        }

        @Override
        public void onNextButtonClicked(View view) {
            // Taps that come before a device is found are ignored, so BACK follows only a non-null
            // lookup.
            if (device != null) {
                viewChanged.setValue(ViewFlowController.ViewType.BACK);
            }
        }

        @Override
        public MutableLiveData<ViewFlowController.ViewType> isViewChanged() {
            return viewChanged;
        }

        @Override
        public MutableLiveData<Integer> getSpeakerImageResourceId() {
            return speakerImageResourceId;
        }


        @Override
        protected void onCleared() {
            dispose();
        }

        private void setupServiceConnectionObserver() {

            // There is no observeOn, so the setValue in getSpeakerImage needs the ready observable
            // to emit on the main thread. A false value is ignored, and each true value repeats
            // the lookup and the image.
            serviceReadyDisposable = deviceManager.getReadyObservable().subscribe(isReady -> {
                if(isReady) {
                    device = deviceManager.findDevice(deviceId);
                    getSpeakerImage();
                }
            });
        }

        private void getSpeakerImage() {
            // The image is looked up by deviceId, not through the found device, so it is published
            // even when device is null.
            speakerImageResourceId.setValue(deviceManager.getImageResourceId(deviceId,
                    DeviceService.DeviceImageType.HERO));
        }

        private void dispose() {
            if(serviceReadyDisposable != null) {
                serviceReadyDisposable.dispose();
            }
        }
    }
}
