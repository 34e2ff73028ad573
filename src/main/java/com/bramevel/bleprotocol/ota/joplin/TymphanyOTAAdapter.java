/*
 * Drives a firmware update through the OTA service and republishes it as RxJava streams of update
 * state and percent progress. startOTAUpdate stores the system, recreates both output subjects,
 * follows the caller's connection stream, and then combines that stream with status messages from
 * the service. When the device connects, the adapter subscribes to status and starts the upload if
 * the state is still NOT_STARTED. Status messages move the state through uploading, flashing and
 * completed, while two one-shot countdown timers raise timeout errors. Errors, aborts and
 * completion cancel the timers and end the subjects, and dispose releases both subscriptions.
 */
package com.bramevel.bleprotocol.ota.joplin;

import android.os.CountDownTimer;
import android.util.Log;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService.TAOtaSignalDataProcessingService;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAErrorDescription;
import com.bramevel.bleprotocol.ota.IOTAService;
import com.bramevel.bleprotocol.ota.OtaError;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.File;

public class TymphanyOTAAdapter implements ITymphanyOtaDspServiceListener {

    private static final String TAG = TymphanyOTAAdapter.class.getSimpleName();
    private final TAOtaSignalDataProcessingService taOtaService;

    private static final int UPDATE_TIMEOUT_MILLIS = 30 * 1000;
    private static final int RECONNECTION_TIMEOUT_MILLIS = 100 * 1000;
    /**
     * Percent scale, matching the value published by didUpdateOtaStatusMessage, where 0.995
     * becomes 99.5.
     */
    private static final double TYMPHANY_COMPLETED_PROGRESS = 99.5;
    private static final int UPDATE_PROGRESS_VALUE_MULTIPLIER = 100;

    public static final String FORCED_OTA_VERSION = "6.0.0";

    /**
     * Both timers are built once in the constructor and reused by every cancel and start pair.
     */
    private CountDownTimer updateTimer;
    private CountDownTimer reconnectionTimer;

    private TASystem taSystem;

    private Disposable deviceConnectionDisposable;
    private Disposable otaStateDisposable;

    /**
     * Set by startOTAUpdate and by active statuses, and cleared by completion, abort and errors.
     * While it is false, idle statuses do not start the update timer.
     */
    private boolean isOtaInProgress;

    /**
     * Both output subjects are recreated on each start and set to null by abortOTA. Each setter
     * checks for null, so a late callback after an abort is dropped.
     */
    private BehaviorSubject<IOTAService.UpdateState> updateStateSubject;
    private BehaviorSubject<Double> updateProgressSubject;

    /**
     * Created once and never replayed, so status messages that arrive before combineDeviceStatus
     * subscribes are lost.
     */
    private PublishSubject<TACommonDefinitions.OTAStatusType> taOtaStatusSubject;
    private BehaviorSubject<TymphanyOtaConnectionState> connectionStateSubject;

    public TymphanyOTAAdapter(TAOtaSignalDataProcessingService taOtaService) {
        this.taOtaService = taOtaService;

        this.taOtaStatusSubject = PublishSubject.create();
        this.connectionStateSubject = BehaviorSubject.create();

        initUpdateTimeout();
        initReconnectionTimeout();

        // Registering here means status callbacks can arrive before any start. Their progress is
        // dropped while updateProgressSubject is still null.
        taOtaService.registerObserver(this);
    }

    @Override
    public void didUpdateOtaStatusMessage(TASystem taSystem, TACommonDefinitions.OTAStatusType otaStatusType, float v, TAErrorDescription taErrorDescription) {

        taOtaStatusSubject.onNext(otaStatusType);
        // Status goes out before progress, so the MCUUpgrading check against
        // TYMPHANY_COMPLETED_PROGRESS sees the previous message's progress. For example, 0.42 is
        // published as 42.0.
        setUpdateProgress((double) v * 100);
    }

    /**
     * Returns null before the first start and after abortOTA.
     */
    public Observable<Double> getFirmwareUpdateProgress() {
        return updateProgressSubject;
    }

    public Observable<IOTAService.UpdateState> getFirmwareUpdateState() {
        return updateStateSubject;
    }

    /**
     * The subjects must exist before the connection subscription, because a source that emits
     * CONNECTED immediately reads updateStateSubject to decide whether to start. Any state emitted
     * before combineDeviceStatus still reaches the combination, since connectionStateSubject keeps
     * its latest value.
     */
    public void startOTAUpdate(TASystem taSystem, File file, String filename, Observable<TymphanyOtaConnectionState> connectionState) {
        isOtaInProgress = true;

        initTASystem(taSystem);
        initUpdateProgressSubject();
        initUpdateStateSubject();
        initConnectionStateSubject(file, filename, connectionState);
        combineDeviceStatus();
    }


    public boolean isOTAInProgress() {
        return isOtaInProgress;
    }

    /**
     * The final values of 0 and NOT_STARTED are pushed before completion so observers see a reset,
     * then the subjects are dropped. Subscriptions stay active until dispose is called.
     */
    public void abortOTA() {

        taOtaService.stopOtaUpdate(taSystem);
        isOtaInProgress = false;
        updateTimer.cancel();
        reconnectionTimer.cancel();

        if (updateProgressSubject != null) {
            setUpdateProgress(0.0);
            updateProgressSubject.onComplete();
            updateProgressSubject = null;
        }
        if (updateStateSubject != null) {
            setUpdateState(IOTAService.UpdateState.NOT_STARTED);
            updateStateSubject.onComplete();
            updateStateSubject = null;
        }
    }

    /**
     * Releases only the subscriptions; the timers and the observer registration are left as they
     * are.
     */
    public void dispose() {
        if (otaStateDisposable != null) {
            otaStateDisposable.dispose();
        }
        if (deviceConnectionDisposable != null) {
            deviceConnectionDisposable.dispose();
        }
    }

    private void initTASystem(TASystem system) {
        taSystem = system;
    }

    private void initUpdateStateSubject() {
        this.updateStateSubject = BehaviorSubject.createDefault(IOTAService.UpdateState.NOT_STARTED);
    }

    private void initUpdateProgressSubject() {
        this.updateProgressSubject = BehaviorSubject.createDefault(0.0d);
    }

    private void initUpdateTimeout() {
        // Because the interval equals the whole duration, the timer does nothing until onFinish
        // fires once, 30 s after start, unless it is cancelled first.
        updateTimer = new CountDownTimer(UPDATE_TIMEOUT_MILLIS, UPDATE_TIMEOUT_MILLIS) {
            @Override
            public void onTick(long millisRemaining) {

            }

            @Override
            public void onFinish() {
                sendUpdateError(new OtaError(OtaError.ErrorType.UPDATE_TIMEOUT, "Update timeout occurred during OTA update"));
            }
        };
    }

    private void initReconnectionTimeout() {
        // Started by Activating and cancelled by MCUUpgrading, MCUUpgradeFinish or an error, so it
        // bounds the wait for the device to return after it reboots.
        reconnectionTimer = new CountDownTimer(RECONNECTION_TIMEOUT_MILLIS, RECONNECTION_TIMEOUT_MILLIS) {
            @Override
            public void onTick(long millisRemaining) {

            }

            @Override
            public void onFinish() {
                sendUpdateError(new OtaError(OtaError.ErrorType.UPDATE_TIMEOUT, "Reconnection timeout occurred during OTA update"));
            }
        };
    }


    /**
     * creates observable that combines connection status and update status and subscribes to combined status observable.
     */
    private void combineDeviceStatus() {
        // combineLatest emits only after both sources have a value, and then on every new value
        // from either one. handleUpdateStatus runs as the combiner on the thread that emitted, and
        // its Boolean result is discarded.
        otaStateDisposable = Observable.combineLatest(connectionStateSubject, taOtaStatusSubject, (connectionState, tyOtaStatus) -> handleUpdateStatus(connectionState, tyOtaStatus))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    private Boolean handleUpdateStatus(TymphanyOtaConnectionState connectionState, TACommonDefinitions.OTAStatusType otaStatusType) {

        switch (connectionState) {
            case CONNECTED:
                handleConnectedStatus(otaStatusType);
                break;
            case DISCONNECTED:
                handleDisconnectedStatus(otaStatusType);
                break;
            case TIMEOUT:
                // A timeout is an error only once the update has left NotStarted.
                if (otaStatusType != TACommonDefinitions.OTAStatusType.NotStarted) {
                    sendUpdateError(new OtaError(OtaError.ErrorType.UNDEFINED, "Connection timeout occured"));
                }
                break;
        }

        String progress;
        if (updateProgressSubject != null && updateProgressSubject.getValue() != null) {
            progress = updateProgressSubject.getValue().toString();
        }
        else {
            progress = "0";
        }

        Log.i(TAG, "Combining:\n" +
                "\tconnection:\t" + connectionState.name() + "\n" +
                "\tota:       \t" + otaStatusType.name() + "\n" +
                "\n" +
                "\tprogress   \t" + progress);
        return true;
    }

    private void handleConnectedStatus(TACommonDefinitions.OTAStatusType otaStatusType) {

        switch (otaStatusType) {
            case DownloadFinished:
                // Only marks the update active; the timers are left untouched.
                isOtaInProgress = true;
                break;
            case NotStarted:
            case Paused:
            case Validated:
            case OTAReady:
                // A device that stays in one of these states during an update fails after 30 s
                // unless a later status cancels the timer.
                if (isOtaInProgress) {
                    updateTimer.start();
                }
                break;
            case Downloading:
                isOtaInProgress = true;
                updateTimer.cancel();
                updateTimer.start();
                setUpdateState(IOTAService.UpdateState.UPLOADING_TO_DEVICE);
                break;
            case MCUUpgrading:
                // A status arriving after the reboot means the device is back, so the reconnection
                // timeout no longer applies.
                reconnectionTimer.cancel();
                isOtaInProgress = true;
                updateTimer.cancel();

                // restart the update timer while the progress is not yet complete
                if (updateProgressSubject != null && updateProgressSubject.getValue() != null &&
                        updateProgressSubject.getValue() < TYMPHANY_COMPLETED_PROGRESS) {
                    updateTimer.start();
                }
                setUpdateState(IOTAService.UpdateState.FLASHING_DEVICE);
                break;
            case Activating:
                isOtaInProgress = true;
                updateTimer.cancel();
                // Switches from the 30 s update window to the 100 s reconnection window for the
                // reboot.
                reconnectionTimer.start();
                setUpdateState(IOTAService.UpdateState.FLASHING_DEVICE);
                break;
            case MCUUpgradeFinish:
                isOtaInProgress = false;
                updateTimer.cancel();
                reconnectionTimer.cancel();
                setUpdateState(IOTAService.UpdateState.COMPLETED);
                if (updateStateSubject != null) {
                    updateStateSubject.onComplete();
                }
                if (updateProgressSubject != null) {
                    updateProgressSubject.onComplete();
                }
                // Disposes the combination from inside its own combiner, so later status messages
                // are ignored. The connection subscription stays active.
                otaStateDisposable.dispose();
                break;
            case Error:
                sendUpdateError(new OtaError(OtaError.ErrorType.SDK_FLASHING_ERROR));
                break;
        }
    }

    private void handleDisconnectedStatus(TACommonDefinitions.OTAStatusType otaStatusType) {

        // The reconnection timer keeps running, so a disconnect during Activating still fails
        // after 100 s if the device never comes back.
        updateTimer.cancel();

        // A disconnect during Activating or MCUUpgrading is reported as REBOOT_NEEDED; any other
        // status gives DISCONNECTED.
        if ((otaStatusType == TACommonDefinitions.OTAStatusType.Activating) || (otaStatusType == TACommonDefinitions.OTAStatusType.MCUUpgrading)) {
            setUpdateState(IOTAService.UpdateState.REBOOT_NEEDED);
        }
        else {
            setUpdateState(IOTAService.UpdateState.DISCONNECTED);
        }
    }

    private void initConnectionStateSubject(File file, String filename, Observable<TymphanyOtaConnectionState> connectionState) {
        deviceConnectionDisposable = connectionState.subscribe(deviceConnectionState -> {
            if (deviceConnectionState == TymphanyOtaConnectionState.CONNECTED) {
                taOtaService.subscribeOTAStatue(taSystem);
                // The upload starts only while the state is still NOT_STARTED, so a reconnection
                // after the upload began only resubscribes to status.
                if (updateProgressSubject != null && updateStateSubject.getValue() == IOTAService.UpdateState.NOT_STARTED) {
                    taOtaService.startOtaUpdate(taSystem, file, filename);
                    setUpdateState(IOTAService.UpdateState.UPLOADING_TO_DEVICE);
                }
            }
            else if (deviceConnectionState == TymphanyOtaConnectionState.DISCONNECTED) {
                taOtaService.unSubscribeOTAStatue(taSystem);
            }
            // Forwarded last, so status subscription and upload start are already in place when
            // the combination sees the new state.
            connectionStateSubject.onNext(deviceConnectionState);
        });
    }

    private void setUpdateState(IOTAService.UpdateState state) {
        if (updateStateSubject != null) {
            updateStateSubject.onNext(state);
        }
    }

    private void setUpdateProgress(Double progress) {
        if (updateProgressSubject != null) {
            updateProgressSubject.onNext(progress);
        }
    }

    /**
     * Stops the service for the stored system and ends the streams with the given error.
     */
    private void sendUpdateError(Throwable t) {
        isOtaInProgress = false;
        updateTimer.cancel();
        reconnectionTimer.cancel();
        taOtaService.stopOtaUpdate(taSystem);

        // A subject with no observers is not terminated and keeps its last value.
        if (updateStateSubject != null && updateStateSubject.hasObservers()) {
            updateStateSubject.onError(t);
        }

        if (updateProgressSubject != null && updateProgressSubject.hasObservers()) {
            updateProgressSubject.onError(t);
        }

        // With both subscriptions disposed, no further connection states or statuses are handled
        // until startOTAUpdate runs again.
        if (otaStateDisposable != null) {
            otaStateDisposable.dispose();
        }

        if (deviceConnectionDisposable != null) {
            deviceConnectionDisposable.dispose();
        }
    }
}
