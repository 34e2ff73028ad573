// Replacement of the GAIA client's transport manager (missing from the tree): the interface.
package com.qualcomm.qti.gaiaclient.core.bluetooth;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;

public interface TransportManager {
    /** Opens the link; its states are published under CoreSubscription.CONNECTION. */
    void connect(@NonNull BluetoothDevice device, @NonNull RequestListener<Void, Void, BluetoothStatus> listener);

    void disconnect();

    /** False when there is no link or the bytes could not be written. */
    boolean sendData(@NonNull byte[] data);
}
