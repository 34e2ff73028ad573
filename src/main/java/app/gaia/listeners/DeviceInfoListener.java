package app.gaia.listeners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualcomm.qti.gaiaclient.core.data.DeviceInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

/**
 * This listener is used to receive the information of the device.
 */
public interface DeviceInfoListener extends Subscriber {

  /**
   * Called each time a {@link DeviceInfo} is updated.
   *
   * @param deviceInfo The information received from the device.
   * @param device (Optional) The object to which the information is linked.
   */
  void onDeviceInfoUpdate(@NonNull final DeviceInfo deviceInfo, @Nullable final Object device);

  /**
   * Called when getting a device info failed.
   *
   * @param deviceInfo {@link DeviceInfo} concerned
   * @param reason the cause of the error.
   */
  void onDeviceInfoError(@NonNull DeviceInfo deviceInfo, @NonNull Reason reason);

  /**
   * This default ties the listener to CoreSubscription.DEVICE_INFORMATION. In updates the device
   * argument may be null, but in errors both arguments are non-null.
   */
  @NonNull
  @Override
  default Subscription getSubscription() {
    return CoreSubscription.DEVICE_INFORMATION;
  }
}
