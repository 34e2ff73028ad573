/*
 * Defines the coupling-mode view model as an inputs interface, an outputs interface and Body,
 * which implements both and exposes itself through the inputs and outputs fields. Body holds the
 * chosen CouplingMode and turns each choice into two boolean LiveData, a title resource and a
 * description resource. Once built, it waits for the device manager to become ready, then watches
 * the master device's connection and asks for the home screen on disconnect or when the master
 * can't be found. onDoneClick packs both ids and the mode into a bundle and emits the coupling
 * done view type, and onCleared drops both subscriptions.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode;

import app.device.DeviceManager;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.BluetoothApplication;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType;
import com.bramevel.marshallbt.utils.OneShot;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public interface CouplingModeViewModel {

    interface CouplingModeInputs {

        void onDoneClick(@NonNull View view);

        /**
         * Body ignores null.
         */
        void selectMode(@Nullable Body.CouplingMode mode);
    }

    interface CouplingModeOutputs {

        @NonNull
        MutableLiveData<Boolean> isStandardSelected();

        @NonNull
        MutableLiveData<Boolean> isStereoSelected();

        @NonNull
        MutableLiveData<Integer> getTitleResource();

        @NonNull
        MutableLiveData<Integer> getModeDescription();

        @NonNull
        MutableLiveData<OneShot<ViewType>> getViewFlow();
    }

    final class Body extends AndroidViewModel implements CouplingModeInputs, CouplingModeOutputs {

        /**
         * Both fields point at this object and only narrow which methods a caller sees.
         */
        public final CouplingModeInputs inputs = this;
        public final CouplingModeOutputs outputs = this;

        /**
         * Each of these LiveData holds a value from construction on, set by initDefaults.
         */
        private final MutableLiveData<Boolean> standardSelected = new MutableLiveData<>();
        private final MutableLiveData<Boolean> stereoSelected = new MutableLiveData<>();
        private final MutableLiveData<Integer> titleResource = new MutableLiveData<>();
        private final MutableLiveData<Integer> modeDescription = new MutableLiveData<>();
        /**
         * Carries navigation requests wrapped in OneShot, which the fragment reads with takeOnce.
         */
        private final MutableLiveData<OneShot<ViewType>> viewFlow = new MutableLiveData<>();

        private DeviceManager deviceManager;

        /**
         * Each constant computes the next mode from the current one: the receiver is the mode
         * clicked and the argument is the mode already held.
         */
        public enum CouplingMode {
            NONE {
                @Override
                public CouplingMode setCouplingMode(CouplingMode selectedMode) {
                    // NONE as input leaves the current mode unchanged.
                    return selectedMode;
                }
            },
            // Choosing the already selected mode again clears the selection.
            STANDARD {
                @Override
                public CouplingMode setCouplingMode(CouplingMode selectedMode) {
                    return selectedMode == STANDARD ? NONE : STANDARD;
                }
            },
            STEREO {
                @Override
                public CouplingMode setCouplingMode(CouplingMode selectedMode) {
                    // Example: with STANDARD current, clicking STEREO gives STEREO; clicking
                    // STEREO again gives NONE.
                    return selectedMode == STEREO ? NONE : STEREO;
                }
            };

            public abstract CouplingMode setCouplingMode(CouplingMode selectedMode);
        }

        /**
         * Starts at NONE, which matches the false selections and none title set in initDefaults.
         */
        private CouplingMode couplingMode = CouplingMode.NONE;

        private final ApplicationEventManager appEventManager;
        /**
         * stateDisposable watches the master's connection and exists only after the manager is
         * ready, while readyDisposable watches readiness from construction on.
         */
        private Disposable stateDisposable;
        private Disposable readyDisposable;

        /**
         * Both ids go unchanged into the done bundle; only the master id is looked up.
         */
        private final String masterDeviceId;
        private final String slaveDeviceId;

        public Body(
            @NonNull Application application,
            @NonNull String masterDeviceId,
            @NonNull String slaveDeviceId
        ) {
            // Builds its own DeviceManager and takes the event manager from the application
            // component, so the application must be a BluetoothApplication or the cast throws.
            this(
                application,
                masterDeviceId,
                slaveDeviceId,
                new DeviceManager(application),
                ((BluetoothApplication) application).getAppComponent().getAppEventManager()
            );
        }

        /**
         * Lets tests supply both managers.
         */
        @VisibleForTesting
        public Body(
            @NonNull Application application,
            @NonNull String masterDeviceId,
            @NonNull String slaveDeviceId,
            @NonNull DeviceManager deviceManager,
            @NonNull ApplicationEventManager aManager
        ) {
            super(application);

            this.masterDeviceId = masterDeviceId;
            this.slaveDeviceId = slaveDeviceId;
            this.deviceManager = deviceManager;
            this.appEventManager = aManager;

            // initDefaults runs first so every output already has a value before any ready
            // callback can change the view flow.
            initDefaults();
            observeReadyState();
        }

        private void disposeSubscriptions() {
            // Null checks cover the case where the master was never found or the manager never
            // became ready, so stateDisposable was never set.
            if (stateDisposable != null) {
                stateDisposable.dispose();
            }

            if (readyDisposable != null) {
                readyDisposable.dispose();
            }
        }

        @Override
        protected void onCleared() {
            super.onCleared();

            disposeSubscriptions();
        }

        private void applyMode(Body.CouplingMode mode) {
            // This is where a selection changes couplingMode, and it keeps the two booleans and
            // the title in step with it.
            couplingMode = mode;

            // At most one of the two flags is true, and NONE makes both false.
            standardSelected.setValue(couplingMode == CouplingMode.STANDARD);
            stereoSelected.setValue(couplingMode == CouplingMode.STEREO);

            updateTitleResource();
        }

        private void observeDeviceState(@NonNull BaseDevice device) {
            stateDisposable = device.getStateController()
                .status.observeConnectionState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectionStateChanged);
        }

        private void initDefaults() {
            standardSelected.setValue(false);
            stereoSelected.setValue(false);

            titleResource.setValue(R.string.coupling_none_title);
            modeDescription.setValue(R.string.couple_screen_select_mode_ambient_and_stereo_desc);
        }

        private void observeReadyState() {
            readyDisposable = deviceManager.getReadyObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReadyChanged);
        }


        private void onConnectionStateChanged(BaseDevice.ConnectionState connectionState) throws Exception {
            if (connectionState == BaseDevice.ConnectionState.DISCONNECTED) {
                // A disconnect of the master sends the user home.
                viewFlow.setValue(new OneShot<>(ViewType.HOME_SCREEN));
            }
        }

        private void onReadyChanged(Boolean isReady) throws Exception {
            // False is ignored; the master device is looked up only once the manager is ready.
            if (isReady) {
                BaseDevice baseDevice = deviceManager.findDevice(masterDeviceId);
                if (baseDevice != null) {
                    observeDeviceState(baseDevice);
                } else {
                    // Without a master device there is nothing to couple, so the home screen is
                    // requested.
                    viewFlow.setValue(new OneShot<>(ViewType.HOME_SCREEN));
                }
            }
        }

        /**
         * The title and the mode description always follow the current mode. Both start at the none
         * values set in initDefaults.
         */
        private void updateTitleResource() {
            switch (couplingMode) {
                case NONE:
                    titleResource.setValue(R.string.coupling_none_title);
                    modeDescription.setValue(R.string.couple_screen_select_mode_ambient_and_stereo_desc);
                    break;
                case STEREO:
                    titleResource.setValue(R.string.coupling_mode_title_stereo);
                    modeDescription.setValue(R.string.couple_screen_select_mode_stereo_desc);
                    break;
                case STANDARD:
                    titleResource.setValue(R.string.coupling_mode_title_standard);
                    modeDescription.setValue(R.string.couple_screen_select_mode_ambient_desc);
                    break;
            }
        }

        @Override
        @NonNull
        public MutableLiveData<Boolean> isStandardSelected() {
            return standardSelected;
        }

        @Override
        public void selectMode(@NonNull Body.CouplingMode mode) {
            // A null mode is ignored and the selection stays unchanged.
            if (mode != null) {
                // Example: with NONE current, clicking STANDARD calls
                // STANDARD.setCouplingMode(NONE), which returns STANDARD.
                applyMode(mode.setCouplingMode(couplingMode));
            }
        }

        @Override
        @NonNull
        public MutableLiveData<OneShot<ViewType>> getViewFlow() {
            return viewFlow;
        }

        @Override
        public void onDoneClick(@NonNull View v) {
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", masterDeviceId);
            bundle.putString("device_settings_coupling_slave_device_id", slaveDeviceId);
            // The ordinal is sent, so NONE is 0, STANDARD 1 and STEREO 2; reordering the enum
            // changes what the done screen receives.
            bundle.putInt("device_settings_coupling_mode", couplingMode.ordinal());

            viewFlow.setValue(new OneShot<>(ViewType.COUPLE_DONE.setArgs(bundle)));

            // Stops watching the connection so a later disconnect can't replace the done event
            // with a home screen request.
            if (stateDisposable != null) {
                stateDisposable.dispose();
            }
        }

        @Override
        @NonNull
        public MutableLiveData<Boolean> isStereoSelected() {
            return stereoSelected;
        }

        @Override
        @NonNull
        public MutableLiveData<Integer> getTitleResource() {
            return titleResource;
        }

        @Override
        @NonNull
        public MutableLiveData<Integer> getModeDescription() {
            return modeDescription;
        }
    }
}
