/*
 * Bound Android service that keeps the speaker devices found by a Tymphany scanner and a BLE
 * adapter in one synchronized list. It forwards connection, OTA and equalizer requests to the
 * controllers and preset managers it owns. onCreate builds the protocol services and signals
 * systemStartedSubject; the main-thread subscriber of that subject then creates the controllers
 * and discovery subscriptions, so many public methods work only from that point. Both scanners
 * feed onDeviceDiscovered on the main thread, which publishes devices, registers them and hands
 * them to the connection controller. A Handler loop rescans while scanning is allowed and nothing
 * is busy, and getReadyStream turns true once system start and the background library init have
 * both signalled.
 */
package com.bramevel.marshallbt.services;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol;
import com.tellefen.tymappplatform.TAService.TAPlayControlService.TaPlayControlService;
import com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService.OtaSignalService;
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService;
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager;
import com.bramevel.bleprotocol.connectionservice.api.DiscoveryManager;
import com.bramevel.bleprotocol.connectionservice.api.classic.BondEvent;
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper;
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager;
import com.bramevel.bleprotocol.ota.IOTAService;
import com.bramevel.marshallbt.data.remote.firmware.FWUpdateData;
import com.bramevel.marshallbt.manager.coupling.DeviceCouplingManager;
import com.bramevel.marshallbt.manager.discovery.adapter.ble.BLEDeviceDiscoveryAdapter;
import com.bramevel.marshallbt.manager.eq.BaseEqPresetListManager;
import com.bramevel.marshallbt.manager.eq.ExtendedEqPresetListManager;
import com.bramevel.marshallbt.manager.eq.StandardEqPresetListManager;
import com.bramevel.marshallbt.model.BuildFlavor;
import com.bramevel.marshallbt.model.EqPresetType;
import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.SpeakerInfo;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.ConnectionController;
import com.bramevel.marshallbt.model.device.DeviceInfo;
import com.bramevel.marshallbt.model.device.DeviceResourceProvider;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.model.device.state.DeviceStateController;
import com.bramevel.marshallbt.model.devicesettings.EQData;
import com.bramevel.marshallbt.model.devicesettings.EqPreset;
import com.bramevel.marshallbt.model.ota.OTAController;
import com.bramevel.marshallbt.ui.fragment.onboarding.amy.AmyMOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.amy.AmySOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.emberton.EmbertonOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.filippa.FilippaOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.gahan.GahanOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.iggy.IggyOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.jett.JettOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.joplin.JoplinOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.lennox.LennoxOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.plant.PlantOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.robyn.RobynOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.sammy.SammyOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.saxon.SaxonOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.smith.SmithOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.turner.TurnerOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.tyler.TylerLOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.tyler.TylerMOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.tyler.TylerSOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.waters.WatersOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.watts.WattsOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.wembley.WembleyOnboardingContainerFragment;
import com.bramevel.marshallbt.ui.fragment.onboarding.joplin.JoplinOnboardingContainerFragmentArgs;
import com.bramevel.marshallbt.ui.onboarding.BaseOnboardingContainerFragment;
import com.bramevel.marshallbt.utils.PermissionChecks;

import app.device.ui.DeviceDiscoveryManager;
import app.equalizer.EqualizerService;
import app.preferences.AppPreferences;
import mlkit.MlKitInitializer;

import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import dagger.hilt.android.AndroidEntryPoint;
import timber.log.Timber;

@AndroidEntryPoint
public class DeviceService extends HiltInjectableService implements DeviceCouplingManager {

    /**
     * Asset name that initSystemService hands to TASystemService.readJsonAsset; the parsed map
     * configures the system service.
     */
    private static final String CONFIG_FILE_NAME = "QCC3008.json";
    private static final int SCAN_TIMEOUT_SECONDS = 60;
    private static final int SCAN_DURATION_MS = 18000;
    /**
     * Wait between periodic scan runs: 20000 ms, so a run starts about every 20 seconds while the
     * loop is active.
     */
    private static final int PERIODIC_SCAN_DELAY_MS = 20000;

    /**
     * Returned from every onBind call; it gives clients in the same process the service object.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Emits bothTrue of the two subjects below once each has a value, and replays the last result
     * to late subscribers of getReadyStream.
     */
    private final BehaviorSubject<Boolean> combinedReadySubject = BehaviorSubject.create();
    /**
     * Set true in initServices; its main-thread subscriber builds the controllers and starts
     * discovery.
     */
    private final BehaviorSubject<Boolean> systemStartedSubject = BehaviorSubject.create();
    /**
     * Set true on the background init thread after MlKitInitializer finishes.
     */
    private final BehaviorSubject<Boolean> libraryInitSubject = BehaviorSubject.create();
    /**
     * Holds the last id given to publishDeviceId and replays it to new subscribers of
     * getDeviceIdStream.
     */
    private final BehaviorSubject<String> deviceIdSubject = BehaviorSubject.create();
    /**
     * A PublishSubject does not replay, so a subscriber only sees devices discovered after it
     * subscribed.
     */
    private final PublishSubject<BaseDevice> deviceEventSubject = PublishSubject.create();
    /**
     * Read by PeriodicScanTask and startScanForDevices; it starts true and is changed only by
     * setScanAllowed.
     */
    private boolean scanAllowed = true;
    /**
     * Preset list for Joplin devices; genericEqManager serves every other device (see
     * getEqManagerFor).
     */
    private StandardEqPresetListManager eqManager;
    private ExtendedEqPresetListManager genericEqManager;
    private ConnectionController connectionController;
    private EqualizerService taDataService;
    private TaPlayControlService playControlService;
    private OtaSignalService otaSignalService;
    /**
     * otaController, connectionController, tymphanyScanner and bleDiscoveryAdapter stay null until
     * onReadyChanged runs initControllers, so public methods that call them need that step to have
     * happened.
     */
    private OTAController otaController;
    private TASystemService systemService;
    private DeviceDiscoveryManager tymphanyScanner;

    private Disposable welriDexSubscription;
    private Disposable bleDeviceSubscription;
    private Disposable scanSubscription;
    private Disposable eqSubscription;
    private Disposable readySubscription;
    private Disposable initSubscription;
    private Disposable deviceStateSubscription;
    /**
     * Holds every per-device connection-state subscription; deviceStateSubscription points only at
     * the most recent one.
     */
    private final CompositeDisposable deviceStateSubscriptions = new CompositeDisposable();
    private Disposable bondStateSubscription;
    private ConnectivityManager connectivityManager;
    private BLEDeviceDiscoveryAdapter bleDiscoveryAdapter;
    /**
     * Type passed to the last startScanForDevices or setActiveDevice; the periodic scan reuses it,
     * and null means both scanners.
     */
    private DeviceInfo.DeviceType scanDeviceType;
    /**
     * Same list instance that OTAController receives and that getDevices returns.
     */
    private List<BaseDevice> devices;
    /**
     * Created in onCreate, which Android calls on the main thread, so the periodic scan callbacks
     * run on the main looper.
     */
    private Handler scanHandler;

    /**
     * Set by the base class's inject before the body of onCreate runs; ConnectivityManager,
     * OTAController, ConnectionController and the bond and firmware checks read it.
     */
    @Inject
    SystemBluetoothHelper systemBluetoothHelper;

    @Inject
    RenmeZoManager renmeZoManager;

    @Override
    public void onCreate() {
        // Must stay first: the base class injects systemBluetoothHelper and renmeZoManager here,
        // and the ConnectivityManager below uses both.
        super.onCreate();
        // Both preset managers are set here and never reassigned, so getEqManagerFor always
        // returns one of them afterwards.
        eqManager = new StandardEqPresetListManager(this);
        genericEqManager = new ExtendedEqPresetListManager(this);
        // Creates the protocol services and fires systemStartedSubject. The subscriber's work is
        // posted to the main thread, so initControllers runs only after onCreate returns, when
        // connectivityManager and devices below are already set.
        initServices(this);
        // MlKit init runs on its own thread so that onCreate does not wait for it; when it is done
        // it feeds libraryInitSubject.
        initLibraryAsync(this);
        connectivityManager = new ConnectivityManager(this, systemBluetoothHelper, renmeZoManager);

        devices = Collections.synchronizedList(new ArrayList<>());

        scanHandler = new Handler();
        // Bond events are watched from creation onward, independently of the controllers;
        // onBondStateChanged only looks devices up in the list.
        subscribeToBondState();
    }

    @Override
    public void onDestroy() {
        // Stopped first so that no queued scan runs against the scanners disposed below.
        stopPeriodicScan();
        // Most of these subscriptions and objects are created only after the ready signal, hence
        // the null checks.
        if (welriDexSubscription != null) {
            welriDexSubscription.dispose();
        }
        if (bleDeviceSubscription != null) {
            bleDeviceSubscription.dispose();
        }
        if (scanSubscription != null) {
            scanSubscription.dispose();
        }
        if (eqSubscription != null) {
            eqSubscription.dispose();
        }
        if (readySubscription != null) {
            readySubscription.dispose();
        }

        if (initSubscription != null) {
            initSubscription.dispose();
        }
        if (deviceStateSubscription != null) {
            deviceStateSubscription.dispose();
        }
        // Disposes every per-device connection-state subscription, including the one also held in
        // deviceStateSubscription.
        deviceStateSubscriptions.dispose();
        if (bondStateSubscription != null) {
            bondStateSubscription.dispose();
        }

        if (tymphanyScanner != null) {
            tymphanyScanner.dispose();
        }

        if (bleDiscoveryAdapter != null) {
            bleDiscoveryAdapter.dispose();
        }

        if (connectionController != null) {
            connectionController.dispose();
        }

        // Devices are released last, after the scanners that fed the list have been disposed.
        for (BaseDevice device : devices) {
            device.dispose();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Standard devices appear here before they are added to the list, and JETT_RAW devices after
     * (see onDeviceDiscovered).
     */
    @NonNull
    public Observable<BaseDevice> getDeviceEventStream() {
        return deviceEventSubject;
    }

    /**
     * Asks the DiscoveryManager singleton to start pairing mode using the build flavor's scan
     * type; the Single carries its boolean answer.
     */
    @NonNull
    public Single<Boolean> checkDiscoverable(String deviceID) {
        return DiscoveryManager.INSTANCE.startPairingMode(BuildFlavor.getScanType(), deviceID);
    }

    public void stopOta() {
        otaController.resetOtaState();
    }

    /**
     * Drops the device from the list and from whichever scanner tracks its type; a device of any
     * other type only leaves the list.
     */
    public void unregisterDevice(@NonNull BaseDevice device) {
        this.devices.remove(device);
        DeviceInfo.DeviceType type = device.getDeviceInfo().getDeviceType();
        switch (type) {
            case TYMPHANY_DEVICE:
                tymphanyScanner.removeDevice(device);
                break;
            case BLE_DEVICE:
                bleDiscoveryAdapter.removeDevice(device);
                break;
        }
    }

    /**
     * The update goes to the manager that getEqManagerFor picks, so Joplin devices and the other
     * devices keep separate custom presets.
     */
    public void setCustomEq(@NonNull BaseDevice device, @NonNull EQData customEqualizerData) {
        BaseEqPresetListManager manager = getEqManagerFor(device);
        if (manager != null) {
            manager.updateCustomPreset(customEqualizerData);
        }
    }

    public void disconnectDevice(BaseDevice device) {
        // Delegates to markReadyToConfigure; this method sets no connection state directly.
        connectionController.markReadyToConfigure(device);
    }

    /**
     * Holds the service lock, the same one that onDeviceDiscovered and findDeviceById take. Only
     * devices that are currently CONNECTED get DISCONNECTED pushed into their state controller;
     * the others are left as they are.
     */
    public synchronized void disconnectAllDevices() {
        for (BaseDevice device : devices) {
            if (getConnectionState(device) == BaseDevice.ConnectionState.CONNECTED) {
                setConnectionState(device, BaseDevice.ConnectionState.DISCONNECTED);
            }
        }
    }

    public void setConnectionAllowed(boolean set) {
        connectionController.setAutoConnectEnabled(set);
    }

    public void cancelPendingConnections() {
        connectionController.disconnectCurrent();
    }

    /**
     * The controller forgets the id even when device is null; the list entry is removed only when
     * a device is given.
     */
    public void clearDeviceState(String deviceId, BaseDevice device) {
        connectionController.forgetDevice(deviceId);
        if (device != null) {
            devices.remove(device);
        }
    }

    public void publishDeviceId(@NonNull String deviceId) {
        deviceIdSubject.onNext(deviceId);
    }

    /**
     * Looks the MAC address up in the OTA controller's firmware data; an address with no entry
     * yields an empty string instead of null.
     */
    public String getFirmwareVersion(@NonNull String macAddress) {
        FWUpdateData firmwareData = otaController.getFirmwareData().get(macAddress);
        return firmwareData != null ? firmwareData.getVersion() : "";
    }

    /**
     * Always clears pending scan posts first, so repeated calls do not stack loops; with true the
     * next run comes after the full delay, not at once.
     */
    public void setScanAllowed(boolean isAllowed) {
        Timber.d("setScanAllowed %s", isAllowed);
        scanAllowed = isAllowed;
        stopPeriodicScan();
        if (scanAllowed) {
            schedulePeriodicScan();
        }
    }

    @NotNull
    private BaseDevice.ConnectionState getConnectionState(@NonNull BaseDevice device) {
        return device.getBaseDeviceStateController().status.currentConnectionState();
    }

    private void startBleSdkScan() {
        Timber.d("startBleSdkScan");
        // Does nothing until initControllers has created the adapter.
        if (bleDiscoveryAdapter != null) {
            bleDiscoveryAdapter.startScan();
        }
    }

    /**
     * Joplin devices use the standard preset list and every other device uses the extended one.
     */
    @Nullable
    private BaseEqPresetListManager getEqManagerFor(@NonNull BaseDevice device) {
        return device.isJoplinDevice() ? eqManager : genericEqManager;
    }

    /**
     * null means both scanners, and a type other than the two known ones starts nothing. Example:
     * a periodic run with scanDeviceType still null calls startTymphanyScan and then
     * startBleSdkScan.
     */
    private void startScan(DeviceInfo.DeviceType type) {
        Timber.d("startScan");
        if (type == null) {
            startTymphanyScan();
            startBleSdkScan();
        } else if (type == DeviceInfo.DeviceType.BLE_DEVICE) {
            startBleSdkScan();
        } else if (type == DeviceInfo.DeviceType.TYMPHANY_DEVICE) {
            startTymphanyScan();
        }
    }

    private void startTymphanyScan() {
        Timber.d("startTymphanyScan");
        if (tymphanyScanner != null) {
            tymphanyScanner.startScan();
        }
    }

    private void stopPeriodicScan() {
        Timber.d("stopPeriodicScan");
        // A null token removes every pending callback and message on this handler, which includes
        // any queued runPeriodicScan.
        scanHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Synchronized on the service. Standard devices are published first and then, if their state
     * is one of the five in isDisconnectedState, reported to the connection controller. A device
     * not yet in the list is added and given a controller subscription. JETT_RAW devices are
     * published only after that, so findDeviceById can already find them.
     */
    private synchronized void onDeviceDiscovered(@NonNull BaseDevice device) {
        if (isStandardDevice(device)) {
            deviceEventSubject.onNext(device);
        }

        if (isDisconnectedState(device) && isStandardDevice(device)) {
            connectionController.onDeviceStateChanged(device, getConnectionState(device));
        }
        // The list's contains check decides duplicates, so a device that the scanners report again
        // is not added or subscribed twice.
        if (!devices.contains(device)) {
            addDevice(device);
            connectionController.setNewDeviceSubscription(device);
        }
        if (!isStandardDevice(device)) {
            deviceEventSubject.onNext(device);
        }
    }

    private void initControllers() {
        // Needs the four protocol services from initServices, which are all set before
        // systemStartedSubject fires.
        tymphanyScanner = new DeviceDiscoveryManager(systemService, playControlService, taDataService, Schedulers.computation(), AndroidSchedulers.mainThread());
        bleDiscoveryAdapter = new BLEDeviceDiscoveryAdapter(connectivityManager);
        tymphanyScanner.register();

        // OTAController gets the service's own devices list and so sees every device that
        // addDevice adds; connectionController is built after it because it takes the
        // otaController.
        otaController = new OTAController(this, tymphanyScanner, devices, otaSignalService, systemBluetoothHelper, renmeZoManager);
        connectionController = new ConnectionController(this, otaController, systemBluetoothHelper);
    }

    private void initLibraryAsync(@NonNull Context context) {
        new Thread(() -> initLibrary(context)).start();
    }

    private void initOtaSignalService(@NonNull Context context) {
        otaSignalService = new OtaSignalService(context, TAProtocol.ProtocolType.BLE);
    }

    private void subscribeToConnectionState(BaseDevice device) {
        // JETT_RAW devices get no state subscription, so the firmware check in
        // onConnectionStateChanged never runs for them.
        if (!isStandardDevice(device)) return;
        deviceStateSubscription = device.getBaseDeviceStateController().status.observeConnectionState()
                .subscribe(state -> onConnectionStateChanged(device, state));
        deviceStateSubscriptions.add(deviceStateSubscription);
    }

    private void subscribeToDiscovery() {
        // Both scanners deliver on the main thread into the same synchronized onDeviceDiscovered.
        welriDexSubscription = tymphanyScanner.getConnectedDevices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeviceDiscovered);

        bleDeviceSubscription = bleDiscoveryAdapter.getConnectedDevices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeviceDiscovered);

        // Built only after system start, but the BehaviorSubjects replay their latest values, so a
        // library init that finished earlier still counts. combineLatest waits for one value from
        // each source. Example: system true with the library not yet signalled emits nothing; once
        // the library gives true it emits bothTrue(true, true) = true. No scheduler is set, so
        // that value can arrive on the library init thread.
        readySubscription = Observable.combineLatest(systemStartedSubject, libraryInitSubject, DeviceService::bothTrue)
                .subscribe(combinedReadySubject::onNext);
    }

    private void initProtocolService(@NonNull Context context) {
        taDataService = new EqualizerService(context, TAProtocol.ProtocolType.BLE);
    }

    private void initPlayControlService(@NonNull Context context) {
        playControlService = new TaPlayControlService(context, TAProtocol.ProtocolType.BLE);
    }

    private void initSystemService(@NonNull Context context) {
        HashMap<String, Object> jsonAsset = TASystemService.readJsonAsset(context, CONFIG_FILE_NAME);
        systemService = new TASystemService(context, TAProtocol.ProtocolType.BLE, jsonAsset);
    }

    private void initServices(@NonNull Context context) {
        initProtocolService(context);
        initSystemService(context);
        initPlayControlService(context);
        initOtaSignalService(context);
        // The observeOn hop means onReadyChanged runs later on the main thread, not inside the
        // onNext call below.
        initSubscription = systemStartedSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReadyChanged);
        systemStartedSubject.onNext(true);
    }

    // True when the bond of the device cached in the preferences was removed
    private boolean isUnbondedDevice(BondEvent bondState) {
        return bondState.getBondState() == BluetoothDevice.BOND_NONE &&
                new AppPreferences(this).getCachedDeviceId().equals(bondState.getAddress());
    }

    /**
     * True while a device is connecting, the controller is setting pairing mode, or an
     * auto-connecting Tymphany device has a busy connector; PeriodicScanTask skips its run in
     * those cases.
     */
    private boolean isBusy() {
        return connectionController.hasConnectingDevice() ||
                connectionController.isSettingPairingMode() ||
                hasAutoConnectingDevice();
    }

    /**
     * Five states count as disconnected for discovery: DISCONNECTED, TIMEOUT, pairing mode from
     * advertisement, ready to connect and ready to configure. Any other state, such as CONNECTED,
     * gives false.
     */
    private boolean isDisconnectedState(BaseDevice device) {
        BaseDevice.ConnectionState connectionState = getConnectionState(device);
        return connectionState == BaseDevice.ConnectionState.DISCONNECTED ||
                connectionState == BaseDevice.ConnectionState.TIMEOUT ||
                connectionState == BaseDevice.ConnectionState.SETTING_PAIRING_MODE_FROM_ADVERTISEMENT ||
                connectionState == BaseDevice.ConnectionState.READY_TO_CONNECT ||
                connectionState == BaseDevice.ConnectionState.READY_TO_CONFIGURE;
    }

    private boolean hasAutoConnectingDevice() {
        for (BaseDevice device : devices) {
            // The && chain checks the device type before the cast, so only Tymphany devices that
            // support AUTO_CONNECT are cast to DeviceStateController.
            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.AUTO_CONNECT) &&
                    device.getDeviceInfo().getDeviceType() == DeviceInfo.DeviceType.TYMPHANY_DEVICE &&
                    ((DeviceStateController) device.getBaseDeviceStateController()).isConnectorBusy()) {
                return true;
            }
        }
        return false;
    }

    private boolean isStandardDevice(BaseDevice device) {
        // Every subtype except JETT_RAW counts as standard.
        return device.getDeviceSubType() != DeviceSubType.JETT_RAW;
    }

    private void initLibrary(Context context) {
        MlKitInitializer.initialize(context);
        // Signalled only after MlKitInitializer.initialize returns, so getReadyStream cannot
        // report true before then.
        libraryInitSubject.onNext(true);
    }

    private void onConnectionStateChanged(BaseDevice device, BaseDevice.ConnectionState connectionState) throws Exception {
        // The firmware check runs only for a bonded device that has just connected, and only while
        // no update runs.
        if (connectionState == BaseDevice.ConnectionState.CONNECTED &&
                systemBluetoothHelper.isBonded(device.getDeviceInfo().getId()) &&
                !otaController.isUpdateInProgress()) {
            otaController.checkForFirmware(device);
        }
    }

    /**
     * Combiner for the ready stream: true only when both inputs are true; for example (true,
     * false) gives false.
     */
    private static Boolean bothTrue(Boolean first, Boolean second) throws Exception {
        return first && second;
    }

    /**
     * systemStartedSubject only ever gets a single true, in initServices, so the controllers and
     * the discovery subscriptions are built once per service instance.
     */
    private void onReadyChanged(Boolean isReady) throws Exception {
        if (isReady) {
            initControllers();
            subscribeToDiscovery();
        }
    }

    /**
     * Only the unbonding of the cached device matters. It is marked DISCONNECTED through its own
     * state controller, and an address with no device in the list is ignored.
     */
    private void onBondStateChanged(BondEvent bondEvent) throws Exception {
        if (isUnbondedDevice(bondEvent)) {
            BaseDevice device = findDeviceById(bondEvent.getAddress());
            if (device != null) {
                device.getBaseDeviceStateController().commands.onConnectionStateChanged(BaseDevice.ConnectionState.DISCONNECTED);
            }
        }
    }

    /**
     * Runs the checks now and always posts again, so the loop continues even when a run is
     * skipped, until stopPeriodicScan clears it.
     */
    private void runPeriodicScan() {
        new PeriodicScanTask().run();
        schedulePeriodicScan();
    }

    private void subscribeToBondState() {
        bondStateSubscription = systemBluetoothHelper.getBondEvents().subscribe(this::onBondStateChanged);
    }

    /**
     * Subscribes before adding to the list. For standard devices it also seeds an availability
     * subject, starting at false and keyed by the speaker's MAC address; getDeviceAvailability
     * later looks ids up in that same map.
     */
    private void addDevice(BaseDevice device) {
        subscribeToConnectionState(device);
        devices.add(device);
        if (!isStandardDevice(device)) return;
        otaController.getCompletionSubjects().put(
                device.getBaseDeviceStateController().status.currentSpeakerInfo().getMacAddress(),
                BehaviorSubject.createDefault(false)
        );
    }

    private boolean isBluetoothPermissionMissing() {
        // Below Android 12 this is always false; from 12 on it is true when the Bluetooth
        // permissions are not granted.
        return PermissionChecks.isAtLeastAndroid12() && !PermissionChecks.hasBluetoothPermissions(this);
    }

    private void setConnectionState(@NonNull BaseDevice device, BaseDevice.ConnectionState connectionState) {
        // Pushes the state through the device's own command interface, so the device's state
        // observers, the firmware check subscription among them, see the change.
        device.getBaseDeviceStateController().commands.onConnectionStateChanged(connectionState);
    }

    public void reconnectDevice(String deviceId) {
        // An unknown id does nothing; otherwise the OTA controller prepares firmware using the
        // device's current speaker info.
        BaseDevice device = findDeviceById(deviceId);
        if (device != null) {
            otaController.prepareFirmware(device, device.getBaseDeviceStateController().status.currentSpeakerInfo());
        }
    }

    public List<BaseDevice> getDevices() {
        // Returns the live list, not a copy, so removals by a caller change what the service and
        // OTAController see.
        return devices;
    }

    /**
     * Linear search on DeviceInfo ids under the service lock; it returns the first match, or null.
     */
    @Nullable
    public synchronized BaseDevice findDeviceById(@NonNull String deviceId) {
        for (BaseDevice device : devices) {
            if (device.getDeviceInfo().getId().equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    public void connectDevice(@NonNull BaseDevice device) {
        // Hands the device to otaController.startUpdate; the connection controller is not called
        // here.
        otaController.startUpdate(device);
    }

    @NonNull
    public Observable<String> getDeviceIdStream() {
        return deviceIdSubject;
    }

    /**
     * Posts one run after the delay. A call made while a run is already pending adds a second
     * chain, which is why setScanAllowed clears pending posts first.
     */
    public void schedulePeriodicScan() {
        Timber.d("startPeriodicScan");
        scanHandler.postDelayed(this::runPeriodicScan, PERIODIC_SCAN_DELAY_MS);
    }

    @Nullable
    public EqPreset getEqPreset(@NonNull BaseDevice device, int index) {
        BaseEqPresetListManager eqManager = getEqManagerFor(device);
        if (eqManager == null) return null;
        return eqManager.presetAt(index);
    }

    /**
     * The permission check returns before scanDeviceType is stored. Past it, the type is
     * remembered even when the scan is refused, so the periodic loop uses it later; a busy
     * auto-connecting Tymphany device also blocks the scan.
     */
    public void startScanForDevices(DeviceInfo.DeviceType deviceInfo) {
        if (isBluetoothPermissionMissing()) {
            Timber.e("Bluetooth permission not granted can not start scan!");
            return;
        }

        Timber.d("startScanForDevices type %s", deviceInfo);
        scanDeviceType = deviceInfo;
        if (scanAllowed && !hasAutoConnectingDevice()) {
            startScan(deviceInfo);
        } else {
            Timber.d("Scan not allowed or reconnection in progress");
        }
    }

    @Nullable
    public EqPresetType getPresetForEq(@NonNull BaseDevice device, @NonNull EQData eqData) {
        BaseEqPresetListManager eqManager = getEqManagerFor(device);
        if (eqManager == null) return null;
        return eqManager.presetTypeOf(eqData);
    }

    @Nullable
    public List<EqPresetType> getEqPresets(@NonNull BaseDevice device) {
        BaseEqPresetListManager eqManager = getEqManagerFor(device);
        if (eqManager == null) return null;
        return eqManager.getPresetTypes();
    }

    /**
     * Keys are the MAC addresses seeded by addDevice or the addresses from updateJettRawId; any
     * other id gives null.
     */
    @Nullable
    public Observable<Boolean> getDeviceAvailability(@NonNull String deviceId) {
        return otaController.getCompletionSubjects().get(deviceId);
    }

    public void stopScanForDevices() {
        // Stops only the scanners that report scanning; before initControllers both are null and
        // nothing happens.
        Timber.d("stopScanForDevices");
        if (tymphanyScanner != null && tymphanyScanner.isScanning()) {
            Timber.d("stop tymphany scan");
            tymphanyScanner.stopScan();
        }

        if (bleDiscoveryAdapter != null && bleDiscoveryAdapter.isScanning()) {
            Timber.d("stop ble sdk scan");
            bleDiscoveryAdapter.stopScan();
        }
    }

    /**
     * Both OTA streams here and below come straight from otaController.
     */
    @Nullable
    public Observable<Double> getOtaProgressStream() {
        return otaController.getUpgradeProgressStream();
    }

    public void setActiveDevice(BaseDevice newDevice) {
        // Narrows later periodic scans to the new device's type before the controller switches to
        // it.
        scanDeviceType = newDevice.getDeviceInfo().getDeviceType();
        connectionController.switchDevice(newDevice);
    }

    @Nullable
    public Observable<IOTAService.UpdateState> getOtaUpdateStateStream() {
        return otaController.getUpgradeStateStream();
    }

    /**
     * Changes the name on the current SpeakerInfo object and sets that object back through the
     * device's commands; an unknown id does nothing.
     */
    public void renameDevice(@NonNull String deviceId, @NonNull String name) {
        BaseDevice device = findDeviceById(deviceId);
        if (device != null) {
            SpeakerInfo speakerInfo = device.getBaseDeviceStateController().status.currentSpeakerInfo();
            speakerInfo.setDeviceName(name);
            device.getBaseDeviceStateController().commands.setSpeakerInfo(speakerInfo);
        }
    }

    /**
     * Returns the manager's index for the preset; the 0 fallback applies only when no manager is
     * found.
     */
    public int applyEqPreset(@NonNull BaseDevice device, @NonNull EqPreset eqPreset) {
        BaseEqPresetListManager eqManager = getEqManagerFor(device);
        if (eqManager == null) return 0;
        return eqManager.indexOfPreset(eqPreset);
    }

    // Replaces the placeholder id of raw Jett devices with the given address
    public void updateJettRawId(String deviceAddress) {
        // Every device still carrying the literal id jettRawId takes the address, and the
        // completion subject is added for that address even when no device matched.
        for (BaseDevice device : devices) {
            if (device.getDeviceInfo().getId().equals("jettRawId")) {
                device.getDeviceInfo().setId(deviceAddress);
            }
        }
        otaController.getCompletionSubjects().put(deviceAddress, BehaviorSubject.createDefault(false));
    }

    public RenmeZoManager getRenmeZoManager() {
        return renmeZoManager;
    }

    public Observable<BaseDevice> getConnectedDevices() {
        // Exposes the connection controller's pairing-required stream.
        return connectionController.getPairingRequired();
    }

    public Observable<BaseDevice> getReadyDevices() {
        // Exposes the connection controller's device-switched stream.
        return connectionController.getDeviceSwitched();
    }

    public SystemBluetoothHelper getBluetoothHelper() {
        return systemBluetoothHelper;
    }

    public boolean isScanning() {
        // False until both scanners exist; the non-short-circuit | still evaluates both null
        // checks.
        if (tymphanyScanner == null | bleDiscoveryAdapter == null) {
            return false;
        }
        return tymphanyScanner.isScanning() || bleDiscoveryAdapter.isScanning();
    }

    public Boolean isFirmwareCritical(@NonNull String id) {
        FWUpdateData firmwareData = otaController.getFirmwareData().get(id);
        // False when the id has no firmware data.
        return firmwareData != null && firmwareData.isCritical();
    }

    public boolean isOtaInProgress() {
        return otaController.isUpdateInProgress();
    }

    public void setOtaInProgress(boolean inProgress) {
        otaController.setUpdateInProgress(inProgress);
    }

    /**
     * 0, which Android never uses as a resource id, when no device has this id.
     */
    public int getImageResourceId(@NonNull String deviceId, @NonNull DeviceImageType imageType) {
        return DeviceResourceProvider.getImageResourceId(findDeviceById(deviceId), imageType);
    }

    /**
     * A new onboarding container of the device's type, the one the connecting screen opens for it;
     * null for an unknown id and for the types that have no onboarding.
     */
    @Nullable
    public BaseOnboardingContainerFragment getOnboardingFragment(@Nullable String deviceId) {
        // A null id is replaced before the lookup because the parameter of findDeviceById is
        // @NonNull.
        BaseDevice device = findDeviceById(deviceId == null ? "" : deviceId);
        if (device == null) {
            return null;
        }
        switch (device.getDeviceSubType()) {
            // The eleven Joplin variants share one container, which gets arguments built from the
            // id and subtype; the other containers are created with no arguments.
            case JOPLIN_S: case JOPLIN_M: case JOPLIN_L:
            case JOPLIN_S_LITE: case JOPLIN_M_LITE: case JOPLIN_L_LITE:
            case JOPLIN_S_V2: case JOPLIN_M_V2: case JOPLIN_L_V2:
            case JOPLIN_S_V3: case JOPLIN_M_V3:
                JoplinOnboardingContainerFragment joplin = new JoplinOnboardingContainerFragment();
                joplin.setArguments(new JoplinOnboardingContainerFragmentArgs.Builder(deviceId, device.getDeviceSubType()).build().toBundle());
                return joplin;
            case SAXON: return new SaxonOnboardingContainerFragment();
            case SAMMY: return new SammyOnboardingContainerFragment();
            case TYLER_S: return new TylerSOnboardingContainerFragment();
            case TYLER_M: return new TylerMOnboardingContainerFragment();
            case TYLER_L: return new TylerLOnboardingContainerFragment();
            case LENNOX: return new LennoxOnboardingContainerFragment();
            case IGGY: return new IggyOnboardingContainerFragment();
            case EMBERTON_II: return new EmbertonOnboardingContainerFragment();
            case JETT: return new JettOnboardingContainerFragment();
            case FILIPPA: return new FilippaOnboardingContainerFragment();
            case GAHAN: return new GahanOnboardingContainerFragment();
            case AMY_S: return new AmySOnboardingContainerFragment();
            case AMY_M: return new AmyMOnboardingContainerFragment();
            case PLANT: return new PlantOnboardingContainerFragment();
            case WATTS: return new WattsOnboardingContainerFragment();
            case ROBYN: return new RobynOnboardingContainerFragment();
            case TURNER: return new TurnerOnboardingContainerFragment();
            case WEMBLEY: return new WembleyOnboardingContainerFragment();
            case SMITH: return new SmithOnboardingContainerFragment();
            case WATERS: return new WatersOnboardingContainerFragment();
            // Subtypes without a case, JETT_RAW among them, get null.
            default: return null;
        }
    }

    public boolean isDeviceInOta(@NonNull BaseDevice device) {
        // Answers with whether the OTA controller uses RFCOMM OTA for this device.
        return otaController.getUsesRfcommOta(device);
    }

    /**
     * Replays the latest combined value; see bothTrue.
     */
    public Observable<Boolean> getReadyStream() {
        return combinedReadySubject;
    }

    /**
     * The kinds of device image that the screens show by resource id.
     */
    public enum DeviceImageType {
        THUMBNAIL, HERO, PLACEMENT_COMPENSATION
    }

    /**
     * Clients in the same process cast the IBinder from onBind to this class and call getService.
     */
    public class LocalBinder extends Binder {
        public DeviceService getService() {
            return DeviceService.this;
        }
    }

    /**
     * Runs on the main looper. It checks the scan flag, OTA progress and busy state, then scans
     * for scanDeviceType; rescheduling is left to runPeriodicScan.
     */
    private class PeriodicScanTask implements Runnable {
        @Override
        public void run() {
            if (scanAllowed && !isOtaInProgress() && !isBusy()) {
                Timber.d("Periodic scan start");
                startScanForDevices(scanDeviceType);
            } else {
                Timber.d("Periodic scan skipped "
                        + "isScanAllowed " + scanAllowed
                        + " !isOTAInProgress() " + !isOtaInProgress()
                        + " !isDeviceActivatingState() " + !isBusy());
            }
        }
    }

}
