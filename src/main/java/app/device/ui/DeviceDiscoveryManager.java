/*
 * Turns raw data events from the system service into device controllers and publishes them.
 * register subscribes two pipelines and then registers this object as the service's observer.
 * onDataReceived wraps each event and pushes it to systemEventSubject, whose handler on
 * discoveryScheduler reads the model from the second data byte and the color from the first. A
 * system with no stored device that is not already pending is queued in pendingSystems and sent
 * through deviceCreatedSubject to deviceCreationScheduler, where createDevice builds, stores and
 * emits the controller on connectedSubject. A system that already has a stored device is emitted
 * again, possibly after the device adopts the new system object.
 */
package app.device.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.color.DeviceColorResolver;
import app.device.control.DeviceControllerFactory;
import app.device2.DeviceScanner;
import app.equalizer.EqualizerService;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.bramevel.marshallbt.model.BuildFlavor;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.DeviceInfo;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.utils.ExpiringFlag;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

import welridex.WelriDex;

public class DeviceDiscoveryManager implements DeviceScanner, TASystemServiceListener {
    /**
     * E1 and P2 share code 17: resolveColor reads a first byte of 17 as E1 for OZZY devices and as
     * P2 for every other model.
     */
    private static final byte COLOR_E1_CODE = 17;
    private static final byte COLOR_P2_CODE = 17;
    private static final byte COLOR_P3_CODE = 19;
    private static final byte COLOR_RESERVED_CODE = 18;
    /**
     * Model codes compared against the second data byte in parseSubType; code 16 maps to OZZY.
     */
    private static final byte JOPLIN_L_CODE = 2;
    private static final byte JOPLIN_L_V2_CODE = 7;
    private static final byte JOPLIN_M_CODE = 1;
    private static final byte JOPLIN_M_LITE_CODE = 4;
    private static final byte JOPLIN_M_V2_CODE = 6;
    private static final byte JOPLIN_M_V3_CODE = 9;
    private static final byte JOPLIN_S_CODE = 0;
    private static final byte JOPLIN_S_LITE_CODE = 3;
    private static final byte JOPLIN_S_V2_CODE = 5;
    private static final byte JOPLIN_S_V3_CODE = 8;
    private static final byte OZZY_PREFIX_CODE = 16;
    private static final byte OZZY_TYPE_CODE = 16;
    /**
     * Receives each newly created device and each re-seen stored device. As a PublishSubject, it
     * delivers only to observers that are subscribed when the item is emitted.
     */
    private final PublishSubject<BaseDevice> connectedSubject = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Scheduler discoveryScheduler;

    private final PublishSubject<BaseDevice> discoveredSubject = PublishSubject.create();
    private final Scheduler deviceCreationScheduler;

    /**
     * Carries creation requests from discovery processing to createDevice, so controllers are
     * built on deviceCreationScheduler rather than on the discovery scheduler.
     */
    private final PublishSubject<DeviceCreationRequest> deviceCreatedSubject = PublishSubject.create();
    private final EqualizerService dspService;
    private final com.tellefen.tymappplatform.TAService.TAPlayControlService.TaPlayControlService playControlService;

    private final TASystemService systemService;
    private final PublishSubject<DiscoveredSystemEvent> systemEventSubject = PublishSubject.create();
    /**
     * Controllers created so far. The synchronized wrapper guards only single calls, so any
     * iteration must hold the list's own lock, as findDeviceForSystem and updateMatchingDevices
     * do.
     */
    private final List<WelriDex> devices = Collections.synchronizedList(new ArrayList<>());
    /**
     * Systems with a creation request queued but not yet handled. processDiscoveredSystem checks
     * this list with contains and createDevice removes the entry, so repeated reports of a system
     * before it is created send only one request.
     */
    private final List<DeviceInfo2> pendingSystems = Collections.synchronizedList(new ArrayList<>());
    /**
     * Activated by every processed event; onScanInProgress restarts scanning only while this flag
     * reports inactive.
     */
    private final ExpiringFlag scanTracker = new ExpiringFlag();
    private boolean scanning;

    /**
     * The first scheduler runs discovery processing and the second runs device creation, as wired
     * in register.
     */
    public DeviceDiscoveryManager(@NonNull TASystemService tASystemService, @NonNull com.tellefen.tymappplatform.TAService.TAPlayControlService.TaPlayControlService tAPlayControlService, @NonNull EqualizerService equalizerService, @NonNull Scheduler scheduler, @NonNull Scheduler scheduler2) {
        this.systemService = tASystemService;
        this.playControlService = tAPlayControlService;
        this.dspService = equalizerService;
        this.discoveryScheduler = scheduler;
        this.deviceCreationScheduler = scheduler2;
    }

    private void createDevice(DeviceSubType subType, DeviceInfo.DeviceColor color, DeviceInfo2 taSystem) {
        WelriDex create = DeviceControllerFactory.create(subType, color, taSystem, this.systemService, this.playControlService, this.dspService);
        // The factory may return null, in which case the device is neither stored nor emitted. The
        // system still leaves pendingSystems, so a later report of it requests creation again.
        if (create != null) {
            this.devices.add(create);
            this.connectedSubject.onNext(create);
        }
        this.pendingSystems.remove(taSystem);
    }

    // The first byte encodes the color; code 16 means the color is looked up from the address.
    @NonNull
    private DeviceInfo.DeviceColor resolveColor(@NonNull DeviceSubType t, @NonNull byte[] data, @NonNull String address) {
        // For OZZY only code 17 matters: 17 gives E1 and any other first byte gives P1.
        if (t == DeviceSubType.OZZY) {
            if (data[0] == COLOR_E1_CODE) {
                return DeviceInfo.DeviceColor.E1;
            }
            return DeviceInfo.DeviceColor.P1;
        } else if (data[0] != 16) {
            if (data[0] != COLOR_P2_CODE) {
                return data[0] != COLOR_P3_CODE ? DeviceInfo.DeviceColor.P1 : DeviceInfo.DeviceColor.P3;
            }
            return DeviceInfo.DeviceColor.P2;
        } else {
            return DeviceColorResolver.fromAddress(t, address.replace(":", ""));
        }
    }

    /**
     * Matches on MAC address (field deviceType) and returns the first stored device found, or null.
     */
    private WelriDex findDeviceForSystem(DeviceInfo2 taSystem) {
        synchronized (this.devices) {
            for (WelriDex next : this.devices) {
                if (next.getDeviceInfo().getId().equals(taSystem.deviceType)) {
                    return next;
                }
            }
            return null;
        }
    }

    // The second byte identifies the device model.
    @Nullable
    private DeviceSubType parseSubType(byte[] deviceType) {
        // Null data yields null, which makes processDiscoveredSystem drop the event, and so does
        // any unrecognised code. Data shorter than two bytes throws ArrayIndexOutOfBoundsException
        // here. For example, a second byte of 8 gives JOPLIN_S_V3.
        if (deviceType == null) {
            return null;
        }

        switch (deviceType[1]) {
            case JOPLIN_S_CODE:
                return DeviceSubType.JOPLIN_S;
            case JOPLIN_M_CODE:
                return DeviceSubType.JOPLIN_M;
            case JOPLIN_L_CODE:
                return DeviceSubType.JOPLIN_L;
            case JOPLIN_S_LITE_CODE:
                return DeviceSubType.JOPLIN_S_LITE;
            case JOPLIN_M_LITE_CODE:
                return DeviceSubType.JOPLIN_M_LITE;
            case JOPLIN_S_V2_CODE:
                return DeviceSubType.JOPLIN_S_V2;
            case JOPLIN_M_V2_CODE:
                return DeviceSubType.JOPLIN_M_V2;
            case JOPLIN_L_V2_CODE:
                return DeviceSubType.JOPLIN_L_V2;
            case JOPLIN_S_V3_CODE:
                return DeviceSubType.JOPLIN_S_V3;
            case JOPLIN_M_V3_CODE:
                return DeviceSubType.JOPLIN_M_V3;
            case OZZY_TYPE_CODE:
                return DeviceSubType.OZZY;
            default:
                return null;
        }
    }

    /**
     * Reached from startScan while scanning is already true. When no event has kept scanTracker
     * active, stopScan clears the flag and calls closeAll, then beginScan starts the scan again.
     */
    private void onScanInProgress() {
        Timber.d("handleStartScanForScanInProgress");
        if (this.scanTracker.isActive()) {
            Timber.d("Scan is active, skip start");
        } else {
            Timber.d("Scan is not active, restart scan");
            stopScan();
            beginScan();
        }
    }

    /**
     * True when systemAddress of the stored system and the new system differ.
     */
    private boolean hasDifferentAddress(WelriDex welriDex, DeviceInfo2 taSystem) {
        return !welriDex.getTaSystem().systemAddress.equals(taSystem.systemAddress);
    }

    /**
     * Declared to throw Exception so it fits the Rx consumer lambda in register.
     */
    private void onSystemDiscovered(DiscoveredSystemEvent event) throws Exception {
        processDiscoveredSystem(event.getSystem(), event.getData());
    }

    private void onDeviceCreated(DeviceCreationRequest event) throws Exception {
        createDevice(event.getSubType(), event.getColor(), event.getSystem());
    }

    private void processDiscoveredSystem(DeviceInfo2 taSystem, byte[] data) {
        Timber.d("processDiscoveredSystem " + taSystem);
        // The tracker is activated before the model is parsed, so even data with an unknown model
        // keeps the scan counted as active.
        this.scanTracker.activate();
        DeviceSubType subType = parseSubType(data);
        if (subType == null) {
            return;
        }
        WelriDex existingDevice = findDeviceForSystem(taSystem);
        DeviceInfo.DeviceColor color = resolveColor(subType, data, taSystem.deviceType);
        if (existingDevice == null) {
            // Creation is deferred to deviceCreatedSubject, and the system stays in pendingSystems
            // until createDevice removes it.
            if (!this.pendingSystems.contains(taSystem)) {
                this.pendingSystems.add(taSystem);
                Timber.d("Discovered new Tymphany device " + taSystem);
                this.deviceCreatedSubject.onNext(new DeviceCreationRequest(subType, color, taSystem));
            }
        } else {
            // If the service's connected list already holds a system with the same MAC, the stored device
            // keeps its system. Otherwise it adopts the new one. In both cases the device is
            // emitted again.
            if (hasDifferentAddress(existingDevice, taSystem)) {
                for (DeviceInfo2 connectedSystem : this.systemService.getConnectedDevices()) {
                    if (connectedSystem.deviceType.equals(taSystem.deviceType)) {
                        this.connectedSubject.onNext(existingDevice);
                        return;
                    }
                }
                existingDevice.setTaSystem(taSystem);
            }
            this.connectedSubject.onNext(existingDevice);
        }
    }

    /**
     * Every stored device with the same MAC but a different systemAddress adopts the new system.
     */
    private void updateMatchingDevices(DeviceInfo2 taSystem) {
        synchronized (this.devices) {
            Iterator<WelriDex> it = this.devices.iterator();
            while (it.hasNext()) {
                WelriDex next = it.next();
                if (next.getDeviceInfo().getId().equals(taSystem.deviceType) && hasDifferentAddress(next, taSystem)) {
                    next.setTaSystem(taSystem);
                }
            }
        }
    }

    @Override
    public void onBattery(DeviceInfo2 taSystem, int value) {
    }

    @Override
    public void onPowerStatus(DeviceInfo2 taSystem, int value) {
    }

    @Override
    public void onDeviceInformation(DeviceInfo2 taSystem, byte[] data, String value, byte[] extraData) {
    }

    public void register() {
        // Both subscriptions are made before registerObserver, so events the service sends right
        // away reach a subscriber instead of being dropped by the PublishSubject. Calling register
        // twice would add second subscriptions and handle every event twice.
        this.disposables.add(this.systemEventSubject.observeOn(this.discoveryScheduler).subscribe(event -> onSystemDiscovered(event)));
        this.disposables.add(this.deviceCreatedSubject.observeOn(this.deviceCreationScheduler).subscribe(event -> onDeviceCreated(event)));
        this.systemService.registerObserver(this);
    }


    @Override
    public void onDataReceived(DeviceInfo2 taSystem, int value, byte[] data) {
        // Only wraps and enqueues the event; parsing and lookup run later on discoveryScheduler
        // through the subscription made in register.
        this.systemEventSubject.onNext(new DiscoveredSystemEvent(taSystem, data));
    }

    @Override
    public void onSubscriptionChanged(DeviceInfo2 taSystem, int value) {
        // Only value 0 triggers the update; any other value is ignored.
        if (value == 0) {
            updateMatchingDevices(taSystem);
        }
    }

    public void removeDevice(@NonNull BaseDevice removedDevice) {
        // Matching uses the stored controllers' equals. Once a device is removed,
        // findDeviceForSystem no longer finds it, so a later report of the same system leads to a
        // new controller.
        this.devices.remove(removedDevice);
    }

    @Override
    public void dispose() {
        // clear disposes the subscriptions but leaves the CompositeDisposable reusable, so
        // register can be called again. Stored devices and the scanning flag are left as they are.
        this.disposables.clear();
        this.systemService.unregisterObserver(this);
    }

    @Override
    public synchronized void stopScan() {
        Timber.d("stopScanForDevices");
        this.scanning = false;
        this.systemService.closeAll();
    }

    @Override
    public boolean isScanning() {
        return this.scanning;
    }

    @Override
    public void startScan() {
        // Returns without scanning unless BuildFlavor.isMarshallBuild() is true.
        if (!BuildFlavor.isMarshallBuild()) {
            Timber.d("This is not Northbeam, don't start Tymphany scan");
            return;
        }
        Timber.d("startScanForDevices");
        // A first call begins scanning; a repeat call while scanning goes through
        // onScanInProgress, which may restart the scan.
        if (!this.scanning) {
            beginScan();
        } else {
            onScanInProgress();
        }
    }

    private void beginScan() {
        Timber.d("startScan");
        this.scanning = true;
        this.systemService.isScanModeSupported(TACommonDefinitions.ScanMode.LowLatency);
    }

    @Override
    @NonNull
    public Observable<BaseDevice> getDiscoveredDevices() {
        return this.discoveredSubject;
    }

    @Override
    @NonNull
    public Observable<BaseDevice> getConnectedDevices() {
        return this.connectedSubject;
    }
}
