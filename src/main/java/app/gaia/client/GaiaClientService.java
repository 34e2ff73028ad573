/*
 * Keeps one process-wide set of GAIA client managers in a static field. prepare builds them once
 * from a Context, and the static getters throw a RuntimeException until then and again after
 * destroy. In the constructor the publication manager is created first and passed to the GAIA,
 * QTIL, transport and Bluetooth-state objects, and the reconnection manager is then built from the
 * task runner, publications, transport and the adapter. destroy tears everything down through the
 * same Context and clears the field so that a later prepare starts fresh. prepare and destroy are
 * marked @MainThread, and the static field is read and written without locking.
 */
package app.gaia.client;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.bluetooth.TransportManager;
import com.qualcomm.qti.gaiaclient.core.bluetooth.DefaultTransportManager;
import com.qualcomm.qti.gaiaclient.core.publications.DefaultPublicationManager;
import com.qualcomm.qti.gaiaclient.core.requests.DefaultRequestManager;
import com.qualcomm.qti.gaiaclient.core.tasks.TaskRunner;
import com.qualcomm.qti.gaiaclient.core.tasks.DefaultTaskRunner;

import app.gaia.utils.BluetoothAdapterHelper;

/**
 * <p>Holds the GAIA, publication, QTIL, request, task and transport managers.</p>
 *
 * <p>Call {@link GaiaClientService#prepare(Context)} before using one of the getter functions.
 * Call {@link GaiaClientService#destroy(Context)} to release the Service.</p>
 */
public final class GaiaClientService {

    /**
     * Log tag, used only by isServiceReady.
     */
    private static final String TAG = "GaiaClientService";

    /** Instance of the service created with {@link #prepare(Context)} */
    private static GaiaClientService instance;

    /**
     * Held as the concrete DefaultTaskRunner, which teardown shuts down; getTaskManager exposes it
     * only as TaskRunner.
     */
    private final DefaultTaskRunner taskManager;
    private final com.qualcomm.qti.gaiaclient.core.requests.RequestManager requestManager;
    private final DefaultPublicationManager publicationManager;
    private final com.qualcomm.qti.gaiaclient.core.gaia.DefaultGaiaManager gaiaManager;
    private final com.qualcomm.qti.gaiaclient.core.gaia.qtil.DefaultQTILManager qtilManager;
    private final DefaultTransportManager transportManager;
    /**
     * The same object must be passed to unregisterReceiver in teardown; Android throws
     * IllegalArgumentException for a receiver it does not hold.
     */
    private final com.qualcomm.qti.gaiaclient.core.bluetooth.BluetoothStateReceiver bluetoothReceiver;
    /**
     * No getter returns it; it is kept so that teardown can release it.
     */
    private final com.qualcomm.qti.gaiaclient.core.bluetooth.reconnection.ReconnectionManager reconnectionManager;

    /**
     * Get the GAIA manager.
     */
    @NonNull
    public static com.qualcomm.qti.gaiaclient.core.gaia.GaiaManager getGaiaManager() {
        // Each getter has this guard, so a call before prepare or after destroy fails at once with
        // a message naming the getter instead of returning null.
        if (instance == null) {
            throw new RuntimeException("GaiaClientService.getGaiaManager: " +
                    "must call GaiaClientService.prepare() first");
        }
        return instance.gaiaManager;
    }

    /**
     * Get the publication manager.
     */
    @NonNull
    public static com.qualcomm.qti.gaiaclient.core.publications.PublicationManager getPublicationManager() {
        if (instance == null) {
            throw new RuntimeException("GaiaClientService.getPublicationManager: " +
                    "must call GaiaClientService.prepare() first");
        }
        return instance.publicationManager;
    }

    /**
     * Get the QTIL manager.
     */
    @NonNull
    public static com.qualcomm.qti.gaiaclient.core.gaia.qtil.QTILManager getQtilManager() {
        if (instance == null) {
            throw new RuntimeException("GaiaClientService.getQtilManager: " +
                    "must call GaiaClientService.prepare() first");
        }
        return instance.qtilManager;
    }

    /**
     * Get the request manager.
     */
    @NonNull
    public static com.qualcomm.qti.gaiaclient.core.requests.RequestManager getRequestManager() {
        if (instance == null) {
            throw new RuntimeException("GaiaClientService.getRequestManager: " +
                    "must call GaiaClientService.prepare() first");
        }
        return instance.requestManager;
    }

    /**
     * Get the task manager.
     */
    @NonNull
    public static TaskRunner getTaskManager() {
        if (instance == null) {
            throw new RuntimeException("GaiaClientService.getTaskManager: " +
                    "must call GaiaClientService.prepare() first");
        }
        return instance.taskManager;
    }

    /**
     * Get the transport manager.
     */
    @NonNull
    public static TransportManager getTransportManager() {
        if (instance == null) {
            throw new RuntimeException("GaiaClientService.getTransportManager: " +
                    "must call GaiaClientService.prepare() first");
        }
        return instance.transportManager;
    }

    /**
     * Return True if the Service has been successfully instantiated, false otherwise.
     */
    public static boolean isServiceReady() {
        // Logs on every call, whether the result is true or false.
        boolean isReady = instance != null;
        Log.i(TAG, "isServiceReady " + isReady);

        return isReady;
    }

    /**
     * Prepare the Service. The context is used to register the Bluetooth adapter state
     * broadcast receiver.
     */
    @MainThread
    public static void prepare(@NonNull Context context) {
        // A second prepare while an instance exists does nothing, so its context is ignored and no
        // second receiver is registered.
        if (instance == null) {
            instance = new GaiaClientService(context);
        }
    }

    /**
     * Destroy the Service and release its managers.
     */
    @MainThread
    public static void destroy(@NonNull Context context) {
        if (instance != null) {
            // teardown runs before the field is cleared; if it throws, instance stays set.
            instance.teardown(context);
            // Clearing the field lets the next prepare build a new set of managers and register a
            // new receiver.
            instance = null;
        }
    }

    private GaiaClientService(@NonNull Context context) {
        // These three take no other managers, so they come first; the publication manager is
        // needed by every object built after it.
        taskManager = new DefaultTaskRunner();
        requestManager = new DefaultRequestManager();
        publicationManager = new DefaultPublicationManager();
        // The adapter is used only by the reconnection manager, built below.
        BluetoothAdapter adapter = BluetoothAdapterHelper.getAdapter(context);
        gaiaManager = new com.qualcomm.qti.gaiaclient.core.gaia.DefaultGaiaManager(publicationManager);
        qtilManager = new com.qualcomm.qti.gaiaclient.core.gaia.qtil.DefaultQTILManager(gaiaManager, publicationManager);
        transportManager = new DefaultTransportManager(publicationManager);
        bluetoothReceiver = new com.qualcomm.qti.gaiaclient.core.bluetooth.BluetoothStateReceiver(publicationManager);
        // From here until teardown, the receiver gets BluetoothAdapter.ACTION_STATE_CHANGED
        // broadcasts through this context.
        context.registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // Built last because it needs the task runner, publication manager and transport manager
        // created above.
        reconnectionManager = new com.qualcomm.qti.gaiaclient.core.bluetooth.reconnection.ReconnectionManager(
                taskManager, publicationManager, transportManager, adapter);
    }

    private void teardown(@NonNull Context context) {
        // Unregistering first stops adapter-state broadcasts from reaching the receiver while the
        // managers below are released.
        context.unregisterReceiver(bluetoothReceiver);
        // The reconnection manager holds the task, publication and transport managers, and it is
        // released before any of them.
        reconnectionManager.release();
        publicationManager.release();
        gaiaManager.release();
        transportManager.release();
        taskManager.shutdown();
        qtilManager.release();
    }
}
