// Replacement of the GAIA client's connection request (missing from the tree).
package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;

import app.gaia.client.GaiaClientService;
import app.gaia.utils.BluetoothAdapterHelper;

/** Connects the transport to the device of the given address. */
public class ConnectionRequest implements Request {

    private final String address;
    private final RequestListener<Void, Void, BluetoothStatus> listener;

    public ConnectionRequest(String address, @NonNull RequestListener<Void, Void, BluetoothStatus> listener) {
        this.address = address;
        this.listener = listener;
    }

    @Override
    public void run(@NonNull Context context) {
        BluetoothAdapter adapter = BluetoothAdapterHelper.getAdapter(context);
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            listener.onError(BluetoothStatus.DEVICE_NOT_FOUND);
            return;
        }
        GaiaClientService.getTransportManager().connect(adapter.getRemoteDevice(address), listener);
    }
}
