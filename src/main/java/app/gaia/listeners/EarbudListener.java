package app.gaia.listeners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualcomm.qti.gaiaclient.core.data.EarbudInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

/**
 * This listener is used to receive the earbud information.
 */
public interface EarbudListener extends Subscriber {

  /**
   * Called each time an {@link EarbudInfo} is updated.
   *
   * @param earbudInfo      The earbud information received from the device.
   * @param source The source of the earbud information.
   * @param isMainConfiguration is main configuration.
   */
  void onEarbudInfo(@NonNull EarbudInfo earbudInfo, @Nullable Object source, boolean isMainConfiguration);

  /**
   * Called when getting an earbud information failed.
   *
   * @param earbudInfo {@link EarbudInfo}.
   * @param reason the cause of the error.
   */
  void onEarbudError(@NonNull EarbudInfo earbudInfo, @NonNull Reason reason);

  /**
   * This default ties the listener to CoreSubscription.EARBUD. In updates the source may be null,
   * and isMainConfiguration is passed alongside each EarbudInfo.
   */
  @NonNull
  @Override
  default Subscription getSubscription() {
    return CoreSubscription.EARBUD;
  }
}
