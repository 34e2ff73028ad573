// Replacement of the GAIA client's reconnection manager (missing from the tree): opens again a link that failed or was lost.
package com.qualcomm.qti.gaiaclient.core.bluetooth.reconnection;

import android.bluetooth.BluetoothAdapter;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.bluetooth.TransportManager;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;
import com.qualcomm.qti.gaiaclient.core.tasks.TaskRunner;

import app.gaia.listeners.ConnectionListener;
import app.gaia.model.BluetoothLink;

/**
 * Each CONNECTION_FAILED status of a link, while the adapter is on, brings one new attempt after
 * RECONNECTION_DELAY_MS; the outcome is published by the transport like any other.
 */
public class ReconnectionManager {

    private static final long RECONNECTION_DELAY_MS = 2000;

    private final TaskRunner taskRunner;
    private final PublicationManager publicationManager;
    private final TransportManager transportManager;
    private final BluetoothAdapter adapter;
    private Runnable pending;
    private boolean released;

    private final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onConnectionStateChanged(@NonNull BluetoothLink link, @NonNull ConnectionState state) {
        }

        @Override
        public void onBluetoothStatus(@NonNull BluetoothLink link, @NonNull BluetoothStatus status) {
            if (status == BluetoothStatus.CONNECTION_FAILED && adapter != null && adapter.isEnabled()) {
                schedule(link.getAddress());
            }
        }
    };

    private final RequestListener<Void, Void, BluetoothStatus> attemptListener = new RequestListener<Void, Void, BluetoothStatus>() {
        @Override
        public void onProgress(Void progress) {
        }

        @Override
        public void onComplete(Void result) {
        }

        @Override
        public void onError(BluetoothStatus error) {
        }
    };

    public ReconnectionManager(@NonNull TaskRunner taskRunner, @NonNull PublicationManager publicationManager,
               @NonNull TransportManager transportManager, BluetoothAdapter adapter) {
        this.taskRunner = taskRunner;
        this.publicationManager = publicationManager;
        this.transportManager = transportManager;
        this.adapter = adapter;
        publicationManager.subscribe(connectionListener);
    }

    /** Stops reconnecting. */
    public void release() {
        released = true;
        publicationManager.unsubscribe(connectionListener);
        if (pending != null) {
            taskRunner.cancel(pending);
            pending = null;
        }
    }

    private void schedule(String address) {
        if (pending != null) {
            taskRunner.cancel(pending);
        }
        pending = () -> taskRunner.postToMainThread(() -> {
            if (!released) {
                transportManager.connect(adapter.getRemoteDevice(address), attemptListener);
            }
        });
        taskRunner.executeDelayed(pending, RECONNECTION_DELAY_MS);
    }
}
