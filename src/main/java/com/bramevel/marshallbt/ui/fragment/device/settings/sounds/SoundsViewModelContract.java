/*
 * Defines the state and input contracts for a sound settings screen, plus a view model that
 * implements both. On construction the view model clears both toggles and waits for the
 * DeviceManager to report ready. It then looks up the device by id and, if the device is found,
 * reports whether media control is supported and watches the connection state. On CONNECTED it
 * asks the device for its sound settings and subscribes to sound notifications, which overwrite
 * the two toggles. A user toggle change updates the LiveData and sends both current values to the
 * device. A missing device or a DISCONNECTED state posts HOME_SCREEN, and onCleared disposes every
 * subscription.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.sounds;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.DeviceToggleState;
import com.bramevel.marshallbt.model.device.state.DeviceState;
import com.bramevel.marshallbt.ui.ViewFlowController;

import app.device.DeviceManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public interface SoundsViewModelContract {
    // View state exposed by the view model
    interface SoundsViewState {

        @NonNull
        LiveData<Boolean> getMediaControlSupported();

        @NonNull
        MutableLiveData<Boolean> getFirstToggle();

        @NonNull
        MutableLiveData<ViewFlowController.ViewType> getViewFlowEvents();

        @NonNull
        MutableLiveData<Boolean> getSecondToggle();

    }

    // View input events
    interface SoundsToggleListener {
        void onFirstToggleChanged(@NonNull View view, boolean checked);

        void onSecondToggleChanged(@NonNull View view, boolean checked);
    }

    @SuppressWarnings("WeakerAccess")
    final class SoundsViewModel extends AndroidViewModel implements SoundsToggleListener, SoundsViewState {

        private final DeviceManager deviceManager;

        /**
         * The view model is its own listener and its own state holder. These fields expose it
         * through the narrower interfaces.
         */
        public final SoundsToggleListener toggleListener = this;

        public final SoundsViewState stateHolder = this;

        /**
         * Null until the ready observable emits true and findDevice returns a match.
         * updateMediaControl and pushToggleStates check for null, and the observe methods are only
         * reached after a successful lookup.
         */
        private BaseDevice device;

        private Disposable deviceLoadSubscription;

        /**
         * Holds the connection-state subscription created in observeDeviceState.
         */
        private Disposable toggleSubscription;

        /**
         * Holds the sound-notification subscription created in observeToggleStates, which replaces
         * it on each CONNECTED event.
         */
        private Disposable connectionSubscription;

        private final MutableLiveData<Boolean> firstToggle = new MutableLiveData<>();

        private final MutableLiveData<Boolean> secondToggle = new MutableLiveData<>();

        private final MutableLiveData<Boolean> mediaControlSupported = new MutableLiveData<>();

        private final MutableLiveData<ViewFlowController.ViewType> viewFlowEvents = new MutableLiveData<>();


        public SoundsViewModel(@NonNull Application app, @NonNull String uuid) {
            this(app, uuid, new DeviceManager(app));
        }

        @VisibleForTesting
        public SoundsViewModel(@NonNull Application app, @NonNull String uuid, @NonNull DeviceManager manager) {
            super(app);

            this.deviceManager = manager;

            // Starting both toggles at false gives the view a defined state. It also means
            // pushToggleStates sends non-null values even before the device reports its settings.
            resetToggles();
            loadDevice(uuid);
        }

        @Override
        protected void onCleared() {
            super.onCleared();

            // Disposing here stops device callbacks from writing to LiveData once the view model
            // is cleared.
            disposeSubscriptions();
        }

        private void disposeSubscriptions() {
            // Any of the three may still be null. The connection subscription exists only after a
            // device is found, and the notification one only after a CONNECTED event.
            if (deviceLoadSubscription != null) {
                deviceLoadSubscription.dispose();
            }

            if (connectionSubscription != null) {
                connectionSubscription.dispose();
            }

            if (toggleSubscription != null) {
                toggleSubscription.dispose();
            }
        }

        private void loadDevice(String deviceId) {
            requestDevice(deviceId);
        }

        private void requestDevice(String deviceId) {
            // Wait until DeviceManager is ready before looking up the device.
            this.deviceLoadSubscription = this.deviceManager
                .getReadyObservable()
                .subscribe(
                    deviceReady -> onDeviceLoaded(deviceId, deviceReady)
                );
        }

        private void onDeviceLoaded(String deviceId, Boolean deviceReady) throws Exception {
            // A false emission is ignored, and the lookup waits for a later true.
            if (!deviceReady) {
                return;
            }

            this.device = this.deviceManager.findDevice(deviceId);

            if (this.device != null) {
                observeDeviceState(); // observe connectivity changes
                updateMediaControl();
            } else {
                // Device not found: go back to the home screen
                this.viewFlowEvents.setValue(ViewFlowController.ViewType.HOME_SCREEN);
            }
        }

        private void updateMediaControl() {
            if (this.device != null) {
                DeviceState deviceState = this.device.getStateController();
                // Read once, at load time. Later state changes do not refresh it.
                mediaControlSupported.setValue(deviceState.isFeatureSupported(Feature.SOUNDS_SETTINGS_MEDIA_CONTROL));
            }
        }

        private void observeDeviceState() {
            // The observeOn main thread call matters because LiveData.setValue must run on the
            // main thread.
            toggleSubscription = this.device.getStateController().status.observeConnectionState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectionStateChanged);
        }

        private void observeToggleStates() {
            // Disposing the old subscription first keeps repeated CONNECTED events from stacking
            // duplicate notification subscriptions.
            if (connectionSubscription != null) {
                connectionSubscription.dispose();
            }
            connectionSubscription = this.device.getStateController().status.observeSoundNotification()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onToggleStatesChanged);
        }

        private void resetToggles() {
            this.firstToggle.setValue(false);
            this.secondToggle.setValue(false);
        }

        private void onConnectionStateChanged(BaseDevice.ConnectionState connectionState) throws Exception {
            // Connection states other than these two are ignored and leave the screen as it is.
            if (connectionState == BaseDevice.ConnectionState.CONNECTED) {
                // request the current toggle states from the device
                this.device.getStateController().commands.requestSoundsSettings();
                // toggles are updated when the states arrive
                observeToggleStates();
            } else if (connectionState == BaseDevice.ConnectionState.DISCONNECTED) {
                this.viewFlowEvents.setValue(ViewFlowController.ViewType.HOME_SCREEN);
            }
        }

        private void onToggleStatesChanged(DeviceToggleState deviceToggleState) throws Exception {
            // The enabled flag drives the first toggle and the visible flag drives the second.
            this.firstToggle.setValue(deviceToggleState.getEnabled());
            this.secondToggle.setValue(deviceToggleState.getVisible());
        }

        private void pushToggleStates() {
            if (this.device != null) {
                // Both toggles are sent together, so changing one also re-sends the other's
                // current value. For example, flipping the first to true while the second is false
                // sends true and false.
                this.device.getStateController().commands.setSoundNotification(new DeviceToggleState(firstToggle.getValue(), secondToggle.getValue()));
            }
        }

        /* SoundsToggleListener */

        @Override
        public void onFirstToggleChanged(@NonNull View view, boolean checked) {
            // The LiveData is updated before pushing because pushToggleStates reads both values
            // back from it. With no device loaded, only the LiveData changes.
            this.firstToggle.setValue(checked);
            pushToggleStates();
        }

        @Override
        public void onSecondToggleChanged(@NonNull View view, boolean checked) {
            this.secondToggle.setValue(checked);
            pushToggleStates();
        }

        /* SoundsViewState */

        @Override
        @NonNull
        public MutableLiveData<Boolean> getFirstToggle() {
            return this.firstToggle;
        }

        @Override
        @NonNull
        public LiveData<Boolean> getMediaControlSupported() {
            return this.mediaControlSupported;
        }

        @Override
        @NonNull
        public MutableLiveData<Boolean> getSecondToggle() {
            return this.secondToggle;
        }

        @NonNull
        @Override
        public MutableLiveData<ViewFlowController.ViewType> getViewFlowEvents() {
            return this.viewFlowEvents;
        }

    }
}
