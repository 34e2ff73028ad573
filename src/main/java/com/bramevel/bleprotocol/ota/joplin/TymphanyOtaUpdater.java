/*
 * Drives a firmware update through an OTA signal service and reports it as two RxJava streams:
 * progress in percent and IOTAService update states. startUpdate must run first. It creates those
 * streams and combines the caller's connection observable with the statuses that arrive through
 * onOtaProgress, handing each latest pair to combineStates on the main thread. Two CountDownTimers
 * act as watchdogs that call fail when an expected status does not arrive in time. A run ends
 * through fail, abort or an MCUUpgradeFinish status.
 */
package com.bramevel.bleprotocol.ota.joplin;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService.OtaSignalService;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.OTAStatusType;
import com.tellefen.tymappplatform.utils.TAErrorDescription;
import com.bramevel.bleprotocol.ota.IOTAService;
import com.bramevel.bleprotocol.ota.OtaError;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

import java.io.File;

public class TymphanyOtaUpdater implements TymphanyOtaCallbacks {

    /**
     * Compared against percent values, after onOtaProgress has scaled the fraction by 100.
     */
    private static final double MCU_PROGRESS_THRESHOLD = 99.5;
    public static final String TARGET_VERSION = "6.0.0";

    private final OtaSignalService signalService;

	public TymphanyOtaUpdater(@NonNull final OtaSignalService signalService) {
		this.signalService = signalService;
		statusSubject = PublishSubject.create();
		connectionSubject = BehaviorSubject.create();

		createDownloadTimer();
		createReconnectTimer();

		// Registered last, so statusSubject already exists when the first callback reaches
		// onOtaProgress.
		signalService.registerObserver(this);
	}

	private void onOtaStatus(final OTAStatusType statusType) {
		// Any status handled while connected resets the timeout counter. Only timeouts with no
		// connected status between them count toward MAX_RECONNECTS.
		reconnectCount = 0;

		switch (statusType) {
			case Downloading -> {
				updating = true;
				// Cancel then start restarts the 30-second watchdog on each Downloading status.
				// Thirty seconds without one fails the update unless another case cancels the
				// timer.
				downloadTimer.cancel();
				downloadTimer.start();
				emitState(IOTAService.UpdateState.UPLOADING_TO_DEVICE);
			}
			case Activating -> {
				updating = true;
				downloadTimer.cancel();
				// From here the 100-second reconnect timer runs until MCUUpgrading, fail or abort
				// cancels it.
				reconnectTimer.start();

				emitState(IOTAService.UpdateState.FLASHING_DEVICE);
			}
			case MCUUpgradeFinish -> {
				updating = false;
				downloadTimer.cancel();

				emitState(IOTAService.UpdateState.COMPLETED);
				if (stateSubject != null) {
					stateSubject.onComplete();
				}
				if (progressSubject != null) {
					progressSubject.onComplete();
				}
				// Stops the combined stream, so later statuses and connection changes are no
				// longer handled.
				statusDisposable.dispose();
			}
			case MCUUpgrading -> {
				reconnectTimer.cancel();
				updating = true;
				downloadTimer.cancel();

				if (progressSubject != null) {
					Double progress = progressSubject.getValue();

					// Example: at 42.0 percent the watchdog restarts, while at 99.7 it stays off.
					if (progress != null && progress < MCU_PROGRESS_THRESHOLD) {
						downloadTimer.start();
					}
				}

				emitState(IOTAService.UpdateState.FLASHING_DEVICE);
			}
			case DownloadFinished ->
				// No state is emitted for this event.
				updating = true;
			case Paused, Validated, NotStarted, OTAReady -> {
				if (updating) {
					downloadTimer.start();
				}
			}
			case Error ->
				fail(new OtaError(OtaError.ErrorType.SDK_FLASHING_ERROR));

			default -> { }

		}
	}

	/**
	 * Stops only the download watchdog, so a reconnect timer started by Activating keeps running
	 * through the disconnect.
	 */
	private void handleDisconnected(final OTAStatusType statusType) {
		downloadTimer.cancel();

		if (statusType == OTAStatusType.Activating || statusType == OTAStatusType.MCUUpgrading) {
			emitState(IOTAService.UpdateState.REBOOT_NEEDED);
		} else {
			emitState(IOTAService.UpdateState.DISCONNECTED);
		}
	}

	/**
	 * Example with MAX_RECONNECTS 3: the first and second counted timeouts emit REBOOT_NEEDED and
	 * the third calls fail. Timeouts while the status is NotStarted are not counted.
	 */
	private void handleTimeout(final OTAStatusType statusType) {
		Timber.d("handleTimeoutStatus");

		if (statusType == OTAStatusType.NotStarted) {
			//no action on not started
		} else {
			reconnectCount++;

			if (reconnectCount < MAX_RECONNECTS) {
				Timber.d("Reconnection after timeout " + reconnectCount);
				emitState(IOTAService.UpdateState.REBOOT_NEEDED);
			} else {
				Timber.d("Reconnection limit exceeded!");
				fail(new OtaError(
					 OtaError.ErrorType.UNDEFINED,
					 "Connection timeout occurred"));
			}
		}
	}
	/**
	 * combineLatest calls this with the latest connection state and OTA status whenever either one
	 * changes. The current status is therefore handled again on each connection change, and the
	 * current connection again on each status. The returned true is discarded, as subscribe takes
	 * no consumer.
	 */
	private Boolean combineStates(
		final TymphanyOtaConnectionState connection, final OTAStatusType status
	) {
		switch (connection) {
			case CONNECTED -> onOtaStatus(status);
			case DISCONNECTED -> handleDisconnected(status);
			case TIMEOUT -> handleTimeout(status);
			default -> { }
		}

		String progressValue = "0";

		if (progressSubject != null && progressSubject.getValue() != null) {
			progressValue = progressSubject.getValue().toString();
		}

		Timber.i(
			 "Combining:"
				    .concat("\n\tconnection:\t").concat(connection.name())
				    .concat("\n\tota:       \t").concat(status.name())
				    .concat("\n\n\tprogress   \t").concat(progressValue));

		return true;
	}

	private void subscribeCombinedStatus() {
		// statusSubject is a PublishSubject, so nothing is combined until a status arrives after
		// this point. connectionSubject replays its latest state.
		statusDisposable = Observable
			 .combineLatest(
				  connectionSubject, statusSubject, TymphanyOtaUpdater.this::combineStates)
			 .observeOn(AndroidSchedulers.mainThread())
			 .subscribe();
	}

	private void subscribeConnectionState(
		 @NonNull final File file,
		 @NonNull final String version,
		 Observable<TymphanyOtaConnectionState> connection) {
		// There is no observeOn here, so onConnectionChanged runs on whatever thread the
		// connection source emits on.
		connectionDisposable = connection.subscribe(
			 state -> onConnectionChanged(file, version, state));
	}

	private void onConnectionChanged(
		 final File file, final String version, final TymphanyOtaConnectionState state
	) throws Exception {
		// cancelOta runs on every CONNECTED, but startOta runs only while the state is
		// NOT_STARTED. Only startUpdate sets that state, and this branch then emits
		// UPLOADING_TO_DEVICE, so the OTA starts at most once per startUpdate.
		if (state == TymphanyOtaConnectionState.CONNECTED) {
			signalService.cancelOta(deviceHandle);

			if (progressSubject != null
				    && stateSubject.getValue() == IOTAService.UpdateState.NOT_STARTED) {
				signalService.startOta(deviceHandle, file, version);

				emitState(IOTAService.UpdateState.UPLOADING_TO_DEVICE);
			}
		} else if (state == TymphanyOtaConnectionState.DISCONNECTED) {
			signalService.pauseOta(deviceHandle);
		}

		// Forwarded last, so the service has already been cancelled, started or paused by the time
		// combineStates sees the new state.
		connectionSubject.onNext(state);
	}

	/**
	 * Unlike abort, errors a stream only when it has observers and leaves both subjects set. The
	 * getters therefore still return them after a failure.
	 */
	private void fail(final Throwable error) {
		updating = false;

		downloadTimer.cancel();
		reconnectTimer.cancel();
		signalService.disable(deviceHandle);

		if (stateSubject != null && stateSubject.hasObservers()) {
			stateSubject.onError(error);
		}

		if (progressSubject != null && progressSubject.hasObservers()) {
			progressSubject.onError(error);
		}

		if (statusDisposable != null) {
			statusDisposable.dispose();
		}

		if (connectionDisposable != null) {
			connectionDisposable.dispose();
		}
	}

	private void initProgressSubject() {
		progressSubject = BehaviorSubject.createDefault(0.0);
	}

	private void initStateSubject() {
		stateSubject = BehaviorSubject.createDefault(IOTAService.UpdateState.NOT_STARTED);
	}

	private void emitProgress(final Double progress) {
		if (progressSubject != null) {
			progressSubject.onNext(progress);
		}
	}

	private void emitState(final IOTAService.UpdateState state) {
		if (stateSubject != null) {
			stateSubject.onNext(state);
		}
	}

	private void setDeviceHandle(@NonNull final DeviceInfo2 deviceHandle) {
		this.deviceHandle = deviceHandle;
	}

	/**
	 * Count and interval are equal, so the timer acts as a single-shot 30-second timeout and only
	 * onFinish matters.
	 */
	private void createDownloadTimer() {
		downloadTimer = new CountDownTimer(
			 DOWNLOAD_TIMEOUT_MS,
			 DOWNLOAD_TIMEOUT_MS) {
			@Override
			public void onTick(final long millisUntilFinished) {
				// Not used.
			}

			@Override
			public void onFinish() {
				fail(new OtaError(
					 OtaError.ErrorType.UPDATE_TIMEOUT,
					 "Update timeout occurred during OTA update"));
			}
		};
	}

	private void createReconnectTimer() {
		reconnectTimer = new CountDownTimer(
			 RECONNECT_TIMEOUT_MS,
			 RECONNECT_TIMEOUT_MS) {
			@Override
			public void onTick(final long millisUntilFinished) {
				// Not used.
			}

			@Override
			public void onFinish() {
				fail(new OtaError(
					 OtaError.ErrorType.UPDATE_TIMEOUT,
					 "Reconnection timeout occurred during OTA update"));
			}
		};
	}
	/**
	 * Null before startUpdate and after abort. A new subscriber first receives the latest percent,
	 * which is 0.0 right after startUpdate.
	 */
	public @Nullable Observable<Double> getProgress() {
		return progressSubject;
	}

	public @Nullable Observable<IOTAService.UpdateState>
	getState() {
		return stateSubject;
	}

	public boolean isUpdating() {
		return updating;
	}

	public void startUpdate(
		 @NonNull final DeviceInfo2 deviceHandle, @NonNull final File update,
		 @NonNull final String targetVersion,
		 @NonNull final Observable<TymphanyOtaConnectionState> connection) {
		// Each call replaces the device handle and both output subjects, so callers must fetch
		// getProgress and getState again afterwards.
		updating = true;

		setDeviceHandle(deviceHandle);
		initProgressSubject();
		initStateSubject();
		subscribeConnectionState(update, targetVersion, connection);
		// Subscribed last. connectionSubject replays its latest state, so a state delivered while
		// subscribing to the connection is not lost.
		subscribeCombinedStatus();
	}

	@Override
	public void onOtaProgress(
		 final DeviceInfo2 deviceHandle, final OTAStatusType statusType,
		 final float progress,
		 final TAErrorDescription error) {
		statusSubject.onNext(statusType);
		// Example: a progress of 0.5 is emitted as 50.0 percent.
		emitProgress(progress * 100.0);
	}

	/**
	 * Each stream gets a final value, 0.0 progress and ABORTED, before it completes and is nulled.
	 * Later emits then do nothing and the getters return null.
	 */
	public void abort() {
		emitState(IOTAService.UpdateState.ABORTING);

		signalService.disable(deviceHandle);

		updating = false;

		downloadTimer.cancel();
		reconnectTimer.cancel();
		disposeSubscriptions();

		if (progressSubject != null) {
			emitProgress(0.0);
			progressSubject.onComplete();
			progressSubject = null;
		}

		if (stateSubject != null) {
			emitState(IOTAService.UpdateState.ABORTED);
			stateSubject.onComplete();
			stateSubject = null;
		}
	}

	public void disposeSubscriptions() {
		if (statusDisposable != null) {
			statusDisposable.dispose();
		}

		if (connectionDisposable != null) {
			connectionDisposable.dispose();
		}
	}

	private static final int MAX_PROGRESS = 100;
	private static final int DOWNLOAD_TIMEOUT_MS = 30_000;
	private static final int RECONNECT_TIMEOUT_MS = 100_000;
	private static final int MAX_RECONNECTS = 3;

	private DeviceInfo2 deviceHandle;

	private BehaviorSubject<TymphanyOtaConnectionState> connectionSubject;
	private PublishSubject<OTAStatusType> statusSubject;
	private boolean updating;

	private Disposable statusDisposable;
	private Disposable connectionDisposable;

	private int reconnectCount = 0;

	@Nullable
	private BehaviorSubject<Double> progressSubject;
	@Nullable
	private BehaviorSubject<IOTAService.UpdateState> stateSubject;
	private CountDownTimer downloadTimer;
	private CountDownTimer reconnectTimer;
}
