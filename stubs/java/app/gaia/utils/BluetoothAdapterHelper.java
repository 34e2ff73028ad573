// Replacement of the GAIA client's adapter helper (missing from the tree).
package app.gaia.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BluetoothAdapterHelper {

    private BluetoothAdapterHelper() {
    }

    /** The adapter of the system's Bluetooth service, or null where there is none. */
    @Nullable
    public static BluetoothAdapter getAdapter(@NonNull Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }
}
