// Replacement of the GAIA client's GAIA manager (missing from the tree): sends commands over the transport and matches their responses.
package com.qualcomm.qti.gaiaclient.core.gaia;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.core.CommandCallback;
import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import app.gaia.client.GaiaClientService;
import app.gaia.listeners.ConnectionListener;
import app.gaia.model.BluetoothLink;
import stream.analyser.PacketListener;

/** Responses reach the callbacks of their command in the order sent; a closed link fails those still waiting. */
public class DefaultGaiaManager implements GaiaManager {

    private final PublicationManager publicationManager;
    private final Map<Integer, Queue<CommandCallback>> waiting = new HashMap<>();
    private PacketListener notificationListener;

    private final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onConnectionStateChanged(@NonNull BluetoothLink link, @NonNull ConnectionState state) {
            if (state == ConnectionState.DISCONNECTED) {
                failWaiting();
            }
        }

        @Override
        public void onBluetoothStatus(@NonNull BluetoothLink link, @NonNull BluetoothStatus status) {
        }
    };

    public DefaultGaiaManager(@NonNull PublicationManager publicationManager) {
        this.publicationManager = publicationManager;
        publicationManager.subscribe(connectionListener);
    }

    @NonNull
    @Override
    public PacketListener getPacketListener() {
        return this::onPacket;
    }

    @Override
    public void sendCommand(int command, @NonNull byte[] payload, @NonNull CommandCallback callback) {
        byte[] frame = new GaiaPacket(command, payload).toFrame();
        if (!GaiaClientService.getTransportManager().sendData(frame)) {
            callback.onFailed(Reason.NOT_CONNECTED);
            return;
        }
        waiting.computeIfAbsent(command, key -> new ArrayDeque<>()).add(callback);
    }

    @Override
    public void setNotificationListener(PacketListener listener) {
        notificationListener = listener;
    }

    /** Forgets the waiting commands and stops listening. */
    public void release() {
        waiting.clear();
        notificationListener = null;
        publicationManager.unsubscribe(connectionListener);
    }

    private void onPacket(byte[] frame) {
        GaiaPacket packet = GaiaPacket.fromFrame(frame);
        if (packet.isResponse()) {
            Queue<CommandCallback> callbacks = waiting.get(packet.getCommand() & ~GaiaPacket.RESPONSE);
            CommandCallback callback = callbacks == null ? null : callbacks.poll();
            if (callback != null) {
                callback.onResponse(packet);
            }
        } else if (notificationListener != null) {
            notificationListener.onPacket(frame);
        }
    }

    private void failWaiting() {
        List<CommandCallback> failed = new ArrayList<>();
        for (Queue<CommandCallback> callbacks : waiting.values()) {
            failed.addAll(callbacks);
        }
        waiting.clear();
        for (CommandCallback callback : failed) {
            callback.onFailed(Reason.NOT_CONNECTED);
        }
    }
}
