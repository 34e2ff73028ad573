package app.gaia.listeners;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

/**
 * This listener is used to be notified about the availability of Bluetooth.
 */
public interface BluetoothListener extends Subscriber {
    /**
     * Called when Bluetooth becomes available.
     */
    void onBluetoothAvailable();

    /**
     * Called when Bluetooth becomes unavailable.
     */
    void onBluetoothUnavailable();

    /**
     * This default ties the listener to CoreSubscription.BLUETOOTH, so implementers only provide
     * the availability and unavailability callbacks.
     */
    @NonNull
    @Override
    default Subscription getSubscription() {
        return CoreSubscription.BLUETOOTH;
    }
}
