/*
 * Runs a firmware update against the mock SDK and reports it through two RxJava subjects: one
 * carries UpdateState values and the other carries progress values. A caller must call
 * getFirmwareUpdateState before startOTAUpdate, and before progress reaches 100, because that call
 * creates the state subject that every later step writes to. startOTAUpdate uses a fixed brand,
 * model and version for a MOCK device and asks OtaApi for the file's metadata on the io scheduler.
 * It then either flashes at once, when the firmware file already exists on disk, or downloads and
 * saves the file first. dispose cancels whichever of the two network subscriptions has started.
 */
package com.bramevel.marshallbt.model.ota.adapter.mock;

import com.bramevel.marshallbt.model.adapters.mock.MockSDK;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.ota.FirmwareVersion;
import com.bramevel.marshallbt.model.ota.IOTAService;
import com.bramevel.marshallbt.model.ota.OtaApi;
import com.bramevel.marshallbt.model.ota.pojo.FirmwareFileMetaData;
import com.bramevel.marshallbt.utils.FirmwareFileHelper;
import com.bramevel.marshallbt.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MockOTAAdapter implements IOTAService {

  private OtaApi otaApi;
  private MockSDK mockSDK;
  /**
   * Subscriptions of the two network calls; each stays null until its call starts, which is why
   * dispose checks both before cancelling.
   */
  private Disposable downloadUrlDisposable;
  private Disposable downloadFileDisposable;

  /**
   * Both subjects are replaced on each getter call, so a subscriber to an earlier stream gets
   * nothing more; as BehaviorSubjects they replay the latest value to late subscribers.
   */
  private BehaviorSubject<UpdateState> updateStateSubject;
  private BehaviorSubject<Double> updateProgressSubject;

  private static final String MOCK_BRAND = "zound";
  private static final String MOCK_MODEL = "sample";
  private static final String MOCK_VERSION = "latest";
  private static final String API_KEY = "YOUR_OTA_API_KEY";
  private static final double PROGRESS_SCALE_FACTOR = 0.5;

  public MockOTAAdapter(MockSDK mockSDK, OtaApi otaApi) {
    this.mockSDK = mockSDK;
    this.otaApi = otaApi;
  }

  @Override
  public Observable<Double> getFirmwareUpdateProgress(BaseDevice baseDevice) {
    // The monitor callback writes to this field, not to a captured local, so calling this method
    // again moves all later progress to the newest subject.
    updateProgressSubject = BehaviorSubject.create();

    mockSDK.startMonitorUpdateProgress(
        baseDevice,
        progress -> {
          // Reaching 100 ends the whole update: the value is emitted and both streams complete,
          // the state stream right after a final COMPLETED.
          if (progress >= 100.0) {
            updateProgressSubject.onNext(progress);
            updateProgressSubject.onComplete();

            updateStateSubject.onNext(UpdateState.COMPLETED);
            updateStateSubject.onComplete();
          }

          updateProgressSubject.onNext(progress);
        });

    return updateProgressSubject;
  }

  @Override
  public Observable<UpdateState> getFirmwareUpdateState(BaseDevice baseDevice) {
    // Each call replaces the subject, so only the stream returned by the latest call receives
    // later states.
    updateStateSubject = BehaviorSubject.create();

    return updateStateSubject;
  }

  @Override
  public void abortOTA() {}

  @Override
  public void startOTAUpdate(BaseDevice baseDevice, File firmwareFile) {
    // This is emitted before the device check, so a non-MOCK device leaves the stream at
    // DOWNLOADING_FROM_SERVER with no further event.
    updateStateSubject.onNext(UpdateState.DOWNLOADING_FROM_SERVER);

    FirmwareVersion firmwareVersion = getFirmwareVersionFromDevice(baseDevice);
    if (firmwareVersion == null) {
      return;
    }

    // There is no observeOn, so the success and error handlers also run on an io thread; an error
    // ends the state stream through onError.
    downloadUrlDisposable =
        otaApi
            .getDownloadURL(
                API_KEY,
                firmwareVersion.getBrand(),
                firmwareVersion.getModel(),
                firmwareVersion.getVersion())
            .subscribeOn(Schedulers.io())
            .subscribe(
                response -> {
                  startOtaDownloadFromUrl(baseDevice, response);
                },
                throwable -> updateStateSubject.onError(throwable));
  }

  @Override
  public boolean isOTAInProgress() {
    return false;
  }

  public void dispose() {
    if (downloadUrlDisposable != null) {
      downloadUrlDisposable.dispose();
    }

    if (downloadFileDisposable != null) {
      downloadFileDisposable.dispose();
    }
  }

  private FirmwareVersion getFirmwareVersionFromDevice(BaseDevice baseDevice) {
    // Only MOCK devices get a version; any other type yields null, which startOTAUpdate treats as
    // nothing to do.
    switch (baseDevice.getDeviceInfo().getDeviceType()) {
      case MOCK:
        return new FirmwareVersion.Builder()
            .setBrand(MOCK_BRAND)
            .setModel(MOCK_MODEL)
            .setVersion(MOCK_VERSION)
            .create();
      default:
        return null;
    }
  }

  private void startOtaDownloadFromUrl(
      BaseDevice baseDevice, Response<FirmwareFileMetaData> response) {
    // With a null body, or with no file on disk and no URL, the method returns without emitting a
    // new state.
    FirmwareFileMetaData firmwareFileMetaData = response.body();
    if (firmwareFileMetaData != null) {
      File firmwareFile =
          FirmwareFileMetaData.getFirmwareFile(firmwareFileMetaData, new FirmwareFileHelper(null));
      // A file that already exists is flashed without downloading it again.
      if (firmwareFile.exists()) {
        updateStateSubject.onNext(UpdateState.FLASHING_DEVICE);
        mockSDK.startOTAUpdate(baseDevice);
      } else {
        String fileUrl = firmwareFileMetaData.getUrl();
        if (fileUrl != null) {
          downloadOtaFile(fileUrl, baseDevice, firmwareFile);
        }
      }
    }
  }

  private void downloadOtaFile(String fileUrl, BaseDevice baseDevice, File firmwareFile) {
    downloadFileDisposable =
        otaApi
            .downloadOtaFile(API_KEY, fileUrl)
            .subscribeOn(Schedulers.io())
            .subscribe(
                response -> {
                  // Flashing starts only after the body has been written; a failed write emits
                  // nothing more.
                  if (mockSDK != null && response.body() != null) {
                    boolean isFileSaved = saveFirmwareToFile(response, firmwareFile);

                    if (isFileSaved) {
                      updateStateSubject.onNext(UpdateState.FLASHING_DEVICE);
                      mockSDK.startOTAUpdate(baseDevice);
                    }
                  }
                },
                throwable -> updateStateSubject.onError(throwable));
  }

  private double getTotalProgress(long progress) {
    return Double.valueOf(progress * PROGRESS_SCALE_FACTOR).intValue();
  }

  private boolean saveFirmwareToFile(
      Response<ResponseBody> response, File firmwareFileToBeOverwritten) {
    ResponseBody firmwareBody = response.body();
    // Returns false when the body is null or when NetworkUtils reports that the write did not
    // succeed.
    return firmwareBody != null
        && NetworkUtils.writeResponseBodyToDisk(firmwareBody, firmwareFileToBeOverwritten);
  }
}
