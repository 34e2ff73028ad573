/*
 * Drives a Bluetooth connection to one device through LinkManager, then runs a chain of
 * asynchronous reads before reporting the device connected. connect opens a GATT link for BLE or
 * LE Audio and a classic SPP link otherwise, and registers hostListener on the host. Once the host
 * is initialized, the chip name is read, then for some chips the NVDM version, then the device
 * type, and for BLE or LE Audio earbuds the device role. Each listener starts the next read. Every
 * status change goes through notifyConnectionStatus, which stores it in connectionStatus and
 * passes it to the registered listeners and the single connectionListener; a failed read reports
 * an error status and calls disconnect.
 */
package com.lorvevel.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorvevel.liblinker.LinkManager;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ChipType;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.ConnectionUUID;
import com.lorvevel.sdk.api.utils.DeviceType;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DeviceConnector {
    /**
     * Receives each STATE_ value passed to notifyConnectionStatus, including the error states.
     */
    public interface ConnectionListener {
        void onMessage(LorvevelBaseMsg msg);
        void onConnectionStatusChanged(int connection_status);
    }

    /**
     * Used as the log tag and also as the key under which hostListener is registered with the host
     * and later removed by removeCallback, so both uses depend on this one string.
     */
    String logTag = "LorvevelConnector";

    /**
     * Holds the last status passed to notifyConnectionStatus; onHostError reads it to skip the
     * role check while waiting to be connectable.
     */
    int connectionStatus = STATE_DISCONNECTED;
    public static final int STATE_IDLE = 1000;
    public static final int STATE_WAITING_CONNECTABLE = 1001;
    public static final int STATE_CONNECTING = 1011;
    public static final int STATE_CONNECTED = 1012;
    public static final int STATE_DISCONNECTING = 1021;
    public static final int STATE_DISCONNECTED = 1022;
    public static final int STATE_ERROR = 1031;
    public static final int STATE_READ_ERROR = 1032;
    public static final int STATE_ROLE_ERROR = 1033;

    /**
     * Bit set of supported protocols, built once in the constructor by ORing the BLE, SPP and LEA
     * values and not changed elsewhere in this class.
     */
    int protocolMask;

    LorvevelLogger logger = LorvevelLogger.getInstance();

    LinkManager linker;
    LorvevelSDK sdk;
    LorvevelDevice device;
    /**
     * Set by setReconnecting; when true, onHostDisconnected keeps the host callback and does not
     * call sdk.onDeviceDisconnected.
     */
    boolean reconnecting = false;

    /**
     * Single listener replaced by the connect overloads that take one, and notified after all
     * queued listeners.
     */
    ConnectionListener connectionListener;
    /**
     * Listeners added by registerConnectionListener; this queue object is also the monitor that
     * connect, disconnect, destroy and notification lock on.
     */
    ConcurrentLinkedQueue<ConnectionListener> connectionListeners;

    /**
     * Used for role re-checks from checkDeviceRole and from host error 3031. On success it stores
     * the role but never reports STATE_CONNECTED, so an accepted role leaves the status unchanged.
     * A failed read or a rejected role reports STATE_ROLE_ERROR and disconnects.
     */
    LorvevelDeviceListener roleCheckListener = new LorvevelDeviceListener() {
        @Override
        public void onChanged(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {
        }

        @Override
        public void onRead(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {
            if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                byte role = (byte) msg.getMsgContent();
                logger.d(logTag, String.format("variable = Role (%d)", role));
                sdk.setDeviceRole(role);
                // any role other than 0x40 is rejected
                if (role != (byte) 0b01000000) {
                    notifyConnectionStatus(STATE_ROLE_ERROR);
                    disconnect();
                }
            } else {
                notifyConnectionStatus(STATE_ROLE_ERROR);
                disconnect();

            }
        }
    };

    /**
     * Last step of the connection chain for BLE or LE Audio earbuds. It uses the same role test as
     * roleCheckListener, but an accepted role marks the SDK connected, reports STATE_CONNECTED and
     * starts the follow-up reads.
     */
    LorvevelDeviceListener roleListener = new LorvevelDeviceListener() {
        @Override
        public void onChanged(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {
        }

        @Override
        public void onRead(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {
            if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                byte role = (byte) msg.getMsgContent();
                logger.d(logTag, String.format("variable = Role (%d)", role));
                sdk.setDeviceRole(role);
                if (role == (byte) 0b01000000) {
                    sdk.connected = true;
                    notifyConnectionStatus(STATE_CONNECTED);
                    if (sdk.getDeviceControl() != null) {
                        // Only the listed chip types are asked for audio feature capability, with
                        // a null callback so the reply is not handled here; the TWS status read
                        // below runs for every chip type once a device control exists.
                        switch (sdk.chipType) {
                            case AB1568_V3:
                            case AB1565_DUAL_V3:
                            case AB1568_DUAL_V3:
                            case AB158x:
                            case AB158x_DUAL:
                            case AB157x:
                            case AB157x_DUAL:
                            case AB159x:
                                sdk.getDeviceControl().getAudioFeatureCapability(null);
                                break;
                            default:
                                break;
                        }
                        sdk.getDeviceControl().getTwsConnectStatus(twsStatusListener);
                    }
                } else {
                    notifyConnectionStatus(STATE_ROLE_ERROR);
                    disconnect();
                }
            } else {
                notifyConnectionStatus(STATE_ROLE_ERROR);
                disconnect();

            }
        }
    };
    /**
     * Stores the TWS link flag on the SDK; a failed read is ignored and does not change the
     * connection status.
     */
    LorvevelDeviceListener twsStatusListener = new LorvevelDeviceListener() {
        @Override
        public void onChanged(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {

        }

        @Override
        public void onRead(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {
            if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                sdk.setTwsConnected((Boolean) msg.getMsgContent());
            }
        }
    };
    LorvevelDeviceListener deviceTypeListener = new LorvevelDeviceListener() {
        @Override
        public void onChanged(LorvevelStatusCode statusCode, LorvevelBaseMsg lorvevelBaseMsg) {

        }

        @Override
        public void onRead(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {
            if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                // The chip type is final once the device type is read; the control getters need
                // this flag.
                sdk.chipInitialized = true;
                // chipName was already uppercased by deviceListener. A name containing SPEAKER or
                // DONGLE overrides whatever device type the device reported; only other names take
                // the type from the message.
                if (sdk.chipName.toUpperCase().contains("SPEAKER"))
                    sdk.deviceType = DeviceType.SPEAKER;
                else if (sdk.chipName.toUpperCase().contains("DONGLE"))
                    sdk.deviceType = DeviceType.DONGLE;
                else
                    sdk.deviceType = (DeviceType) msg.getMsgContent();
                logger.d(logTag, String.format("variable = ChipType = %s; DeviceType = %s",
                        sdk.getChipType().getName(), sdk.getDeviceType().getName()));
                // Only BLE or LE Audio earbuds need the role read before being reported connected.
                // Other device types, and every SPP link, are marked connected here directly.
                if ((device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) ||
                        (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE)
                ) {
                    if (sdk.deviceType == DeviceType.EARBUDS) {
                        sdk.getCommonControl().getDeviceRole(roleListener);
                    } else {
                        sdk.connected = true;
                        notifyConnectionStatus(STATE_CONNECTED);
                        if (sdk.getDeviceControl() != null) {
                            // Runs the same capability and TWS reads as roleListener does after an
                            // accepted role.
                            switch (sdk.chipType) {
                                case AB1568_V3:
                                case AB1565_DUAL_V3:
                                case AB1568_DUAL_V3:
                                case AB158x:
                                case AB158x_DUAL:
                                case AB157x:
                                case AB157x_DUAL:
                                case AB159x:
                                    sdk.getDeviceControl().getAudioFeatureCapability(null);
                                    break;
                                default:
                                    break;
                            }
                            sdk.getDeviceControl().getTwsConnectStatus(twsStatusListener);
                        }
                    }
                } else {
                    sdk.connected = true;
                    notifyConnectionStatus(STATE_CONNECTED);
                    if (sdk.getDeviceControl() != null) {
                        switch (sdk.chipType) {
                            case AB1568_V3:
                            case AB1565_DUAL_V3:
                            case AB1568_DUAL_V3:
                            case AB158x:
                            case AB158x_DUAL:
                            case AB157x:
                            case AB157x_DUAL:
                            case AB159x:
                                sdk.getDeviceControl().getAudioFeatureCapability(null);
                                break;
                            default:
                                break;
                        }
                        sdk.getDeviceControl().getTwsConnectStatus(twsStatusListener);
                    }
                }
            } else {
                notifyConnectionStatus(STATE_READ_ERROR);
                disconnect();

            }
        }
    };
    LorvevelDeviceListener nvdmVersionListener = new LorvevelDeviceListener() {
        @Override
        public void onChanged(LorvevelStatusCode statusCode, LorvevelBaseMsg lorvevelBaseMsg) {

        }

        @Override
        public void onRead(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {
            if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                byte version = (byte) msg.getMsgContent();
                logger.d(logTag, String.format("variable = NvdmVersion: %s", version));
                // A version of 2 or more upgrades the three base chip types to their V3 variants;
                // for example, AB1568_DUAL becomes AB1568_DUAL_V3. Any other chip type, and
                // versions 0 or 1, keep the type deviceListener chose.
                if (version > 1) {
                    if (sdk.chipType == ChipType.AB1568)
                        sdk.chipType = ChipType.AB1568_V3;
                    else if (sdk.chipType == ChipType.AB1565_DUAL)
                        sdk.chipType = ChipType.AB1565_DUAL_V3;
                    else if (sdk.chipType == ChipType.AB1568_DUAL)
                        sdk.chipType = ChipType.AB1568_DUAL_V3;
                }
                // The device type is read whether or not the chip type was upgraded, which
                // continues the chain.
                sdk.getCommonControl().getDeviceType(deviceTypeListener);
            } else {
                notifyConnectionStatus(STATE_READ_ERROR);
                disconnect();

            }
        }
    };

    LorvevelDeviceListener deviceListener = new LorvevelDeviceListener() {
        @Override
        public void onChanged(LorvevelStatusCode statusCode, LorvevelBaseMsg lorvevelBaseMsg) {

        }

        @Override
        public void onRead(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {
            if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                // The name is uppercased once, so every contains and startsWith test below ignores
                // case, and so does the later SPEAKER or DONGLE check.
                String chipName = ((String) msg.getMsgContent()).toUpperCase();
                sdk.chipName = chipName;
                logger.d(logTag, String.format("variable = ChipName = %s", chipName));
                // Branch order matters because the tests use contains and startsWith. AB1562E is
                // tested before its prefix AB1562. The MT283 and MT2851 prefixes are tested before
                // the general startsWith("MT") branch, so a name starting MT2851 maps to AB159x,
                // not AB1568. A name that matches no test falls back to AB155x.
                if (chipName.contains("AB1562E"))
                    sdk.chipType = ChipType.AB1562E;
                else if (chipName.contains("AB1562"))
                    sdk.chipType = ChipType.AB1562;
                else if (chipName.startsWith("AB158") || chipName.startsWith("MT283"))
                    if (chipName.contains("DUAL_CHIP"))
                        sdk.chipType = ChipType.AB158x_DUAL;
                    else
                        sdk.chipType = ChipType.AB158x;
                else if (chipName.startsWith("MT2851"))
                    sdk.chipType = ChipType.AB159x;
                else if (chipName.contains("AB1565") || chipName.contains("AB1568") || chipName.startsWith("MT")) {
                    // In this branch, a name without the dual-chip marker becomes AB1568,
                    // including plain AB1565 names and every other MT name.
                    if (chipName.contains("AB1565") && chipName.contains("DUAL_CHIP"))
                        sdk.chipType = ChipType.AB1565_DUAL;
                    else if (chipName.contains("AB1568") && chipName.contains("DUAL_CHIP"))
                        sdk.chipType = ChipType.AB1568_DUAL;
                    else
                        sdk.chipType = ChipType.AB1568;
                    // the device type is read after the NVDM version
                    sdk.getCommonControl().getNvdmVersion(nvdmVersionListener);
                    // Returning here skips the getDeviceType call at the end, so it is not issued
                    // twice.
                    return;
                } else if (chipName.startsWith("AB157"))
                    if (chipName.contains("DUAL_CHIP"))
                        sdk.chipType = ChipType.AB157x_DUAL;
                    else
                        sdk.chipType = ChipType.AB157x;
                else if (chipName.startsWith("AB159"))
                    sdk.chipType = ChipType.AB159x;
                else
                    sdk.chipType = ChipType.AB155x;
                sdk.getCommonControl().getDeviceType(deviceTypeListener);
            } else {
                notifyConnectionStatus(STATE_READ_ERROR);
                disconnect();

            }
        }
    };


    public DeviceConnector(@NonNull LorvevelSDK sdk,
                           @NonNull Context context) {
        this.sdk = sdk;
        // The LinkManager is created with the SDK's handler and kept for the connector's lifetime;
        // getLinkManager exposes the same instance.
        linker = new LinkManager(context, sdk.handler);
        protocolMask = ConnectionProtocol.PROTOCOL_BLE.getValue() |
                ConnectionProtocol.PROTOCOL_SPP.getValue() |
                ConnectionProtocol.PROTOCOL_LEA.getValue();
        connectionListeners = new ConcurrentLinkedQueue<>();
    }

    /**
     * Queued listeners are called in insertion order, then the single connectionListener. All run
     * on the caller's thread while the queue's monitor is held, so a listener that blocks also
     * holds up connect, disconnect and registration.
     */
    private void notifyConnectionStatus(int status) {
        logger.d(logTag, "function = notifyConnectionStatus: " + status);
        connectionStatus = status;
        synchronized (connectionListeners) {
            for (ConnectionListener listener : connectionListeners) {
                listener.onConnectionStatusChanged(status);
            }
            if (connectionListener != null)
                connectionListener.onConnectionStatusChanged(status);
        }
    }

    /**
     * Does nothing unless the preferred protocol is BLE or LE Audio and sdk.deviceType is already
     * EARBUDS, which deviceTypeListener sets. The reply goes to roleCheckListener, so an accepted
     * role leaves the status as it was.
     */
    protected void checkDeviceRole() {
        logger.e(logTag, "function = checkDeviceRole");
        if ((device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) ||
                (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE)
        ) {
            if (sdk.deviceType == DeviceType.EARBUDS) {
                logger.d(logTag, "state = check device role");
                sdk.getCommonControl().getDeviceRole(roleCheckListener);
            }
        }
    }

    private HostStateListener hostListener = new HostStateListener() {
        @Override
        public void onHostConnected() {
            // Controls are initialized here, ahead of the reads that onHostInitialized starts
            // through sdk.getCommonControl().
            sdk.initDeviceControl();
            sdk.initOtaControl();
            linker.isLinkReady(device.getTargetAddr());
        }

        @Override
        public void onHostDisconnected() {
            // STATE_DISCONNECTED is reported in both branches. Only the non-reconnecting branch
            // tells the SDK and removes this connector's callback, so a reconnect keeps
            // hostListener attached to the host.
            notifyConnectionStatus(STATE_DISCONNECTED);
            if (reconnecting)
                linker.getHost(device.getTargetAddr()).hasPendingData();
            else {
                sdk.onDeviceDisconnected();
                if (linker.getHost(device.getTargetAddr()) != null)
                    linker.getHost(device.getTargetAddr()).removeCallback(logTag);
            }
        }

        @Override
        public void onHostError(int errorCode) {
            // Most errors report STATE_ERROR without calling disconnect. For LE Audio earbuds with
            // code 3031, no status is reported: the role is re-read, unless the status is
            // STATE_WAITING_CONNECTABLE, in which case the error is only logged.
            logger.e(logTag, "function = onHostError: " + errorCode);
            // for LE Audio earbuds, error 3031 leads to a role check instead of an error status
            if ((device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) &&
                    (sdk.deviceType == DeviceType.EARBUDS) &&
                    (errorCode == 3031)) {
                if (connectionStatus != STATE_WAITING_CONNECTABLE) {
                    logger.d(logTag, "state = check device role");
                    sdk.getCommonControl().getDeviceRole(roleCheckListener);
                } else {
                    logger.d(logTag, "variable = mCurrentStatus is WAITING_CONNECTABLE");
                }
            } else
                notifyConnectionStatus(STATE_ERROR);
        }

        @Override
        public void onHostInitialized() {
            logger.d(logTag, "function = onHostInitialized");
            // First read of the connection chain; deviceListener continues it.
            sdk.getCommonControl().getChipName(deviceListener);
        }

        @Override
        public void onHostWaitingConnectable() {
            notifyConnectionStatus(STATE_WAITING_CONNECTABLE);
        }
    };


    /**
     * Reports STATE_CONNECTING and replaces device before any link call, so listeners see
     * CONNECTING even if no host comes back. BLE and LE Audio use a GATT link labelled with the
     * related device MAC; every other protocol uses classic SPP with only the address.
     */
    public final void connect(@NonNull LorvevelDevice device) {
        logger.d(logTag, "function = connect(): " + device.getTargetAddr());
        synchronized (connectionListeners) {
            notifyConnectionStatus(STATE_CONNECTING);
            this.device = device;
            HashMap<String, HostStateListener> listeners = new HashMap<>();
            // The map key is logTag, matching the removeCallback(logTag) call in
            // onHostDisconnected.
            listeners.put(logTag, hostListener);
            AbstractHost host;
            if ((device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE) ||
                    (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA)) {
                logger.d(logTag, "state = " + device.getPreferredProtocol().getName());
                GattLinkParam parameters = new GattLinkParam(this.device.getTargetAddr());
                parameters.setLabel(this.device.getRelatedDeviceMAC());
                host = linker.connectGatt(parameters, listeners);
            } else {
                logger.d(logTag, "state = PROTOCOL_SPP");
                SppLinkParam parameters = new SppLinkParam(this.device.getTargetAddr());
                host = linker.connectBtClassic(parameters, listeners);
            }
            // setActive(false) is called only when the linker returned a host.
            if (host != null)
                host.setActive(false);
        }
    }

    /**
     * Stores listener as the single connectionListener, replacing any earlier one, then connects.
     * The nested lock on the same monitor works because Java monitors are reentrant.
     */
    public final void connect(@NonNull LorvevelDevice device,
                              @NonNull ConnectionListener listener) {
        logger.d(logTag, "function = connect(): " + device.getTargetAddr());
        synchronized (connectionListeners) {
            connectionListener = listener;
            connect(device);
        }
    }

    /**
     * Same flow as connect(device), but the GATT or SPP parameters carry caller-supplied UUIDs.
     */
    public final void connect(@NonNull LorvevelDevice device,
                              @NonNull ConnectionUUID uuid) {
        logger.d(logTag, "function = connect(): " + device.getTargetAddr());
        synchronized (connectionListeners) {
            notifyConnectionStatus(STATE_CONNECTING);
            this.device = device;
            HashMap<String, HostStateListener> listeners = new HashMap<>();
            listeners.put(logTag, hostListener);
            AbstractHost host;
            if ((device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE) ||
                    (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA)) {
                logger.d(logTag, "state = " + device.getPreferredProtocol().getName());
                // A missing UUID ends the call after STATE_CONNECTING was reported and device
                // replaced. No link is started, so the status stays at STATE_CONNECTING.
                if (uuid.getBleServiceUUID() == null) {
                    logger.d(logTag, "error = BLE Service UUID is null");
                    return;
                }

                if (uuid.getBleTxUUID() == null) {
                    logger.d(logTag, "error = BLE Tx UUID is null");
                    return;
                }

                if (uuid.getBleRxUUID() == null) {
                    logger.d(logTag, "error = BLE Rx UUID is null");
                    return;
                }
                GattLinkParam parameters = new GattLinkParam(this.device.getTargetAddr(),
                        uuid.getBleServiceUUID(),
                        uuid.getBleTxUUID(),
                        uuid.getBleRxUUID());
                parameters.setLabel(this.device.getRelatedDeviceMAC());
                host = linker.connectGatt(parameters, listeners);
            } else {
                logger.d(logTag, "state = PROTOCOL_SPP");
                // Only the SPP UUID is checked on this branch; the BLE UUIDs may be null for
                // classic links.
                if (uuid.getSppUUID() == null) {
                    logger.d(logTag, "error = SPP UUID is null");
                    return;
                }
                SppLinkParam parameters = new SppLinkParam(this.device.getTargetAddr(),
                        uuid.getSppUUID());
                host = linker.connectBtClassic(parameters, listeners);
            }
            if (host != null)
                host.setActive(false);
        }
    }

    public final void connect(@NonNull LorvevelDevice device,
                              @NonNull ConnectionUUID uuid,
                              @NonNull ConnectionListener listener) {
        logger.d(logTag, "function = connect(): " + device.getTargetAddr());
        synchronized (connectionListeners) {
            connectionListener = listener;
            connect(device, uuid);
        }
    }

    /**
     * Both kinds of listener are dropped before every link is released, so statuses produced
     * during release reach none of the listeners removed here.
     */
    public final void destroy() {
        logger.d(logTag, "function = destroy()");
        connectionListener = null;
        synchronized (connectionListeners) {
            connectionListeners.clear();
        }
        linker.releaseAll();
    }

    /**
     * With no device yet, only a log line is written and no status is reported. Otherwise
     * STATE_DISCONNECTING is sent before the linker is asked to drop the link, and
     * onHostDisconnected is where STATE_DISCONNECTED gets reported.
     */
    public final void disconnect() {
        logger.d(logTag, "function = disconnect()");
        synchronized (connectionListeners) {
            if (device != null) {
                notifyConnectionStatus(STATE_DISCONNECTING);
                linker.disconnect(device.getTargetAddr());
            } else {
                logger.d(logTag, "state = mLorvevelDevice is null");
            }
        }
    }

    public final LinkManager getLinkManager() {
        return linker;
    }

    /**
     * Returns null until the first connect call.
     */
    public final LorvevelDevice getDevice() {
        return device;
    }

    public final int getSupportedProtocols() {
        return protocolMask;
    }

    /**
     * True when the protocol's value shares at least one bit with protocolMask; a protocol whose
     * value is 0 always gives false.
     */
    public final boolean isProtocolSupported(@NonNull ConnectionProtocol protocol) {
        return (protocolMask & protocol.getValue()) != 0;
    }

    public final void registerConnectionListener(@NonNull ConnectionListener listener) {
        logger.d(logTag, "function = registerConnectionListener()");
        synchronized (connectionListeners) {
            // The contains check keeps a listener from being queued twice, so it is notified once
            // per status; equality follows the listener's equals.
            if (!connectionListeners.contains(listener)) {
                connectionListeners.add(listener);
            }
        }
    }

    /**
     * Must be set before the link drops for onHostDisconnected to take the reconnect branch.
     */
    public final void setReconnecting(boolean isReconnecting) {
        reconnecting = isReconnecting;
    }

    public final void unregisterConnectionListener(@NonNull ConnectionListener listener) {
        logger.d(logTag, "function = unregisterConnectionListener()");
        synchronized (connectionListeners) {
            // Unregistering a listener that was never added does nothing.
            if (connectionListeners.contains(listener)) {
                connectionListeners.remove(listener);
            }
        }
    }
}
