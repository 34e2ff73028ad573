package app.gaia.listeners;

import androidx.annotation.NonNull;

import app.gaia.model.BluetoothLink;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

/**
 * This listener is used to follow the connection of the device.
 */
public interface ConnectionListener extends Subscriber {
  /**
   * Called when the connection state of a {@link BluetoothLink} has changed.
   * @param bluetoothLink the bluetooth link which changed its connection state.
   * @param connectionState the new connection state of {@code bluetoothLink}.
   */
  void onConnectionStateChanged(@NonNull BluetoothLink bluetoothLink, @NonNull ConnectionState connectionState);

  /**
   * Called when the status of a {@link BluetoothLink} has changed.
   * @param bluetoothLink the bluetooth link which changed its status.
   * @param bluetoothStatus the new status of {@code bluetoothLink}.
   */
  void onBluetoothStatus(@NonNull BluetoothLink bluetoothLink, @NonNull BluetoothStatus bluetoothStatus);

  /**
   * This default ties the listener to CoreSubscription.CONNECTION. Both callbacks receive the
   * BluetoothLink concerned, so an implementation can keep the connection state and the status
   * apart for each link.
   */
  @NonNull
  @Override
  default Subscription getSubscription() {
    return CoreSubscription.CONNECTION;
  }
}
