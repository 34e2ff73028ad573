/*
 * Lets the user choose standard or stereo coupling for a master and a slave speaker, then passes
 * that choice on to the done screen. Two boolean LiveData values mirror the selection and a third
 * holds the translated description; they start as false, false and the combined description.
 * Tapping a mode passes the current mode to that mode's setCouplingMode, whose result becomes the
 * new selection. The next button bundles both ids with the mode's ordinal. A service-ready
 * subscription resolves the master and watches its connection, returning home if the master is
 * missing or disconnects.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings;

import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.BluetoothApplication;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.ui.ViewFlowController;

import app.device.DeviceManager;
import io.reactivex.disposables.Disposable;

public interface CouplingModeViewModel {
    interface Inputs {
        void onCouplingModeSelected(Body.CouplingMode mode);
        void onNextButtonClicked(View view);
    }

    interface Outputs {
        MutableLiveData<Boolean> getStandardModeSelected();
        MutableLiveData<Boolean> getStereoModeSelected();
        MutableLiveData<String> getModeDescription();
        MutableLiveData<ViewFlowController.ViewType> isViewChanged();
    }

    final class Body extends AndroidViewModel implements Inputs, Outputs {
        private final MutableLiveData<Boolean> standardModeSelected;
        private final MutableLiveData<Boolean> stereoModeSelected;
        private final MutableLiveData<String> modeDescription;
        private final MutableLiveData<ViewFlowController.ViewType> viewChanged;
        /**
         * Starts as NONE and is changed only by handleSelectedMode; its ordinal is what the next
         * screen receives.
         */
        private CouplingMode selectedMode;
        private final String masterDeviceId;
        private final String slaveDeviceId;
        /**
         * Cached once, so each description update can translate a string resource without fetching
         * the resources again.
         */
        private final Resources resources;
        private DeviceManager deviceManager;
        private Disposable connectionDisposable;
        private Disposable serviceReadyDisposable;
        private final ApplicationEventManager fam;
        @NonNull
        public final Inputs inputs = this;
        @NonNull
        public final Outputs outputs = this;

        public Body(@NonNull Application application, @NonNull String masterDeviceId, @NonNull String slaveDeviceId) {
            // Casts the application to BluetoothApplication to reach the event manager, so this
            // constructor works only with that application class.
            this(application, masterDeviceId, slaveDeviceId, new DeviceManager(application), ((BluetoothApplication)application).getAppComponent().getAppEventManager());
        }

        public Body(@NonNull Application application, @NonNull String masterDeviceId, @NonNull String slaveDeviceId, @NonNull DeviceManager deviceManager, @NonNull ApplicationEventManager fam) {
            super(application);
            // Set before initDefaultLiveDataStates, so the initial flags and description match
            // NONE.
            selectedMode = CouplingMode.NONE;
            resources = getApplication().getResources();
            standardModeSelected = new MutableLiveData<>();
            stereoModeSelected = new MutableLiveData<>();
            modeDescription = new MutableLiveData<>();
            viewChanged = new MutableLiveData<>();
            this.masterDeviceId = masterDeviceId;
            this.slaveDeviceId = slaveDeviceId;
            this.deviceManager = deviceManager;
            this.fam = fam;
            initDefaultLiveDataStates();
            initObservers();
        }

        @Override
        public void onCouplingModeSelected(CouplingMode mode) {
            if (mode != null) {
                // A null mode is ignored. The tapped mode works out the new one from the old: with
                // STANDARD selected, tapping STANDARD gives NONE and tapping STEREO gives STEREO;
                // passing NONE keeps the current mode.
                handleSelectedMode(mode.setCouplingMode(selectedMode));
            }
        }

        @Override
        public void onNextButtonClicked(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_device_id", masterDeviceId);
            bundle.putString("device_settings_coupling_slave_device_id", slaveDeviceId);
            // The mode travels as its ordinal, for example NONE 0, STANDARD 1 and STEREO 2 in
            // declaration order, so reordering the constants changes what the receiving screen
            // reads.
            bundle.putInt("device_settings_coupling_mode", selectedMode.ordinal());
            viewChanged.setValue(ViewFlowController.ViewType.COUPLE_DONE.setArgs(bundle));
            // Once the user moves on, a later master disconnect no longer redirects from this
            // screen.
            if (connectionDisposable != null) {
                connectionDisposable.dispose();
            }
        }

        @Override
        public MutableLiveData<Boolean> getStandardModeSelected() {
            return standardModeSelected;
        }

        @Override
        public MutableLiveData<Boolean> getStereoModeSelected() {
            return stereoModeSelected;
        }

        @Override
        public MutableLiveData<String> getModeDescription() {
            return modeDescription;
        }

        @Override
        public MutableLiveData<ViewFlowController.ViewType> isViewChanged() {
            return viewChanged;
        }

        @Override
        protected void onCleared() {
            super.onCleared();
            dispose();
        }

        private void initObservers() {
            // Only a true emission acts. A missing master sends the view home instead of starting
            // the connection watcher.
            serviceReadyDisposable = deviceManager.getReadyObservable().subscribe(serviceReady -> {
                if (serviceReady) {
                        final BaseDevice masterDevice = deviceManager.findDevice(masterDeviceId);
                        if (masterDevice != null) {
                            initConnectionObserver(masterDevice);
                        } else {
                            viewChanged.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                        }
                }
            });
        }

        private void initConnectionObserver(BaseDevice masterDevice) {
            // Disposing the earlier watcher keeps just one subscription when ready emissions
            // repeat.
            if (connectionDisposable != null) {
                connectionDisposable.dispose();
            }
            connectionDisposable = masterDevice.getBaseDeviceStateController().status.observeConnectionState().subscribe((connectionState) -> {
                if (connectionState == BaseDevice.ConnectionState.DISCONNECTED) {
                    viewChanged.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                }
            });
        }

        private void initDefaultLiveDataStates() {
            standardModeSelected.setValue(false);
            stereoModeSelected.setValue(false);
            // Same text as the NONE case in setDescriptionForMode, so the initial description
            // matches the initial selection.
            modeDescription.setValue(ViewTranslationBridge.translateViewKey(resources, R.string.couple_screen_select_mode_ambient_and_stereo_desc));
        }

        private void handleSelectedMode(CouplingMode newCouplingMode) {
            selectedMode = newCouplingMode;
            // Both flags are recomputed on every change, so at most one is true and NONE clears
            // both.
            standardModeSelected.setValue(selectedMode == CouplingMode.STANDARD);
            stereoModeSelected.setValue(selectedMode == CouplingMode.STEREO);
            setDescriptionForMode();
        }

        private void setDescriptionForMode() {
            switch (selectedMode) {
                case NONE:
                    modeDescription.setValue(ViewTranslationBridge.translateViewKey(resources, R.string.couple_screen_select_mode_ambient_and_stereo_desc));
                    break;
                case STANDARD:
                    modeDescription.setValue(ViewTranslationBridge.translateViewKey(resources, R.string.couple_screen_select_mode_ambient_desc));
                    break;
                case STEREO:
                    modeDescription.setValue(ViewTranslationBridge.translateViewKey(resources, R.string.couple_screen_select_mode_stereo_desc));
                    break;
                default:
                    break;
            }
        }

        /**
         * connectionDisposable stays null when the master was never found, and
         * serviceReadyDisposable stays null if subscribing failed, hence the checks.
         */
        private void dispose() {
            if (connectionDisposable != null) {
                connectionDisposable.dispose();
            }
            if (serviceReadyDisposable != null) {
                serviceReadyDisposable.dispose();
            }
        }

        // Selecting the already selected mode again deselects it
        public enum CouplingMode {
            /**
             * Returns the previous mode unchanged, so passing NONE re-publishes the current flags
             * and description without altering them.
             */
            NONE() {
                @Override
                public CouplingMode setCouplingMode(CouplingMode previousCouplingMode) {
                    return previousCouplingMode;
                }
            },
            STANDARD() {
                @Override
                public CouplingMode setCouplingMode(CouplingMode previousCouplingMode) {
                    return (previousCouplingMode == STANDARD) ? NONE : STANDARD;
                }
            },
            STEREO() {
                @Override
                public CouplingMode setCouplingMode(CouplingMode previousCouplingMode) {
                    return (previousCouplingMode == STEREO) ? NONE : STEREO;
                }
            };

            /**
             * Each constant maps the currently selected mode to the next one; the returned value,
             * not the constant itself, becomes the selection.
             */
            public abstract CouplingMode setCouplingMode(CouplingMode previousCouplingMode);
        }
    }
}
