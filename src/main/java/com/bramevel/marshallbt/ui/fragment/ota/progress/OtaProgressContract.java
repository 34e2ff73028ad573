/*
 * Declares the two interfaces a forced firmware update screen depends on, a page-change callback
 * and a set of LiveData streams, plus one view model that implements both. The view model starts
 * work on construction: it waits for the manager's ready signal and connects to the device. Once
 * the connection stream reports true, it records the old and new firmware versions, disconnects
 * the device and subscribes to progress and update state. Results reach the screen only through
 * the four LiveData objects. Failures become error view types, and the manager and subscriptions
 * are released in onCleared.
 */
package com.bramevel.marshallbt.ui.fragment.ota.progress;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.bleprotocol.ota.IOTAService;
import com.bramevel.marshallbt.BluetoothApplication;
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.model.ota.OtaErrorThrowable;
import com.bramevel.marshallbt.model.ota.OtaEvent;
import com.bramevel.marshallbt.ui.ViewFlowController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.device.DeviceManager;
import timber.log.Timber;

public interface OtaProgressContract {
  interface ProgressPageListener {
    void onPageChanged(int index);
  }

  interface OtaProgressSource {
    @NonNull
    MutableLiveData<IOTAService.UpdateState> getUpdateState();

    @NonNull
    MutableLiveData<ViewFlowController.ViewType> getViewType();

    @NonNull
    MutableLiveData<Double> getProgress();

    @NonNull
    MutableLiveData<Drawable> getImage();
  }

  final class OtaProgressViewModel extends AndroidViewModel implements ProgressPageListener,
      OtaProgressSource {

    /**
     * These expose the same instance through narrower interfaces, so a view can be handed only the
     * page callback or only the state source.
     */
    public final ProgressPageListener pageListener = this;
    public final OtaProgressSource stateSource = this;
    private final ApplicationEventManager aemManager;
    /**
     * Used only to look up the device for version reading and event logging. It is always a new
     * DeviceManager built from the application context, even when a test passes its own
     * otaManager.
     */
    private final DeviceManager deviceRepository;
    private final MutableLiveData<Double> progressLiveData;
    private final MutableLiveData<Drawable> imageLiveData;
    private final MutableLiveData<IOTAService.UpdateState> updateStateLiveData;
    private final MutableLiveData<ViewFlowController.ViewType> viewTypeLiveData;
    private Disposable progressDisposable;
    private Disposable downloadDisposable;
    /**
     * Drives the update: the ready signal, connect and disconnect, progress, state and the new
     * firmware version all come from it, and disposeAll shuts it down.
     */
    private DeviceManager otaManager;
    private Disposable startDisposable;
    private String deviceId;
    private Disposable stateDisposable;

    /**
     * Both start empty and keep their value if a read fails, so events may be logged with empty
     * version strings.
     */
    private String oldVersion = "";
    private String newVersion = "";

    public OtaProgressViewModel(@NonNull Application application,
                                @NonNull String deviceId) {
      this(application, deviceId, new DeviceManager(application),
          ((BluetoothApplication) application).getAppComponent().getAppEventManager());
    }

    @VisibleForTesting
    public OtaProgressViewModel(@NonNull Application application,
                                @NonNull String deviceId,
                                @NonNull DeviceManager otaManager,
                                @NonNull ApplicationEventManager aemManager) {
      super(application);
      this.deviceId = deviceId;
      this.otaManager = otaManager;
      this.aemManager = aemManager;
      deviceRepository = new DeviceManager(application.getApplicationContext());

      imageLiveData = new MutableLiveData<>();
      progressLiveData = new MutableLiveData<>();
      updateStateLiveData = new MutableLiveData<>();
      viewTypeLiveData = new MutableLiveData<>();

      // resetState runs before subscribeToStart so the screen sees NOT_STARTED and 0.0 before any
      // stream can emit. LiveData.setValue must run on the main thread, so the view model has to
      // be created there.
      resetState();
      subscribeToStart();
    }

    private void disposeAll() {
      // The manager is shut down first. Each disposable is null-checked because the download,
      // progress and state subscriptions only exist once later steps are reached.
      otaManager.shutdown();
      if (progressDisposable != null) {
        progressDisposable.dispose();
      }
      if (startDisposable != null) {
        startDisposable.dispose();
      }
      if (stateDisposable != null) {
        stateDisposable.dispose();
      }
      if (downloadDisposable != null) {
        downloadDisposable.dispose();
      }
    }

    @Override
    @NonNull
    public MutableLiveData<ViewFlowController.ViewType> getViewType() {
      return viewTypeLiveData;
    }

    @Override
    @NonNull
    public MutableLiveData<IOTAService.UpdateState> getUpdateState() {
      return updateStateLiveData;
    }

    @Override
    public void onPageChanged(int index) {

      final var appResources = getApplication().getResources();

      // Drawable resource ids for the three progress pages
      switch (index) {
        case 0:
          imageLiveData.setValue(appResources.getDrawable(2131165581));
          break;
        case 1:
          imageLiveData.setValue(appResources.getDrawable(2131165582));
          break;
        case 2:
          imageLiveData.setValue(appResources.getDrawable(2131165583));
          break;
        // Any other index leaves the current image unchanged.
        default:
          break;
      }
    }

    private void subscribeToState() {
      // Called only after the connection stream reported true. Either observable may be null, in
      // which case that stream is not watched.
      final Observable<Double> progressObservable = otaManager.observeProgress();
      if (progressObservable != null) {
        // Progress errors are only printed and do not change the view type, unlike state errors,
        // which go to handleError.
        progressDisposable = progressObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(progress -> {
              progressLiveData.setValue(progress);
            }, throwable -> throwable.printStackTrace());
      }

      final Observable<IOTAService.UpdateState> stateObservable = otaManager.observeUpdateState();
      if (stateObservable != null) {
        stateDisposable = stateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(state -> {
              onUpdateState(state);
            }, throwable -> {
              handleError(throwable);
            });
      }
    }

    private void handleError(Throwable throwable) {
      if (throwable instanceof OtaErrorThrowable) {
        final var generalErrorType =
            ((OtaErrorThrowable) throwable).getErrorType().getGeneralErrorType();
        // Only DOWNLOAD_ERROR, FLASHING_ERROR and UNDEFINED set a view type. Any other general
        // error type leaves it unchanged, though the failure is still logged and progress is
        // reset.
        switch (generalErrorType) {

          case DOWNLOAD_ERROR:
            viewTypeLiveData.setValue(ViewFlowController.ViewType.ERROR_OTA_DOWNLOAD);
            break;
          case FLASHING_ERROR:
            viewTypeLiveData.setValue(ViewFlowController.ViewType.ERROR_OTA_FLASHING);
            break;
          case UNDEFINED:
            viewTypeLiveData.setValue(ViewFlowController.ViewType.ERROR_OTA_UNDEFINED);
            break;
        }
      } else {
        // Any throwable that is not an OtaErrorThrowable is shown as the undefined error.
        viewTypeLiveData.setValue(ViewFlowController.ViewType.ERROR_OTA_UNDEFINED);
      }
      logEvent(OtaEvent.OTA_FORCE_FAILED);
      progressLiveData.setValue(0.0);
    }

    private void onUpdateState(IOTAService.UpdateState state) {
      // Every state is forwarded. Only COMPLETED also logs the finish event and switches the view
      // to the completed screen.
      updateStateLiveData.setValue(state);

      if (state == IOTAService.UpdateState.COMPLETED) {
        logEvent(OtaEvent.OTA_FORCE_FINISHED);
        viewTypeLiveData.setValue(ViewFlowController.ViewType.OTA_COMPLETED);
      }
    }

    private void resetState() {
      updateStateLiveData.setValue(IOTAService.UpdateState.NOT_STARTED);
      progressLiveData.setValue(0.0);
    }

    private void subscribeToStart() {
      // The ready stream is observed on the main thread because its handler writes LiveData.
      startDisposable = otaManager.getReadyObservable()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(started -> {
            if (started) {
              // This inner stream has no observeOn, so its error handler posts handleError to the
              // main thread with scheduleDirect, since handleError writes LiveData. Its success
              // handler runs on whatever thread the stream emits on.
              downloadDisposable = otaManager.observeConnection(deviceId)
                  .subscribe(isDownloaded -> {
                    if (isDownloaded) {

                      final var device = deviceRepository.findDevice(deviceId);
                      if (device != null) {
                        try {
                          // Any failure while reading the current firmware version, including a
                          // null anywhere in the chain, is caught and only logged, leaving
                          // oldVersion as it was.
                          oldVersion = device.getStateController().status.currentSpeakerInfo().getFirmwareVersion();
                        } catch (Exception e) {
                          Timber.w("Cannot read speaker info");
                        }
                      }

                      newVersion = otaManager.getNewFirmwareVersion(deviceId);

                      // Logged after both versions are read, so the start event carries them.
                      logEvent(OtaEvent.OTA_FORCE_STARTED);

                      // The device is disconnected before subscribing to progress and state. From
                      // here the update is tracked only through those two streams.
                      otaManager.disconnectDevice(deviceId);
                      subscribeToState();
                    }
                  }, throwable -> AndroidSchedulers.mainThread()
                      .scheduleDirect(() -> handleError(throwable)));

              // The connection stream is subscribed before connectDevice is called. The state is
              // set to DOWNLOADING_FROM_SERVER only after that call.
              otaManager.connectDevice(deviceId);
              updateStateLiveData.setValue(IOTAService.UpdateState.DOWNLOADING_FROM_SERVER);
            }
          }, throwable -> handleError(throwable));
    }

    private void logEvent(OtaEvent event) {
      // The device is looked up again for each event and may be null. It is logged and passed on
      // as found.
      final var device = deviceRepository.findDevice(deviceId);

      Timber.d("Log forced OTA event: " + event + ", old FW version: " + oldVersion
          + ", new FW version: " + newVersion + ", device: " + device);
      aemManager.logOtaEvent(event, oldVersion, newVersion, device, null);
    }

    @Override
    @NonNull
    public MutableLiveData<Double> getProgress() {
      return progressLiveData;
    }

    @Override
    @NonNull
    public MutableLiveData<Drawable> getImage() {
      return imageLiveData;
    }

    @Override
    protected void onCleared() {
      // Runs when the view model is discarded and releases the manager and every subscription that
      // was created.
      disposeAll();
    }
  }
}
