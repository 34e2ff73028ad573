// Replacement of the GAIA client's GAIA manager (missing from the tree): the interface.
package com.qualcomm.qti.gaiaclient.core.gaia;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.gaia.core.CommandCallback;

import stream.analyser.PacketListener;

public interface GaiaManager {
    /** Takes the frames that the transport reads. */
    @NonNull
    PacketListener getPacketListener();

    void sendCommand(int command, @NonNull byte[] payload, @NonNull CommandCallback callback);

    /** Hears the frames that answer no command (notifications); null for none. */
    void setNotificationListener(PacketListener listener);
}
