// Replacement of the GAIA client's Bluetooth state receiver (missing from the tree): publishes whether Bluetooth is on.
package com.qualcomm.qti.gaiaclient.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

import app.gaia.listeners.BluetoothListener;

public class BluetoothStateReceiver extends BroadcastReceiver {

    private final PublicationManager publicationManager;

    public BluetoothStateReceiver(@NonNull PublicationManager publicationManager) {
        this.publicationManager = publicationManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            publicationManager.<BluetoothListener>publish(CoreSubscription.BLUETOOTH, BluetoothListener::onBluetoothAvailable);
        } else if (state == BluetoothAdapter.STATE_OFF) {
            publicationManager.<BluetoothListener>publish(CoreSubscription.BLUETOOTH, BluetoothListener::onBluetoothUnavailable);
        }
    }
}
