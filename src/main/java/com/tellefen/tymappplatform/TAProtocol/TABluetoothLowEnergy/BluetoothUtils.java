/*
 * Reports whether the default Bluetooth adapter exists and is switched on; with no adapter,
 * isBluetoothEnabled returns false instead of checking its state.
 */
package com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

public class BluetoothUtils {

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if(adapter == null) {
            return false;
        }

        return adapter.isEnabled();
    }

}
