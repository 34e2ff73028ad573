package app.gaia.listeners;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.data.FitInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.EarbudFit;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

/**
 * This listener is used to receive the earbud fit results.
 */
public interface EarbudFitListener extends Subscriber {

  /**
   * Called when an earbud fit result is received; errors come through onFitError instead.
   */
  void onEarbudFitReceived(@NonNull EarbudFit earbudFit);

  /**
   * Called when getting the earbud fit failed.
   *
   * @param fitInfo {@link FitInfo}.
   * @param reason the cause of the error.
   */
  void onFitError(@NonNull FitInfo fitInfo, @NonNull Reason reason);

  /**
   * This default ties the listener to CoreSubscription.EARBUD_FIT, so implementers do not override
   * it.
   */
  @NonNull
  @Override
  default Subscription getSubscription() {
    return CoreSubscription.EARBUD_FIT;
  }
}
