package com.bramevel.marshallbt.viewmodels.player.sources;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.model.device.BaseDevice;

import app.device.DeviceManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Contract for a source page of the player (fragment_bt_source): Inputs take the activate click,
 * Outputs expose the device's volume, whether this page's source is the active one, and the
 * speaker image.
 */
public interface BaseSourceViewModel {

    interface Inputs {

        void onActivateButtonClicked(View view);
    }

    interface Outputs {

        MutableLiveData<Integer> getSpeakerImageResourceId();

        MutableLiveData<Integer> getVolume();

        MutableLiveData<Boolean> isSourceActivated();
    }

    class Body extends AndroidViewModel implements Inputs, Outputs {

        public final Inputs inputs = this;
        public final Outputs outputs = this;

        /**
         * Device images are fetched by the image provider, not held as resources: nothing sets a
         * resource id here, and the image stays empty.
         */
        private final MutableLiveData<Integer> speakerImageResourceId = new MutableLiveData<>();
        private final MutableLiveData<Integer> volume = new MutableLiveData<>();
        private final MutableLiveData<Boolean> sourceActivated = new MutableLiveData<>(false);
        private final BaseDevice.SourceType sourceType;
        private final CompositeDisposable disposables = new CompositeDisposable();
        private BaseDevice device;

        /**
         * Once the device service is ready, follows the device's volume and its selected audio
         * source, and asks the device for both.
         */
        public Body(Application application, String deviceId, BaseDevice.SourceType sourceType) {
            super(application);
            this.sourceType = sourceType;
            DeviceManager deviceManager = new DeviceManager(application);
            disposables.add(deviceManager.getReadyObservable()
                    .filter(ready -> ready)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ready -> {
                        device = deviceManager.findDevice(deviceId);
                        if (device != null) {
                            disposables.add(device.getStateController().status.observeVolume()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(volume::setValue));
                            disposables.add(device.getStateController().status.observeAudioSource()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(source -> sourceActivated.setValue(source.getSelectedSource() == sourceType)));
                            device.getStateController().commands.requestVolume();
                            device.getStateController().commands.requestAudioSource();
                        }
                    }));
        }

        @Override
        public void onActivateButtonClicked(View view) {
            if (device != null) {
                device.getStateController().commands.setAudioSource(sourceType);
            }
        }

        @Override
        public MutableLiveData<Integer> getSpeakerImageResourceId() {
            return speakerImageResourceId;
        }

        @Override
        public MutableLiveData<Integer> getVolume() {
            return volume;
        }

        @Override
        public MutableLiveData<Boolean> isSourceActivated() {
            return sourceActivated;
        }

        @Override
        protected void onCleared() {
            disposables.clear();
        }
    }
}
