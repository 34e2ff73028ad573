/*
 * Binds to DeviceService at startup and watches the Bluetooth adapter, exposing three boolean
 * streams (service bound, device ready, Bluetooth enabled) and a few process-wide static flags.
 * onCreate binds the service first, then registers the adapter receiver, then hands the app to the
 * injected wrapper. When a live local binder arrives, the service's ready stream is forwarded into
 * deviceState. A dead binder leads to an unbind and a rebind after BIND_RETRY_DELAY_MS on the main
 * thread.
 */
package com.bramevel.marshallbt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bramevel.marshallbt.di.AppDependencies;
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper;
import com.bramevel.marshallbt.services.DeviceService;
import com.bramevel.marshallbt.utils.log.LogInitializer;

import dagger.hilt.android.HiltAndroidApp;
import javax.inject.Inject;
import io.reactivex.Observable;
import timber.log.Timber;

@HiltAndroidApp
public class BluetoothApplication extends Hilt_BluetoothApplication {

    /**
     * Wait in milliseconds between unbinding a dead binder and binding again, here 2000 ms.
     */
    public static final long BIND_RETRY_DELAY_MS = 2000L;

    /**
     * Static, so it is shared by the whole process and changed only through markInitialized.
     */
    private static boolean initialized;

    private static int currentPage;

    private static boolean permissionDenied;

    /**
     * BehaviorSubject replays its latest value to each new subscriber, but has no value until the
     * first connect or disconnect callback.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> serviceBound = io.reactivex.subjects.BehaviorSubject.create();

    private io.reactivex.subjects.BehaviorSubject<Boolean> deviceState = io.reactivex.subjects.BehaviorSubject.create();

    private io.reactivex.subjects.BehaviorSubject<Boolean> bluetoothState = io.reactivex.subjects.BehaviorSubject.create();

    @Inject
    AppDependencies appComponent;

    @Inject
    ApptentiveWrapper apptentiveWrapper;

    /**
     * Stays null until onServiceConnected accepts a local binder, which is why the receiver checks
     * it before use.
     */
    private DeviceService deviceService;

    /**
     * Bound to the main looper, so delayed rebinds run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void markInitialized() {
        initialized = true;
    }

    /**
     * @param newPage new value of current page
     */
    public static void setCurrentPage(final int newPage) {
        currentPage = newPage;
    }

    private void bindToDeviceService() {
        final ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName componentName,
                                           final IBinder service) {
                // Only a live binder of the in-process LocalBinder type is used; anything else
                // goes through retryBind.
                if (service.isBinderAlive() && service instanceof DeviceService.LocalBinder) {
                    Timber.i("Local binder received");
                    deviceService = ((DeviceService.LocalBinder) service).getService();
                    serviceBound.onNext(true);
                    // Runs after deviceService is assigned, because it subscribes to that
                    // service's stream.
                    forwardDeviceState();
                } else {
                    Timber.e("We got binder from dead process!");
                    retryBind();
                }
            }

            @Override
            public void onServiceDisconnected(final ComponentName name) {
                // Both streams report false, while the deviceService field keeps its last
                // reference.
                serviceBound.onNext(false);
                deviceState.onNext(false);
            }

            // Unbinds the dead binder and binds again after a delay
            private void retryBind() {
                unbindService(this);
                mainHandler.postDelayed(
                        BluetoothApplication.this::bindToDeviceService,
                        BIND_RETRY_DELAY_MS
                );
            }
        };
        // Each call builds a new ServiceConnection, so a retry never reuses the unbound one.
        bindService(new Intent(this, DeviceService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    public static int getCurrentPage() {
        return currentPage;
    }

    /**
     * Each accepted connection adds a subscription that pushes every readiness value into
     * deviceState.
     */
    @SuppressLint("CheckResult")
    private void forwardDeviceState() {
        deviceService
                .getReadyStream()
                .subscribe(deviceState::onNext);
    }

    public static boolean isPermissionDenied() {
        return permissionDenied;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    private void registerBluetoothStateReceiver() {
        // Seeds the current adapter state so subscribers get a value before any broadcast arrives.
        bluetoothState.onNext(BluetoothAdapter.getDefaultAdapter().isEnabled());

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // A missing extra gives -1, which matches neither branch, and STATE_OFF and
                // STATE_TURNING_ON are ignored too, so false comes at turning-off and true only
                // once fully on.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                    bluetoothState.onNext(false);
                    if (deviceService != null) {
                        deviceService.disconnectAllDevices();
                    }
                } else if (state == BluetoothAdapter.STATE_ON) {
                    bluetoothState.onNext(true);
                }
            }
        }, intentFilter);
    }

    public static void setPermissionDenied(final boolean permissionDenied) {
        BluetoothApplication.permissionDenied = permissionDenied;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogInitializer.INSTANCE.init();

        // Binding starts before the receiver exists, but it completes asynchronously, so a
        // broadcast may still arrive first.
        bindToDeviceService();
        registerBluetoothStateReceiver();
        apptentiveWrapper.registerApptentive(this);
    }

    @Deprecated
    public @NonNull AppDependencies getAppComponent() {
        return appComponent;
    }

    public @NonNull DeviceService getDeviceService() {
        return deviceService;
    }

    public Observable<Boolean> observeBluetoothState() {
        // hide() stops callers from casting the stream back to a subject and emitting values into
        // it.
        return bluetoothState.hide();
    }

    public @NonNull Observable<Boolean> observeServiceBound() {
        return serviceBound.hide();
    }

    public @NonNull Observable<Boolean> observeDeviceState() {
        return deviceState;
    }
}
