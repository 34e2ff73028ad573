// Replacement of the GAIA client's transport manager (missing from the tree): one RFCOMM link to the GAIA service of a device.
package com.qualcomm.qti.gaiaclient.core.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.bluetooth.analyser.StreamAnalyserType;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.Transport;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;
import com.qualcomm.qti.gaiaclient.core.tasks.TaskRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

import app.gaia.client.GaiaClientService;
import app.gaia.listeners.ConnectionListener;
import app.gaia.model.BluetoothLink;
import stream.analyser.StreamAnalyser;
import stream.analyser.StreamAnalyserFactory;

/**
 * The socket is opened and read on a task of the task manager; what it reads is cut into GAIA
 * packets, and every result reaches the main thread. A link that closes without disconnect()
 * is published as DISCONNECTED with CONNECTION_FAILED.
 */
public class DefaultTransportManager implements TransportManager {

    private static final String TAG = "GaiaTransport";
    /** Service record of GAIA over RFCOMM. */
    private static final UUID GAIA_UUID = UUID.fromString("00001107-D102-11E1-9B23-00025B00A5A5");

    private final PublicationManager publicationManager;
    private BluetoothLink link;
    /** Set once the link is open. */
    private BluetoothSocket socket;

    public DefaultTransportManager(@NonNull PublicationManager publicationManager) {
        this.publicationManager = publicationManager;
    }

    @Override
    public void connect(@NonNull BluetoothDevice device, @NonNull RequestListener<Void, Void, BluetoothStatus> listener) {
        if (link != null) {
            boolean same = socket != null && link.getAddress().equals(device.getAddress());
            listener.onError(same ? BluetoothStatus.ALREADY_CONNECTED : BluetoothStatus.IN_PROGRESS);
            return;
        }
        BluetoothLink opening = new BluetoothLink(device.getAddress(), Transport.BR_EDR);
        link = opening;
        publishState(opening, ConnectionState.CONNECTING);
        listener.onProgress(null);
        TaskRunner tasks = GaiaClientService.getTaskManager();
        StreamAnalyser analyser = StreamAnalyserFactory.create(StreamAnalyserType.GAIA);
        tasks.execute(() -> {
            BluetoothSocket opened;
            InputStream input;
            try {
                opened = device.createRfcommSocketToServiceRecord(GAIA_UUID);
                opened.connect();
                input = opened.getInputStream();
            } catch (IOException | SecurityException e) {
                Log.w(TAG, "connect failed: " + e.getMessage());
                tasks.postToMainThread(() -> onConnectionFailed(opening, listener));
                return;
            }
            tasks.postToMainThread(() -> onConnected(opening, opened, listener));
            byte[] buffer = new byte[1024];
            try {
                int count;
                while ((count = input.read(buffer)) > 0) {
                    analyser.analyse(tasks, Arrays.copyOf(buffer, count));
                }
            } catch (IOException e) {
                Log.i(TAG, "link closed: " + e.getMessage());
            }
            tasks.postToMainThread(() -> onLinkClosed(opened));
        });
    }

    @Override
    public void disconnect() {
        BluetoothLink closed = link;
        if (closed == null) {
            return;
        }
        if (socket != null) {
            close(socket);
        }
        link = null;
        socket = null;
        publishState(closed, ConnectionState.DISCONNECTED);
    }

    @Override
    public boolean sendData(@NonNull byte[] data) {
        if (socket == null) {
            return false;
        }
        try {
            OutputStream output = socket.getOutputStream();
            output.write(data);
            output.flush();
            return true;
        } catch (IOException e) {
            Log.w(TAG, "send failed: " + e.getMessage());
            return false;
        }
    }

    /** Closes the link. */
    public void release() {
        disconnect();
    }

    private void onConnected(BluetoothLink opening, BluetoothSocket opened, RequestListener<Void, Void, BluetoothStatus> listener) {
        if (link != opening) {
            // disconnect() came first
            close(opened);
            listener.onError(BluetoothStatus.CONNECTION_FAILED);
            return;
        }
        socket = opened;
        publishState(opening, ConnectionState.CONNECTED);
        listener.onComplete(null);
    }

    private void onConnectionFailed(BluetoothLink opening, RequestListener<Void, Void, BluetoothStatus> listener) {
        if (link == opening) {
            link = null;
        }
        publishState(opening, ConnectionState.DISCONNECTED);
        publishStatus(opening, BluetoothStatus.CONNECTION_FAILED);
        listener.onError(BluetoothStatus.CONNECTION_FAILED);
    }

    private void onLinkClosed(BluetoothSocket closed) {
        if (socket != closed) {
            // closed by disconnect()
            return;
        }
        BluetoothLink lost = link;
        close(closed);
        link = null;
        socket = null;
        publishState(lost, ConnectionState.DISCONNECTED);
        publishStatus(lost, BluetoothStatus.CONNECTION_FAILED);
    }

    private void publishState(BluetoothLink target, ConnectionState state) {
        publicationManager.<ConnectionListener>publish(CoreSubscription.CONNECTION,
                listener -> listener.onConnectionStateChanged(target, state));
    }

    private void publishStatus(BluetoothLink target, BluetoothStatus status) {
        publicationManager.<ConnectionListener>publish(CoreSubscription.CONNECTION,
                listener -> listener.onBluetoothStatus(target, status));
    }

    private static void close(BluetoothSocket closing) {
        try {
            // the streams go with the socket, so the other end sees the link end
            closing.getOutputStream().close();
            closing.close();
        } catch (IOException e) {
            Log.w(TAG, "close failed: " + e.getMessage());
        }
    }
}
