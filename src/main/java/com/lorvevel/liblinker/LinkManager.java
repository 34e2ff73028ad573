package com.lorvevel.liblinker;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.lorvevel.liblinker.constant.LinkTypeEnum;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.GeneralHost;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Build a connected relation between local Android and the remote target,
 * manage multiple connections simultaneously.
 */
public class LinkManager {

    static final String TAG = "LorvevelLinker";

    /**
     * Lorvevel logger
     */
    private LorvevelLogger logger;

    /**
     * A handle to update thread accessible resource, can get message or update UI through method in it
     */
    public Handler handler;

    /**
     * Application context
     */
    private final Context context;

    /**
     * The key: device address.
     * The value: host
     */
    private HashMap<String, AbstractHost> hosts;

    /**
     * The lock to sync  read/write actions
     */
    private final Object lock = new Object();

    /**
     * This is used for access to the BLE Audio related profiles.
     */
    private BluetoothLeAudio renmeZo = null;

    /**
     * For those higher Android OS version 13, This is used to listen BLA Audio and related profiles when it become connected or disconnected.
     */
    private RenmeZoProfileListener profileListener;

    /**
     * This is service listener, it will be called when BLE Audio related Profiles become connected or disconnected.
     */
    private class RenmeZoProfileListener implements BluetoothProfile.ServiceListener {

        /**
         * Only the LE Audio proxy is kept. The proxy is dropped when BLUETOOTH_CONNECT is missing,
         * so renmeZo stays null and the LE Audio queries report nothing.
         */
        @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
        @Override
        public final void onServiceConnected(int profile, BluetoothProfile proxy) {
            // Other profiles are ignored, so renmeZo only ever holds a BluetoothLeAudio proxy.
            if (profile != BluetoothProfile.LE_AUDIO) {
                return;
            }
            // Without BLUETOOTH_CONNECT, getConnectedDevices throws SecurityException on Android
            // 12 and later, so the check comes before the proxy is used.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                bluetoothAdapter.closeProfileProxy(profile, proxy);
                return;
            }
            if (renmeZo != null && renmeZo != proxy) {
                bluetoothAdapter.closeProfileProxy(profile, proxy);
                return;
            }
            renmeZo = (BluetoothLeAudio) proxy;
            // Logs each LE Audio device that is already connected when the proxy binds.
            List<BluetoothDevice> connectedLea = renmeZo.getConnectedDevices();
            int count = connectedLea.size();
            for (int i = 0; i < count; i++) {
                logger.d(TAG, "LEA_ADDR=" + connectedLea.get(i).getAddress());
            }
        }

        @Override
        public final void onServiceDisconnected(int profile) {
            // Clearing renmeZo makes getRenmeZoAddresses return null, and makes isRenmeZoConnected
            // request the proxy again.
            if (profile != BluetoothProfile.LE_AUDIO) {
                return;
            }
            renmeZo = null;
        }
    }

    /**
     * The Bluetooth Manager
     */
    private BluetoothManager bluetoothManager;

    /**
     * Bluetooth Adapter
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Constructor
     *
     * @param context The context of Android application
     * @param handler A Handler object used for resource management
     */
    public LinkManager(Context context, Handler handler) {
        // The hosts map starts empty. The BluetoothManager and adapter are fetched on the first
        // connect, not here.
        this.handler = handler;
        this.logger = LorvevelLogger.getInstance();
        this.logger.d(TAG, "variable = Ver:" + LibraryInfo.VERSION_NAME);
        this.context = context;
        this.hosts = new HashMap<>();
    }

    /**
     * Let the local device connect to the remote. This is the real daemon of connect demand.
     *
     * @param params   connection parameters of a host
     * @param channels a set of host state listeners told of the connection events
     * @return a established host to transfer data
     */
    private GeneralHost connectHost(LinkParam params, HashMap<String, HostStateListener> channels) {
        // Returns null when the address is invalid, when no BluetoothManager or adapter is
        // available, when no remote device is returned, or when the stored host is already
        // connected. A stored host that is not connected is reused; it keeps its earlier channel
        // listeners, and the new ones are added to it.
        logger.d(TAG, "function = connect(), variable = bdAddr: " + params.getName() + "; linkType: " + params.getType());
        // Lookup, creation and connect all run under lock, so two concurrent connects for one
        // address cannot both create a host.
        synchronized (lock) {
            String bdaddr = params.getName();
            AbstractHost host;
            // checkBluetoothAddress accepts only upper-case hex such as "00:11:22:AA:BB:CC". Keys
            // in hosts are therefore upper-case, and lower-case input is rejected.
            if (!BluetoothAdapter.checkBluetoothAddress(bdaddr)) {
                logger.e(TAG, "error = not a valid Bluetooth address: " + bdaddr);
                return null;
            }

            // The manager is cached after the first success, but the adapter is read again on
            // every connect.
            if (bluetoothManager == null) {
                // Obtain a reference to the system BluetoothManager.
                bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                if (bluetoothManager == null) {
                    logger.e(TAG, "error = cannot obtain BluetoothManager.");
                    return null;
                }
            }
            //obtain a reference to the adapter of the BluetoothManager.
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                logger.e(TAG, "error = cannot obtain a BluetoothAdapter.");
                return null;
            }

            // check target to be able to get profile proxy
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && renmeZo == null) {
                profileListener = new RenmeZoProfileListener();
                bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.LE_AUDIO);
            }
            // The device isn't presently available for communication, but the address was inspected and identified valid.
            if (bluetoothAdapter.getRemoteDevice(bdaddr) == null) {
                logger.e(TAG, "error = device not found.");
                return null;
            }

            // Hosts are keyed by address. A host that is not connected is reused rather than
            // replaced, so its state carries over into the new connect.
            host = hosts.get(bdaddr);
            if (host == null) {
                logger.d(TAG, "state = create a new host");
                host = new GeneralHost(context, params, handler);
                hosts.put(bdaddr, host);
                logger.d(TAG, "mNameHostMap cnt:" + hosts.entrySet().size());
            } else if (host.isConnected()) {
                logger.d(TAG, "state = device is already connected: " + bdaddr);
                return null;
            }
            // register host state listeners into host
            for (Map.Entry<String, HostStateListener> thisEntry : channels.entrySet()) {
                host.addCallback(thisEntry.getKey(), thisEntry.getValue());
            }

            // initialize stores params and moves the host's components to the per-address logger
            // before openBus starts the link.
            host.initialize(params);
            host.openBus();
            // The host is marked active as soon as openBus is requested, before the link is known
            // to be up.
            setHostActive(bdaddr, true);
            // The cast holds because this class only ever stores GeneralHost instances.
            return (GeneralHost) host;
        }
    }

    /**
     * Precondition: a host is stored for bdaddr. Both callers ensure this, by inserting the host
     * or by checking containsKey first.
     */
    private void setHostActive(String bdaddr, boolean active) {
        AbstractHost host = this.hosts.get(bdaddr);
        host.setActive(active);
    }

    /**
     * Register more than one listener for a connection between local and remote
     *
     * @param bdaddr       Bluetooth device address
     * @param channel_name channel identifier
     * @param l            the listener for channel events
     * @return execution result
     */
    public final boolean registerCallback(String bdaddr, String channel_name, HostDataListener l) {
        //SELF CHECK -> not null
        AbstractHost host = this.hosts.get(bdaddr);
        // Listeners can be added to any stored host, connected or not. The result is false only
        // when no host exists for the address.
        if (host == null) {
            logger.e(TAG, "error = not a connected device: " + bdaddr);
            return false;
        }
        boolean state = host.addChannelCallback(channel_name, l);
        return state;
    }

    /**
     * Set the target Bluetooth device's transport type, the transport layer works after the transmission
     * of physical link, post different headers before transmit and parse data when receive.
     *
     * @param bdaddr Bluetooth address
     * @param t      a transport type
     */
    public final void setTransport(String bdaddr, AbstractTransport.Type t) {
        //SELF CHECK -> not null
        AbstractHost host = this.hosts.get(bdaddr);
        // An address with no stored host is ignored silently.
        if (host == null)
            return;
        host.setTransportType(t);
    }

    /**
     * Request the connection between local to remote GATT Server
     *
     * @param params  connection parameters
     * @param clients a set of GATT Client listeners
     * @return a connected host
     */
    public final GeneralHost connectGatt(GattLinkParam params, HashMap<String, HostStateListener> clients) {
        // GATT and SPP connects share connectHost and differ only in the LinkParam subtype.
        return connectHost(params, clients);
    }

    /**
     * Request the connection between local to remote via SPP protocol
     *
     * @param params   connection parameters
     * @param channels a set of host state listeners told of the connection events
     * @return a connected host
     */
    public final GeneralHost connectBtClassic(SppLinkParam params, HashMap<String, HostStateListener> channels) {
        return connectHost(params, channels);
    }

    /**
     * Disconnect the physical link and release resources(eg. TX/RX queue ...)
     *
     * @param bdaddr Bluetooth device address
     * @return Execution result
     */
    public final boolean disconnect(String bdaddr) {
        // The host is marked inactive before it disconnects. It stays in hosts, so a later connect
        // reuses it. releaseResource removes it instead.
        synchronized (lock) {
            if (!BluetoothAdapter.checkBluetoothAddress(bdaddr)) {
                logger.e(TAG, "error = not a valid Bluetooth address: " + bdaddr);
                return false;
            }
            if (!hosts.containsKey(bdaddr)) {
                logger.e(TAG, "error = not a connected device: " + bdaddr);
                return false;
            }
            setHostActive(bdaddr, false);
            return this.hosts.get(bdaddr).disconnect();
        }
    }

    /**
     * Get the application context which was already set by construction.
     *
     * @return the application context
     */
    public final Context getContext() {
        return this.context;
    }

    /**
     * Get the host with a Bluetooth device address
     *
     * @param bdaddr Bluetooth address
     * @return a host if exist, else null
     */
    public final AbstractHost getHost(String bdaddr) {
        return this.hosts.get(bdaddr);
    }

    /**
     * Get the BLE Audio related devices' Bluetooth addresses(bdaddr) to array.
     *
     * @return a string array containing all addresses of connected devices.
     */
    public final String[] getRenmeZoAddresses() {
        logger.d(TAG, "function = getLEADeviceAddress()");
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // Returns null, not an empty array, when the proxy is not bound or no device is connected.
        if (renmeZo == null || renmeZo.getConnectedDevices().size() == 0) {
            logger.d(TAG, "warning = getLEADeviceAdddress() return null");
            return null;
        } else {
            String[] leaddress = new String[renmeZo.getConnectedDevices().size()];
            for (int j = 0; j < leaddress.length; j++) {
                leaddress[j] = renmeZo.getConnectedDevices().get(j).getAddress();
            }
            return leaddress;
        }
    }

    /**
     * Get link type via target address
     *
     * @param bdaddr Bluetooth device address
     * @return Link type enum(maybe UNKNOWN type)
     */
    public final LinkTypeEnum getLinkType(String bdaddr) {
        // No address validation is done; any address with no stored host yields UNKNOWN.
        AbstractHost host = hosts.get(bdaddr);
        if (host == null) {
            return LinkTypeEnum.UNKNOWN;
        } else {
            return host.getLinkParam().getType();
        }
    }

    /**
     * Get assigned connection is ready or not
     *
     * @param bdaddr Bluetooth device address
     * @return Execution result
     */
    public final boolean isLinkReady(String bdaddr) {
        // Returns false for an invalid or unknown address; otherwise returns the host's own
        // readiness.
        if (!BluetoothAdapter.checkBluetoothAddress(bdaddr)) {
            logger.e(TAG, "error = not a valid Bluetooth address: " + bdaddr);
            return false;
        }
        if (!hosts.containsKey(bdaddr)) {
            logger.e(TAG, "error = not a connected device: " + bdaddr);
            return false;
        }
        return this.hosts.get(bdaddr).isReady();
    }

    /**
     * Get assigned connection is connected or not
     *
     * @param bdaddr Bluetooth device address
     * @return Execution result
     */
    public final boolean isDeviceConnected(String bdaddr) {
        // Returns false for an invalid or unknown address; otherwise returns the host's connection
        // state.
        if (!BluetoothAdapter.checkBluetoothAddress(bdaddr)) {
            logger.e(TAG, "error = not a valid Bluetooth address: " + bdaddr);
            return false;
        }
        if (!hosts.containsKey(bdaddr)) {
            logger.e(TAG, "error = not a connected device: " + bdaddr);
            return false;
        }
        return this.hosts.get(bdaddr).isConnected();
    }

    /**
     * Check if the BLE Audio connection is established by its address.
     *
     * @param targetAddress the Bluetooth address of the audio device
     * @return true if the device is connected over LE Audio, false if not
     */
    public boolean isRenmeZoConnected(String targetAddress) {
        // While the proxy is unbound, this requests it again and answers false. A later call can
        // succeed once the listener has stored the proxy.
        if (renmeZo == null) {
            if (bluetoothAdapter != null && profileListener != null) {
                bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.LE_AUDIO);
            }
            logger.d(TAG, "Error = mBluetoothProfileLEA is null");
            return false;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(targetAddress)) {
            logger.e(TAG, "error = not a valid Bluetooth address: " + targetAddress);
            return false;
        }
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(targetAddress);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
            return false;
        if (renmeZo.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED)
            return true;
        logger.d(TAG, "Error = LEA is not Connected: " + targetAddress);
        return false;

    }

    /**
     * The method to close all BLE connection, and clear all the connection resource to make sure the application is ready to
     * rebuild connection if it is needed.
     */
    public final void releaseAll() {
        // For each host, listeners are cleared first, then a connected host is marked inactive and
        // disconnected, then it is closed.
        logger.d(TAG, "function = releaseAllResource()");
        synchronized (lock) {
            if (renmeZo != null && bluetoothAdapter != null) {
                bluetoothAdapter.closeProfileProxy(BluetoothProfile.LE_AUDIO, renmeZo);
                renmeZo = null;
            }
            for (AbstractHost abstractHost : hosts.values()) {
                // An exception from one host is logged and the loop goes on, so the remaining
                // hosts are still released and the map is always cleared.
                try {
                    if (abstractHost == null) {
                        logger.d(TAG, "state = host is null");
                        continue;
                    }
                    abstractHost.releaseCallbacks();
                    abstractHost.releaseChannels();
                    if (abstractHost.isConnected()) {
                        abstractHost.setActive(false);
                        abstractHost.disconnect();
                    }
                    abstractHost.close();
                } catch (Exception e) {
                    logger.e(e);
                }
            }
            hosts.clear();
        }
    }

    /**
     * The method to close all connection resource including callback, queue, handler.
     *
     * @param bdaddr device address
     */
    public final void releaseResource(String bdaddr) {
        // Follows the same release order as releaseAll for one host, then removes it, so the next
        // connect creates a new host.
        logger.d(TAG, "function = releaseResource(): " + bdaddr);
        synchronized (lock) {
            AbstractHost host = this.hosts.get(bdaddr);
            if (host == null) {
                logger.d(TAG, "state = host is null");
                return;
            }
            host.releaseCallbacks();
            host.releaseChannels();
            if (host.isConnected()) {
                host.setActive(false);
                host.disconnect();
            }
            host.close();
            this.hosts.remove(bdaddr);
        }
    }

    /**
     * Unregister the registered callback
     *
     * @param bdaddr Bluetooth device address
     * @param name   callback name
     * @return Execution result
     */
    public final boolean removeHostCallback(String bdaddr, String name) {
        AbstractHost host = hosts.get(bdaddr);
        if (host == null) {
            logger.e(TAG, "error = not a connected device: " + bdaddr);
            return false;
        } else {
            return host.removeChannelCallback(name);
        }
    }

    /**
     * Send data to the established host of a device
     *
     * @param bdaddr Bluetooth device address
     * @param data   transmission data
     * @return Execution result
     */
    public final boolean sendBytes(String bdaddr, byte[] data) {
        // Returns false for an invalid, unknown or unconnected address; otherwise returns the
        // result of the host's write.
        synchronized (lock) {
            if (!isDeviceConnected(bdaddr)) {
                return false;
            }
            return getHost(bdaddr).write(data);
        }
    }
}
