package app.gaia.listeners;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.data.HandsetServiceInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

/**
 * This listener is used to interact with the Handset Service.
 */
public interface HandsetServiceListener extends Subscriber {

  /**
   * Called each time a {@link HandsetServiceInfo} is updated.
   *
   * @param handsetServiceInfo The information received from the device.
   * @param link object to which the information is linked.
   */
  void onHandsetServiceInfo(@NonNull final HandsetServiceInfo handsetServiceInfo, @NonNull final Object link);

  /**
   * Called when getting a handset service info failed.
   *
   * @param handsetServiceInfo {@link HandsetServiceInfo} concerned
   * @param reason the cause of the error.
   */
  void onHandsetServiceError(@NonNull HandsetServiceInfo handsetServiceInfo, @NonNull Reason reason);

  /**
   * This default ties the listener to CoreSubscription.HANDSET_SERVICE. Unlike in the other info
   * listeners, the link argument of an update is declared non-null here.
   */
  @NonNull
  @Override
  default Subscription getSubscription() {
    return CoreSubscription.HANDSET_SERVICE;
  }
}
